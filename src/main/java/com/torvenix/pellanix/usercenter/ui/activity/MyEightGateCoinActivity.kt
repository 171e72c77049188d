/*
 * Shows the coin balance screen and its recharge and details entries, using MyEightGateCoinVM for
 * data. loadData calls myMine and every onResume calls getUserExtend. observe then reacts to three
 * LiveData values: channelList decides what happens for recharge, pageSwitch shows or hides the
 * buyDollar view, and peas fills the balance text. The recharge action starts as soon as
 * channelList emits a matching entry: it opens a phone binding dialog, opens BmRechargeActivity,
 * or shows a toast. The action bar's right title opens RevenueExpenditureActivity.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityMyEightGateCoinBinding
import com.torvenix.pellanix.usercenter.vm.MyEightGateCoinVM
import app.core.common.base.config.DataBindingConfig
import app.common.util.EventReporter
import app.common.util.ToastUtils
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import com.torvenix.pellanix.BR
import app.constants.AppConstants
import app.prefs.UserManager

/**
 * @describe 我的八门币 页面
 */
@Route(path = "/userCenter/MyEightGateCoinActivity")
class MyEightGateCoinActivity: BmBaseActivity<ActivityMyEightGateCoinBinding>() {

    /**
     * The same instance is passed to data binding as the viewModel variable.
     */
    val viewModel by viewModels<MyEightGateCoinVM>()

    override fun getLayoutId(): Int {
        return R.layout.activity_my_eight_gate_coin
    }

    override fun getClassName(): String {
        return getString(R.string.my_bamen_bean_title)
    }

    override fun initView() {
        initActionBar()
    }

    override fun getDataBindingConfig(): DataBindingConfig? {
        val dataBindingConfig = DataBindingConfig(getLayoutId(), viewModel)
        dataBindingConfig.addBindingParam(BR.viewModel,viewModel)
        return dataBindingConfig
    }

    override fun loadData() {
        viewModel.myMine()
    }

    override fun observe() {
        //八门币充值入口
        viewModel.channelList.observe(this, Observer { result ->
            if (result != null && result.size > AppConstants.MIN_CHANNEL_COUNT) {
                // Runs only when the list is non-null and larger than MIN_CHANNEL_COUNT. Every
                // entry whose code is "bmb_recharge" triggers its own action, so two such entries
                // would start two actions.
                result.forEach {
                    if ("bmb_recharge" == it.code) {
                        // switchFlag is compared as text with SWITCH_ON, so any other value, null
                        // included, leads to the "not open" toast.
                        if (AppConstants.SWITCH_ON.toString() == it.switchFlag) {
                            val userInfo = UserManager.instance.getUserInfo()
                            // A missing user info and a null or empty phone both count as no phone
                            // and bring up the binding dialog.
                            if (userInfo?.phone.isNullOrEmpty()) {
                                DialogFactory.createTwoButtonDialog(
                                        this,
                                        getString(R.string.bind_tel_tips),
                                        getString(R.string.next_times),
                                        getString(R.string.bind),
                                        object : CommonDialog.DialogClickListener {
                                            override fun onViewClick(dialog: CommonDialog?, which: Int) {
                                                // BUTTON_POSITIVE is the bind button and
                                                // BUTTON_NEGATIVE the "next time" button, which still
                                                // opens recharge. Any other id only closes the dialog.
                                                if (which == CommonDialog.BUTTON_POSITIVE) {
                                                    startActivity(Intent(this@MyEightGateCoinActivity, BindTelActivity::class.java))
                                                } else if (which == CommonDialog.BUTTON_NEGATIVE) {
                                                    startActivity(Intent(this@MyEightGateCoinActivity, BmRechargeActivity::class.java))
                                                }
                                            }
                                        }
                                ).show()
                            } else {
                                // A user with a phone goes straight to recharge with no dialog.
                                val intent = Intent(this, BmRechargeActivity::class.java)
                                startActivity(intent)
                            }
                        } else {
                            ToastUtils.showToast(this@MyEightGateCoinActivity, "抱歉，充值暂未开放，如有问题，请联系客服")
                        }
                    }
                }
            }
        })
        viewModel.pageSwitch.observe(this, Observer {
            it?.let { pageSwitchBean ->
                binding?.buyDollar?.visibility = if ("1" == pageSwitchBean.rechargeBmb) View.VISIBLE else View.GONE

            }

        })
        viewModel.peas.observe(this, Observer { bamenPeas ->

            if (bamenPeas != null) {
                // A null or empty bmbAmountStr is shown as "0".
                binding?.bamenNumber?.text = if(TextUtils.isEmpty(bamenPeas.bmbAmountStr)) "0" else bamenPeas.bmbAmountStr
            } else if(!BmNetWorkUtils.instance.isNetworkConnected()){
                ToastUtils.showToast(this@MyEightGateCoinActivity,"网络断开了，请检查后重试")
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after creation.
        viewModel.getUserExtend()
    }

    private fun initActionBar(){
      with(binding) {
          this?.action?.setMiddleTitle(R.string.my_bamen_bean_title,"#000000")
          this?.action?.setRightTitle(R.string.details_title,"#000000")
          this?.action?.setActionBarBackgroundColor("#ffffff")
          this?.action?.setBackBtnResource(R.drawable.back_black)
          this?.action?.backBtn?.setOnClickListener {
              finish()
          }
          // Tracks the click, then opens the income and expense details screen.
          this?.action?.rightTitle?.setOnClickListener{
              EventReporter.instance.trackEvent(this@MyEightGateCoinActivity,"我的-八门币","明细")
              val intent = Intent(this@MyEightGateCoinActivity, RevenueExpenditureActivity::class.java)
              this@MyEightGateCoinActivity.startActivity(intent)
          }
      }
    }
}
