/*
 * Shows the details of one card, looked up by relationId. LoadSir switches the content area
 * between loading, success, timeout and error states. Both loadData and a LoadSir retry show the
 * loading state and call requestCardDetails, which passes request parameters to BmCardDetailsVM.
 * The result comes back through the view model's cardDetails LiveData, and observe turns it into
 * field values or a failure state. The relationId from the loaded details is kept for the action
 * bar's usage record link.
 */
package com.torvenix.pellanix.usercenter.ui.activity.cashflow

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View

import androidx.activity.viewModels

import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityCardDetailsBinding
import com.torvenix.pellanix.usercenter.vm.cashflow.BmCardDetailsVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

import app.common.util.CommonParams

class BmCardDetailsActivity : BmBaseActivity<ActivityCardDetailsBinding>() {
    /**
     * Created once in initView and null until then, so the safe calls on it do nothing before
     * registration.
     */
    private var loadService: LoadService<*>? = null
    /**
     * Filled from the loaded details, not from the intent. It stays null until a successful result
     * arrives.
     */
    private var relationId: String? = null

    override fun getLayoutId() = R.layout.activity_card_details

    override fun getClassName() = getString(R.string.bm_beancard_details)

    private val cardViewModel by viewModels<BmCardDetailsVM>()

    override fun initView() {
        initActionBar()

        // The null check stops a repeated initView from registering the content view with LoadSir
        // a second time. The lambda is LoadSir's retry callback: it shows loading again and
        // repeats the request.
        if (loadService == null) {
            loadService = LoadSir.getDefault().register(
                binding?.cardDetailsContent
            ) {
                loadService?.showCallback(LoadingCallback::class.java)
                requestCardDetails()
            }
        }
    }

    override fun loadData() {
        loadService?.showCallback(LoadingCallback::class.java)
        requestCardDetails()
    }

    @SuppressLint("SetTextI18n")
    override fun observe() {
        cardViewModel.cardDetails.observe(this){
            if (it != null){
                // A non-null result replaces the loading or failure layout with the real content
                // before the fields are filled.
                loadService?.showSuccess()

                it.let {
                    relationId = it.relationId
                    binding?.tvFaceValue?.text = "¥${it.faceValueStr}"
                    binding?.tvCardSuitScope?.text = it.suitScopeStr
                    // The balance label and value rows are shown or hidden together. With an empty
                    // balance both are GONE, so no blank ¥ line appears.
                    if (!TextUtils.isEmpty(it.balanceStr)){
                        binding?.rlBalance?.visibility = View.VISIBLE
                        binding?.rlBalanceValue?.visibility = View.VISIBLE
                        binding?.tvBalance?.text = "¥${it.balanceStr}"
                    }else{
                        binding?.rlBalance?.visibility = View.GONE
                        binding?.rlBalanceValue?.visibility = View.GONE

                    }

                    // Each optional section below follows the same rule: GONE when its text is
                    // null or empty, otherwise VISIBLE and filled. Setting VISIBLE explicitly lets
                    // a later result restore a section that an earlier one hid.
                    if (TextUtils.isEmpty(it.purchaseTime)) binding?.llPurchaseTime?.visibility = View.GONE
                    else{
                        binding?.llPurchaseTime?.visibility = View.VISIBLE
                        binding?.tvPurchaseTime?.text = it.purchaseTime
                    }
                    binding?.tvRebate?.text = it.rebateStr

                    if (TextUtils.isEmpty(it.suitScopeStr)) binding?.llSuitScope?.visibility = View.GONE
                    else{
                        binding?.llSuitScope?.visibility = View.VISIBLE
                        binding?.tvSuitScope?.text = it.suitScopeStr
                    }

                    if (TextUtils.isEmpty(it.instructions)) binding?.llInstructions?.visibility = View.GONE
                    else{
                        binding?.llInstructions?.visibility = View.VISIBLE
                        // Instructions are parsed with Html.fromHtml, so markup in the text is
                        // rendered instead of shown literally.
                        binding?.tvInstructions?.text = Html.fromHtml(it.instructions)
                    }

                    if (TextUtils.isEmpty(it.introduce)) binding?.llIntroduce?.visibility = View.GONE
                    else{
                        binding?.llIntroduce?.visibility = View.VISIBLE
                        binding?.tvIntroduce?.text = it.introduce
                    }

                    if (TextUtils.isEmpty(it.sourceGroupName)) binding?.llSourceGroup?.visibility = View.GONE
                    else{
                        binding?.llSourceGroup?.visibility = View.VISIBLE
                        binding?.tvSourceGroupName?.text = it.sourceGroupName
                    }
                }
            }else{
                // 无网络时显示超时页，否则显示错误页
                if (!BmNetWorkUtils.isNetworkAvailable()) loadService?.showCallback(TimeoutCallback::class.java)
                else loadService?.showCallback(ErrorCallback::class.java)
            }
        }
    }

    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitle(R.string.bm_beancard_details, "#000000")

        binding?.actionBar?.setRightTitle(R.string.usage_record, "#000000")

        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")

        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)

        binding?.actionBar?.backBtn?.setOnClickListener { finish() }

        // Opens UseRecordsActivity with the relationId from the last loaded details. Before any
        // successful load, that extra is null.
        binding?.actionBar?.rightTitle?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(Intent(this@BmCardDetailsActivity, UseRecordsActivity::class.java)
                    .putExtra("relationId", relationId))
            }
        })
    }

    /**
     * Takes relationId from the launching intent, or an empty string if the extra is missing, adds
     * it to the common parameters and asks the view model to load. The outcome arrives through the
     * cardDetails observer, not here.
     */
    private fun requestCardDetails(){
        val params = CommonParams.build(this)
        params["relationId"] = intent.getStringExtra("relationId") ?: ""
        cardViewModel.loadCardDetails(params)
    }
}
