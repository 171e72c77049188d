/*
 * Shows the details of one voucher. initView wraps the content view in a LoadSir load service, and
 * loadData shows the loading page and requests the details using the intent's "relationId" and
 * "flag". observe fills the views when the LiveData delivers a result, hiding each row whose field
 * is empty. A null result shows a timeout or error page instead, and tapping that page repeats the
 * same request through the reload listener.
 */
package com.torvenix.pellanix.usercenter.ui.activity.cashflow

import android.annotation.SuppressLint
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponDetailsBean
import com.torvenix.pellanix.usercenter.databinding.ActivityVoucherDetailsBinding
import com.torvenix.pellanix.usercenter.vm.cashflow.VoucherDetailsVM
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.common.util.CommonParams
import app.constants.AppConstants
import java.text.SimpleDateFormat
import java.util.Date

/**
 * FileName:VoucherDetailsActivity
 * Description:代金券详情
 */
class VoucherDetailsActivity : BmBaseActivity<ActivityVoucherDetailsBinding>() {
    private val viewModel:VoucherDetailsVM by viewModels()
    override fun getClassName(): String {
        return getString(R.string.voucher_details)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_voucher_details
    }

    /**
     * Created once in initView. Until then it is null, and every showCallback and showSuccess call
     * on it is skipped by the safe calls.
     */
    var loadService: LoadService<*>? = null

    override fun initView() {
        initActionBar()
        // The null check keeps a repeated initView from registering the content view with LoadSir
        // a second time.
        if (loadService == null){
            loadService = LoadSir.getDefault().register(binding?.contentView, object : Callback.OnReloadListener{
                override fun onReload(v: View?) {
                    // A reload shows the loading page again and sends the same request that
                    // loadData sends.
                    loadService?.showCallback(LoadingCallback::class.java)
                    requestDetails()
                }
            })
        }
    }

    override fun loadData() {
        loadService?.showCallback(LoadingCallback::class.java)
        requestDetails()
    }

    private fun requestDetails() {
        // common request params plus the voucher's relation id and flag
        val params = CommonParams.getPublicParams(this)
        // A missing extra is sent as an empty string rather than left out of the params.
        params["relationId"] = intent.getStringExtra("relationId") ?: ""
        params["flag"] = intent.getStringExtra("flag") ?: ""
        viewModel.requestCashCouponDetails(params)
    }

    private fun initActionBar() {

        binding?.apply {
            bmActionBar?.setMiddleTitle(R.string.voucher_details,"#000000")
            bmActionBar?.actionBarBackgroundColor = "#ffffff"
            bmActionBar?.backBtnResource = R.drawable.back_black
            bmActionBar?.backBtn?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }

            })
        }

    }

    @SuppressLint("SetTextI18n")
    override fun observe() {

        // The LiveData is typed Any and is cast to a nullable bean. A null value is how a failed
        // request reaches this screen.
        viewModel.getCashCouponDetailsLiveData().observe(this, Observer<Any> {

            var data = it as CashCouponDetailsBean?
            if (data!=null) {

                loadService?.showSuccess()

                binding?.tvVoucherName?.text = data.name
                // The condition is compared as text, so it matches "0" whether useCondition is a
                // number or a string. A "0" condition leaves the field blank instead of showing
                // the requirement amount.
                binding?.tvUseCondition?.text = if(TextUtils.equals("0",data.useCondition.toString())) "" else data.requirementAmountStr
                binding?.tvVoucherScope?.text = if (!TextUtils.isEmpty(data.suitScopeStr))  data.suitScopeStr else ""
                if (!TextUtils.isEmpty(data.faceAmountStr)){

                    binding?.rlVoucherHeader?.visibility = View.VISIBLE
                    binding?.rlFaceAmount?.visibility = View.VISIBLE
                    // The face amount is shown with a "¥" prefix. When it is empty, both the
                    // header and the amount row are hidden.
                    binding?.tvFaceAmount?.text = "¥" + data.faceAmountStr
                }else{
                    binding?.rlVoucherHeader?.visibility = View.GONE
                    binding?.rlFaceAmount?.visibility = View.GONE
                }

                // Both bounds must be non-empty, or the whole validity row is hidden.
                if (!TextUtils.isEmpty(data.validStartTime)&&!TextUtils.isEmpty(data.validEndTime)){
                    binding?.llValidTime?.visibility = View.VISIBLE
                    binding?.tvValidTime?.let { validTimeView ->
                        val startTime = formatDateMillis(parseTimeMillis(data.validStartTime))
                        val endTime = formatDateMillis(parseTimeMillis(data.validEndTime))
                        validTimeView.text = "$startTime-$endTime"
                    }
                }else{
                    binding?.llValidTime?.visibility = View.GONE
                }

                if (TextUtils.isEmpty(data!!.createTime)) {
                    binding?.llCreateTime?.visibility = View.GONE
                } else {
                    binding?.llCreateTime?.visibility = View.VISIBLE
                    binding?.tvCreateTime?.text = data!!.createTime
                }

                // This check against AppConstants.USE_CONDITION_NONE is separate from the "0" text
                // check above, so the two can disagree about whether a requirement is shown.
                if (data.useCondition == AppConstants.USE_CONDITION_NONE) {
                    binding?.llRequirement?.visibility = View.GONE
                } else {
                    binding?.llRequirement?.visibility = View.VISIBLE
                    binding?.tvRequirementAmount?.text =  data.requirementAmountStr
                }

                if (TextUtils.isEmpty(data.suitScopeStr)) {
                    binding?.llSuitScope?.visibility = View.GONE
                } else {
                    binding?.llSuitScope?.visibility = View.VISIBLE
                    binding?.tvSuitScope?.text =  data.suitScopeStr
                }

                if (TextUtils.isEmpty(data.source)) {
                    binding?.llSource?.visibility = View.GONE
                } else {
                    binding?.llSource?.visibility = View.VISIBLE
                    binding?.tvSource?.text =  data.source
                }

                if (TextUtils.isEmpty(data.introduce)) {
                    binding?.llIntroduce?.visibility = View.GONE
                } else {
                    binding?.llIntroduce?.visibility = View.VISIBLE
                    // The introduction is rendered from HTML markup rather than shown as plain
                    // text.
                    binding?.tvIntroduce?.text = Html.fromHtml(data.introduce)
                }
            } else {
                // With a null result, no network connection shows the timeout page, and anything
                // else shows the error page.
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            }
        })
    }
    //时间转时间戳
    private fun parseTimeMillis(data: String): Long {
        // The value stays -1 when parsing fails. The exception is only printed and is not
        // rethrown.
        var futureTimeMillis = -1L
        try {
            // A new formatter is made on each call, using the default locale and time zone.
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val future = formatter.parse(data)
            futureTimeMillis = future.time.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return futureTimeMillis
    }
    //时间戳转时间
    private fun formatDateMillis(dateTime:Long):String?{
        // Formats in the device's default time zone, so the shown day depends on the device
        // setting.
        return SimpleDateFormat("yyyy/MM/dd").format(Date(dateTime)) ?: ""
    }


}
