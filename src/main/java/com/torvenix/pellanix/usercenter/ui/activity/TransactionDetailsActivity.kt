/*
 * Shows the result of a recharge. loadData posts a sticky RefreshEvent, writes a success line from
 * the "money" intent extra and asks TransactionDetailsVM to fetch the recharge result. observe()
 * then handles each value of rechargeResult: it stores the points in UserManager, shows or hides
 * the card-privilege views based on switchVo, and picks a VIP label through setVipLevel.
 * getDataBindingConfig exposes the same view model to the layout.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.core.common.base.config.DataBindingConfig
import app.common.event.RefreshEvent
import app.shared.base.binding.BindingKeys
import app.prefs.UserManager
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.cashflow.BmRechargeBean
import com.torvenix.pellanix.usercenter.databinding.ActivityTransactionDetailsBinding
import com.torvenix.pellanix.usercenter.vm.TransactionDetailsVM
import org.greenrobot.eventbus.EventBus

class TransactionDetailsActivity : BmBaseActivity<ActivityTransactionDetailsBinding>() {
    val viewModel: TransactionDetailsVM by viewModels()
    /**
     * 初始化数据
     */
    @SuppressLint("SetTextI18n")
    override fun loadData() {
        // Posted as sticky, so a subscriber that registers after this point still receives the
        // latest RefreshEvent.
        EventBus.getDefault().postSticky(RefreshEvent())
        // The amount is the caller's "money" extra, inserted as-is between the fixed prefix and
        // suffix with no formatting.
        binding?.rechargeResultText?.text = "成功充值"+intent.getStringExtra("money")+"八门币"
        viewModel.requestRechargeResult()
    }


    /**
     * 初始化布局
     */
    override fun initView() {
        initActionBar()
    }

    /**
     * 数据绑定
     */
    override fun getDataBindingConfig(): DataBindingConfig? {
        // The view model is passed both as the config's own model and under BindingKeys.viewModel,
        // so the layout can reference it by that key.
        var  dataBindingConfig =  DataBindingConfig(getLayoutId(), viewModel)
        dataBindingConfig.add(BindingKeys.viewModel,viewModel)
        return dataBindingConfig
    }

    /**
     * 绑定数据
     */
    override fun observe() {
        viewModel.rechargeResult.observe(this, Observer{ result ->
            result?.let {

                // Points are updated on every non-null result, before any view changes.
                UserManager.instance.updatePoints(it.points)
                // When switchVo is null, both privilege views keep whatever visibility they
                // already had.
                if (it.switchVo != null) {
                    // TextUtils.equals accepts null, so a missing bmbCardPrivilege counts as not
                    // "1" and hides both views.
                    if (TextUtils.equals("1",it.switchVo?.bmbCardPrivilege)) {
                        binding?.bmbCardPrivilegeText?.visibility = View.VISIBLE
                        binding?.bmbCardButton?.visibility = View.VISIBLE
                    } else {
                        binding?.bmbCardPrivilegeText?.visibility = View.GONE
                        binding?.bmbCardButton?.visibility = View.GONE
                    }
                }

                setVipLevel(it.vipLevel)
            }
        })
    }

    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitle(R.string.transaction_details, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        // The back button only finishes this activity and returns no result.
        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
    }

    override fun getClassName(): String {
        return getString(R.string.transaction_details)
    }


    /**
     * A positive level maps to array index level-1, so level 3 shows vip_label_level3 and reveals
     * vipLevelText. A level of zero or below clears the image and hides the text.
     */
    private fun setVipLevel(vipLevel: Int) {
        if (vipLevel > 0) {
            val drawable = intArrayOf(
                R.drawable.vip_label_level1,
                R.drawable.vip_label_level2,
                R.drawable.vip_label_level3,
                R.drawable.vip_label_level4,
                R.drawable.vip_label_level5,
                R.drawable.vip_label_level6,
                R.drawable.vip_label_level7,
                R.drawable.vip_label_level8,
                R.drawable.vip_label_level9
            )

            binding?.vipLevelImage?.setImageDrawable(ContextCompat.getDrawable(this, drawable[vipLevel - 1]))
            binding?.vipLevelText?.visibility = View.VISIBLE
        } else {
            binding?.vipLevelImage?.setImageDrawable(null)
            binding?.vipLevelText?.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_transaction_details
    }
}
