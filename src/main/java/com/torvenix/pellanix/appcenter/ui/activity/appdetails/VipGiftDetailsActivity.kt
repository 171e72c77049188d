/*
 * Shows one gift bag's details, fetched by the app and gift-bag ids passed in the launching
 * intent, and lets the user copy its code or buy it. loadData shows a loading state and asks
 * VipGiftDetailsVM for the bag; the giftBag observer then either fills the page through
 * bindGiftBag or switches to a timeout or error page that retries on reload. The buy button asks
 * the view model for the user's VIP status, and the vipStatus observer chooses a recharge dialog,
 * the payment screen or a toast. A VipGiftBuySuccessEvent received over EventBus refetches the bag
 * so the button shows its bought state.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.torvenix.pellanix.BR
import app.core.common.base.config.DataBindingConfig
import app.common.util.CommonParams
import app.common.util.ToastUtils
import app.dialog.DialogFactory
import app.constants.AppConstants
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.event.VipGiftBuySuccessEvent
import com.torvenix.pellanix.appcenter.databinding.ActivityVipGiftDetailsBinding
import com.torvenix.pellanix.appcenter.ui.activity.SecurePaymentActivity
import com.torvenix.pellanix.appcenter.vm.appdetails.VipGiftDetailsVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.BmUserVipStatusInfo
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.basecommons.viewmodel.VipAllPrivilegeViewModel
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class VipGiftDetailsActivity : BmBaseActivity<ActivityVipGiftDetailsBinding>() {

    /**
     * Created once in loadData around contentLayout; it swaps that layout between loading,
     * timeout, error and content states.
     */
    private var loadService: LoadService<*>? = null
    private var appId = 0
    private var giftBagId = 0
    /**
     * Copied from the last bound gift bag and forwarded to the payment screen; until the first
     * successful load they stay 0 and null.
     */
    private var price: Long = 0
    private var priceStr: String? = null
    /**
     * Read from the "receive" extra; bindGiftBag checks it after the server's own receive flag, so
     * the launching screen can mark the bag as received.
     */
    private var receiveStatus = 0

    private var clipboardManager: ClipboardManager? = null

    private val giftDetailsVM by viewModels<VipGiftDetailsVM>()

    private val vipPrivilegeVM by viewModels<VipAllPrivilegeViewModel>()

    override fun getClassName(): String {
        return getString(R.string.gift_detail)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutId(), giftDetailsVM).apply {
            addBindingParam(BR.vm, giftDetailsVM)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_gift_details
    }

    override fun initView() {
        initActionBar()
        EventBus.getDefault().register(this)
        // Missing extras fall back to 0, and these ids are sent as-is in every detail request, so
        // they must be read here before loadData runs.
        appId = intent.getIntExtra("appId", 0)
        giftBagId = intent.getIntExtra("giftBagId", 0)
        receiveStatus = intent.getIntExtra("receive", 0)
    }

    private fun initActionBar() {
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        binding?.actionBar?.setMiddleTitle(resources.getString(R.string.gift_detail), R.color.black_000000)
    }

    override fun loadData() {
        // The null check keeps repeated loadData calls from registering the same layout twice; the
        // reload listener shows loading again and repeats the same request.
        if (null == loadService) {
            loadService = LoadSir.getDefault().register(
                binding?.contentLayout,
                Callback.OnReloadListener {
                    loadService?.showCallback(LoadingCallback::class.java)
                    requestGiftDetails()
                })
        }
        loadService?.showCallback(LoadingCallback::class.java)
        requestGiftDetails()
        // The click listeners are attached again on each loadData call; each ignores a second tap
        // within 1000 ms.
        onClick()

        // Privilege data is loaded apart from the gift request, so its outcome does not change
        // which state the load service shows.
        vipPrivilegeVM.loadAllPrivilege()
    }

    private fun onClick() {
        binding?.tvCopy?.setClickNoRepeat(timeout = 1000) {
            // The code is read back from the view and trimmed, so a blank or hidden code leads to
            // no copy and no dialog.
            val strCdk = binding?.tvCdk?.text.toString().trim()
            if (!TextUtils.isEmpty(strCdk)) {
                clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager?.setPrimaryClip(ClipData.newPlainText("text", strCdk))
                DialogFactory.createConfirmDialog(
                    this,
                    resources.getString(R.string.gift_code_copy_success),
                    strCdk,
                    resources.getString(R.string.confirm),
                    null
                ).show()
            }
        }
        binding?.btnBuy?.setClickNoRepeat(timeout = 1000) {
            // Only the public params are sent; the answer arrives in the vipStatus observer, which
            // decides what the tap leads to.
            var params = CommonParams.getPublicParams(this)
            giftDetailsVM.checkVip(params)
        }
    }

    private fun requestGiftDetails() {
        var params = CommonParams.getPublicParams(this)
        params["appId"] = appId
        params["giftBagId"] = giftBagId
        giftDetailsVM.vipGiftDetail(params)
    }

    override fun observe() {
        // A null result is split by connectivity: with no network the timeout page is shown,
        // otherwise the error page, and both retry through the reload listener.
        giftDetailsVM.giftBag.observe(this, Observer { data: GiftBagEntity? ->
            if (data != null) {
                bindGiftBag(data)
            } else if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService?.showCallback(TimeoutCallback::class.java)
            } else {
                loadService?.showCallback(ErrorCallback::class.java)
            }
        })
        giftDetailsVM.vipStatus.observe(this, Observer { data: BmUserVipStatusInfo? ->
            if (null != data) {
                // The branches are checked in order; a status with neither condition and empty
                // text does nothing.
                if (data.condition == AppConstants.CONDITION_RECHARGE) {
                    vipPrivilegeVM.showRechargeDialog(this)
                } else if (data.condition == AppConstants.CONDITION_PAY) {
                    // The payment screen receives the price fields cached in bindGiftBag, so it
                    // shows the values from the most recent load.
                    val bundle = Bundle()
                    bundle.putLong("amount", price)
                    bundle.putString("priceStr", priceStr)
                    bundle.putInt("giftBagId", giftBagId)
                    startActivity(
                        Intent(
                            this,
                            SecurePaymentActivity::class.java
                        ).putExtras(bundle)
                    )
                } else if (!TextUtils.isEmpty(data.text)) {
                    ToastUtils.showToast(this@VipGiftDetailsActivity, data.text)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reruns the detail request without showing the loading page, so the current content stays on
     * screen until the refreshed bag is bound.
     */
    @Subscribe
    fun successfulPurchase(vipGiftBuySuccessEvent: VipGiftBuySuccessEvent?) {
        var params = CommonParams.getPublicParams(this)
        params["appId"] = appId
        params["giftBagId"] = giftBagId
        giftDetailsVM.vipGiftDetail(params)
    }

    private fun bindGiftBag(data: GiftBagEntity) {
        // Called first so that a page reached after an error or a reload swaps back to the content
        // layout before any field is filled.
        loadService?.showSuccess()
        binding?.tvPrice?.text = "¥${data.priceStr}"
        price = data.price
        priceStr = data.priceStr
        if (!TextUtils.isEmpty(data.introduction)) {
            binding?.tvIntroductionTitle?.visibility = View.VISIBLE
            binding?.tvIntroduction?.visibility = View.VISIBLE
            binding?.tvIntroduction?.text = data.introduction
        } else {
            binding?.tvIntroductionTitle?.visibility = View.GONE
            binding?.tvIntroduction?.visibility = View.GONE
        }

        // The remaining count is shown only for limited bags whose remainNum exceeds
        // AppConstants.CONDITION_RECHARGE; every other case hides both the label and the number.
        if (data.type == AppConstants.TYPE_LIMITED) {
            if (data.remainNum > AppConstants.CONDITION_RECHARGE) {
                binding?.tvRemainTitle?.visibility = View.VISIBLE
                binding?.tvRemainNum?.visibility = View.VISIBLE
                binding?.tvRemainNum?.text = data.remainNum.toString()
            } else {
                binding?.tvRemainTitle?.visibility = View.GONE
                binding?.tvRemainNum?.visibility = View.GONE
            }
        } else {
            binding?.tvRemainTitle?.visibility = View.GONE
            binding?.tvRemainNum?.visibility = View.GONE
        }

        // The button state is picked by priority: the server's receive flag, then the intent's
        // receive status, then the stock of a limited bag, then the default buyable state. For
        // example, with data.receive not CONDITION_PAY but receiveStatus equal to it, the button
        // turns grey, shows the price and cannot be clicked.
        if (data.receive == AppConstants.CONDITION_PAY) {
            binding?.btnBuy?.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
            binding?.btnBuy?.setTextColor(
                ContextCompat.getColor(
                    this, R.color.color_ffffff
                )
            )
            // Shows a fixed bought label in place of the price.
            binding?.btnBuy?.text = String.format("%1\$s", "已购")
            binding?.btnBuy?.isClickable = false
        } else if (receiveStatus == AppConstants.CONDITION_PAY) {
            binding?.btnBuy?.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
            binding?.btnBuy?.setTextColor(
                ContextCompat.getColor(
                    this, R.color.color_ffffff
                )
            )
            binding?.btnBuy?.text = String.format("¥%1\$s", data.priceStr)
            binding?.btnBuy?.isClickable = false
        } else if (data.type == AppConstants.TYPE_LIMITED) {
            if (data.remainNum > AppConstants.CONDITION_RECHARGE) {
                binding?.btnBuy?.text = String.format("¥%1\$s", data.priceStr)
                binding?.btnBuy?.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
                binding?.btnBuy?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_ffffff
                    )
                )
                binding?.btnBuy?.isClickable = true
            } else {
                binding?.btnBuy?.setBackgroundResource(R.drawable.no_stock_gift_bg)
                binding?.btnBuy?.text = getString(R.string.no_stock_gift)
                binding?.btnBuy?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_C4C4C4
                    )
                )
                binding?.btnBuy?.isClickable = false
            }
        } else {
            binding?.btnBuy?.text = String.format("¥%1\$s", data.priceStr)
            binding?.btnBuy?.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
            binding?.btnBuy?.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_ffffff
                )
            )
            binding?.btnBuy?.isClickable = true
        }

        // Optional sections use GONE rather than INVISIBLE, so an empty remark or validity leaves
        // no blank space.
        if (!TextUtils.isEmpty(data.remark)) {
            binding?.tvRemarkTitle?.visibility = View.VISIBLE
            binding?.tvRemark?.visibility = View.VISIBLE
            binding?.tvRemark?.text = data.remark
        } else {
            binding?.tvRemarkTitle?.visibility = View.GONE
            binding?.tvRemark?.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(data.validityStr)) {
            binding?.tvValidityTitle?.visibility = View.VISIBLE
            binding?.tvValidity?.visibility = View.VISIBLE
            binding?.tvValidity?.text = data.validityStr
        } else {
            binding?.tvValidityTitle?.visibility = View.GONE
            binding?.tvValidity?.visibility = View.GONE
        }
        // The code row, which holds the copy button, is shown only when the bag carries a code;
        // that is the text the copy listener reads back from tvCdk.
        if (!TextUtils.isEmpty(data.cdk)) {
            binding?.llCdk?.visibility = View.VISIBLE
            binding?.tvCdk?.text = data.cdk
        } else {
            binding?.llCdk?.visibility = View.GONE
        }
    }
}
