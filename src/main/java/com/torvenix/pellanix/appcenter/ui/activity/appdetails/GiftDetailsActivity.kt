/*
 * Shows one gift bag's details, lets the user copy its code and claims it through GiftDetailsVM.
 * initView reads the ids and the app and package extras from the intent, and loadGiftDetails sends
 * the ids to the view model. The giftDetails observer then switches the LoadSir state and passes a
 * valid response to bindGiftDetails, which sets the texts, the visibility, the receive button and
 * the optional list. The receive button runs claimGift, which either offers a download first or
 * sends one of two claim requests. The details are fetched again on each resume, after a completed
 * LoginComplete event, on LoadSir reload and after a recharge gift result.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import android.content.ClipData
import android.content.ClipboardManager
import android.text.TextUtils
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftDetailsEntity
import com.torvenix.pellanix.appcenter.data.event.ReceiveGiftEvent
import com.torvenix.pellanix.appcenter.data.event.UpdateDownloadEvent
import com.torvenix.pellanix.appcenter.databinding.ActivityGiftDetailsBinding
import com.torvenix.pellanix.appcenter.ui.adapter.GiftDetailsAccountAdapter
import com.torvenix.pellanix.appcenter.ui.adapter.GiftDetailsTrumpetAdapter
import com.torvenix.pellanix.appcenter.ui.fragment.appdetails.AppDetailsGiftTabFragment
import com.torvenix.pellanix.appcenter.vm.appdetails.GiftDetailsVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

import com.torvenix.pellanix.BR
import app.core.common.base.config.DataBindingConfig
import app.common.util.CommonParams
import app.core.common.jump.JumpRouter
import app.common.util.ToastUtils
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import app.constants.AppConstants
import app.prefs.NumberUtils
import app.prefs.UserManager
import app.core.common.data.check.AppCheckHelpers
import app.download.install.AppDownloadHelper
import app.core.common.utils.DownloadHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 礼包详情页
 */
@Route(path = "/appCenter/GiftDetailsActivity")
class GiftDetailsActivity : BmBaseActivity<ActivityGiftDetailsBinding>() {
    val giftDetailsVM by viewModels<GiftDetailsVM>()
    /**
     * Created once in loadData around aacRecyclerView. It switches that list between the loading,
     * timeout, error and success states, and every call on it is null-safe.
     */
    private var loadService: LoadService<*>? = null
    /**
     * The last response that had a non-null giftBag. claimGift reads its applicationAvailableState
     * and giftBag ids when giftType is 3.
     */
    private var giftDetailsEntity: GiftDetailsEntity? = null
    private var clipboardManager: ClipboardManager? = null
    private var trumpetAdapter: GiftDetailsTrumpetAdapter? = null
    private var accountAdapter: GiftDetailsAccountAdapter? = null
    /**
     * The code currently on screen, set either from a claim result or from a cdk-form response.
     * The copy button does nothing while it is null or empty.
     */
    private var giftCode: String? = null
    private var appEntity: AppEntity? = null
    private var appPackageEntity: AppPackageEntity? = null
    private var isH5Game = false
    private var isNewGame = false
    /**
     * Loaded from giftBag.remainNum on each bind and lowered locally by one after a successful
     * code claim, so the label changes before the next fetch.
     */
    private var remainNum = 0
    private var appId = 0
    private var giftBagId = 0
    /**
     * giftType and bagForm are copied from giftBag in the giftDetails observer before
     * bindGiftDetails runs. They decide which button states, list and claim request apply.
     */
    private var giftType = 0
    private var bagForm = 0

    override fun getClassName(): String {
        return getString(R.string.gift_detail)
    }

    override fun getDataBindingConfig(): DataBindingConfig? {
        val dataBindingConfig = DataBindingConfig(getLayoutId(), giftDetailsVM)
        dataBindingConfig.addBindingParam(BR.vm, giftDetailsVM)
        return dataBindingConfig
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gift_details
    }

    override fun initView() {
        // Paired with the unregister in onDestroy. Without it the bus would keep calling onEvent
        // on a finished activity, and EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this)
        initActionBar()
        // The safe cast gives null when the extra is missing or has another type. claimGift then
        // skips the download prompt, because it requires both entities to be non-null.
        appEntity = intent.getSerializableExtra("app") as? AppEntity
        appPackageEntity = intent.getSerializableExtra("appPackage") as? AppPackageEntity
        isH5Game = intent.getBooleanExtra("mH5GameFlag", false)
        isNewGame = intent.getBooleanExtra("mNewGame", false)
        // Both ids arrive as strings and are parsed with 0 as the fallback. Every details and
        // claim request sends these two values, so they must be set before onResume's first fetch.
        appId = NumberUtils.parseInt(intent.getStringExtra("appId"), 0)
        giftBagId = NumberUtils.parseInt(intent.getStringExtra("giftBagId"), 0)
    }

    override fun loadData() {
        binding?.run {
            val linearLayoutManager = LinearLayoutManager(this@GiftDetailsActivity)
            aacRecyclerView.layoutManager = linearLayoutManager
            // The null check keeps a later loadData call from wrapping the recycler view a second
            // time.
            if (loadService == null) {
                // Reload shows the loading state again and repeats the same details request. The
                // giftDetails observer later replaces that state with success, timeout or error.
                loadService = LoadSir.getDefault().register(aacRecyclerView, object : Callback.OnReloadListener {
                    override fun onReload(v: View?) {
                        loadService?.showCallback(LoadingCallback::class.java)
                        loadGiftDetails()
                    }
                })
            }
        }
        // Shows loading at once. The real request is sent from onResume, so the loading state
        // stays up until the first giftDetails emission.
        loadService?.showCallback(LoadingCallback::class.java)
        onClick()
    }

    override fun observe() {
        giftDetailsVM.giftDetails.observe(this) { baseEntity ->
            if (baseEntity != null && baseEntity.giftBag != null) {
                giftDetailsEntity = baseEntity
                // giftType and bagForm are saved before bindGiftDetails because that method and
                // updateReceiveButton read the fields rather than the entity's values.
                giftType = baseEntity.giftBag!!.type
                bagForm = baseEntity.giftBag!!.bagForm
                loadService?.showSuccess()
                bindGiftDetails(baseEntity)
            } else {
                if (!BmNetWorkUtils.isNetworkConnected()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            }
        }
        // 通用礼包领取结果
        giftDetailsVM.giftCdk.observe(this) {
            // Closes the progress dialog that claimGift opened for getGiftCdk, whether the claim
            // succeeded or not.
            dismissProgressDialog()
            if (it != null) {
                giftCode = it.cdk
                binding?.codeRl?.visibility = View.VISIBLE
                binding?.code?.text = it.cdk
                binding?.receiveButton?.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                binding?.receiveButton?.text = getString(R.string.received_gift)
                binding?.receiveButton?.isClickable = false
                // The shown count is clamped at zero. For example, remainNum 1 becomes 0 and shows
                // 0, and remainNum 0 becomes -1 but still shows 0.
                remainNum--
                binding?.remainNum?.text = String.format(getString(R.string.left_num), if (remainNum > 0) remainNum else 0)
                val event = ReceiveGiftEvent(1)
                event.isReceived = true
                // A sticky post keeps this event on the bus, so subscribers that register later
                // still get it. It carries 1 on this path and 2 on the recharge path.
                EventBus.getDefault().postSticky(event)
                if (TextUtils.isEmpty(it.cdk)) {
                    ToastUtils.showToast(this, getString(R.string.receive_success))
                } else {
                    ToastUtils.showToast(this, getString(R.string.received_gift))
                }
            } else {
                ToastUtils.showText(this@GiftDetailsActivity, R.string.network_err)
            }
        }
        // 充值礼包领取结果
        giftDetailsVM.rechargeGiftDetails.observe(this) { baseEntity ->
            dismissProgressDialog()
            if (baseEntity != null) {
                binding?.receiveButton?.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                binding?.receiveButton?.text = getString(R.string.received_gift)
                binding?.receiveButton?.isClickable = false

                // The page is fetched again after a recharge claim, so the bound state comes from
                // the server, not only from the button change above.
                loadGiftDetails()
                val event = ReceiveGiftEvent(2)
                event.isReceived = true
                EventBus.getDefault().postSticky(event)
            }
        }
        // This observer only closes the progress dialog.
        giftDetailsVM.receiveResult.observe(this, Observer {
            dismissProgressDialog()
        })
    }

    private fun initActionBar() {
        binding?.title?.setBackBtnResource(R.drawable.back_black)
        binding?.title?.setActionBarBackgroundColor("#ffffff")
        binding?.title?.backBtn?.setOnClickListener { finish() }
        binding?.title?.setMiddleTitle(getString(R.string.gift_detail), R.color.black_000000)
    }

    private fun onClick() {
        // Copies the trimmed text of the code view, not giftCode itself, and then shows giftCode
        // in a message dialog. The 1000L interval is passed to setClickNoRepeat for this button.
        binding?.codeCopy?.setClickNoRepeat(1000L) {
            if (!TextUtils.isEmpty(giftCode)) {
                clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager?.setPrimaryClip(ClipData.newPlainText("text", binding?.code?.text.toString().trim()))
                DialogFactory.createMessageDialog(
                    this,
                    getString(R.string.gift_code_copy_success),
                    giftCode ?: "",
                    getString(R.string.confirm),
                    null
                ).show()
            }
        }
        binding?.receiveButton?.setClickNoRepeat {
            // When UserManager.shouldIntercept() returns true, the tap ends there and no claim
            // starts.
            if (UserManager.shouldIntercept()) {
                return@setClickNoRepeat
            }
            claimGift()
        }
    }

    private fun loadGiftDetails() {
        // The public parameter map from CommonParams gets appId and giftBagId added. claimGift
        // builds the same map for its claim requests.
        val appVersion = CommonParams.getPublicParams(this)
        appVersion["appId"] = appId
        appVersion["giftBagId"] = giftBagId
        giftDetailsVM.giftDetails(appVersion)
    }

    @Subscribe
    fun onEvent(event: LoginComplete) {
        if (event.complete) {
            // Login events with complete false are ignored.
            loadGiftDetails()
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching here, rather than once, means the page shows fresh state each time it returns
        // to the foreground.
        loadGiftDetails()
    }

    /**
     * 绑定礼包信息到控件上
     */
    private fun bindGiftDetails(baseEntity: GiftDetailsEntity) {
        //限制使用
        if (!TextUtils.isEmpty(baseEntity.requireStr)) {
            binding?.pleaseReadDesc?.visibility = View.VISIBLE
            binding?.pleaseReadLine?.visibility = View.VISIBLE
            binding?.pleaseReadLine?.text = baseEntity.requireStr
        } else {
            binding?.pleaseReadDesc?.visibility = View.GONE
            binding?.pleaseReadLine?.visibility = View.GONE
        }
        val giftBag = baseEntity.giftBag
        // A null giftBag leaves the introduction, remark, button and code sections as they were.
        // Only the requirement and validity rows are still updated.
        if (giftBag != null) {
            //礼包介绍
            if (!TextUtils.isEmpty(giftBag.introduction)) {
                binding?.giftIntroduction?.visibility = View.VISIBLE
                binding?.giftIntroductionLine?.visibility = View.VISIBLE
                binding?.giftIntroductionLine?.text = giftBag.introduction
            } else {
                binding?.giftIntroduction?.visibility = View.GONE
                binding?.giftIntroductionLine?.visibility = View.GONE
            }
            //使用说明
            if (!TextUtils.isEmpty(giftBag.remark)) {
                binding?.giftIntroduction1?.visibility = View.VISIBLE
                binding?.giftIntroductionLine1?.visibility = View.VISIBLE
                binding?.giftIntroductionLine1?.text = giftBag.remark
            } else {
                binding?.giftIntroduction1?.visibility = View.GONE
                binding?.giftIntroductionLine1?.visibility = View.GONE
            }
            //剩余数量
            remainNum = giftBag.remainNum
            // For levelGiftType and type 3 the button comes straight from the response state,
            // whatever the stock. Other types check stock first and show the no-stock style when
            // remainNum is not above AppConstants.DEFAULT_VALUE.
            if (AppDetailsGiftTabFragment.levelGiftType == giftType || 3 == giftType) {
                //领取按钮
                updateReceiveButton(baseEntity)
                //这两种类型不显示类型、数量
                binding?.receiveState?.visibility = View.GONE
                binding?.remainNum?.visibility = View.GONE
            } else {
                //其余类型显示类型、数量
                binding?.receiveState?.visibility = View.VISIBLE
                binding?.remainNum?.visibility = View.VISIBLE
                //剩余数量
                binding?.remainNum?.text = String.format(getString(R.string.left_num), remainNum)
                if (remainNum > AppConstants.DEFAULT_VALUE) {
                    //有库存：领取按钮
                    updateReceiveButton(baseEntity)
                } else {
                    //无库存
                    binding?.receiveButton?.isClickable = false
                    binding?.receiveButton?.setBackgroundResource(R.drawable.no_stock_gift_bg)
                    binding?.receiveButton?.text = getString(R.string.no_stock_gift)
                    binding?.receiveButton?.setTextColor(ContextCompat.getColor(this, R.color.color_C4C4C4))
                }
            }
            // A cdk-form gift with a code shows the code row and hides the list. Otherwise a
            // non-empty childUserCdkList shows the GiftDetailsTrumpetAdapter list instead of the
            // code row.
            if (AppDetailsGiftTabFragment.cdkBagForm == bagForm) {
                //兑换码礼包，显示兑换码
                if (!TextUtils.isEmpty(baseEntity.cdk)) {
                    giftCode = baseEntity.cdk
                    binding?.code?.text = baseEntity.cdk
                    binding?.codeRl?.visibility = View.VISIBLE
                    binding?.aacRecyclerView?.visibility = View.GONE
                }
            } else if (!AppCheckHelpers.isEmpty(baseEntity.childUserCdkList) && (baseEntity.childUserCdkList?.size ?: 0) > 0) {
                //喇叭滚动
                showChildUserCdks(if (AppCheckHelpers.isEmpty(baseEntity.giftBag)) "" else baseEntity.giftBag?.remark ?: "", baseEntity.childUserCdkList)
                //这种情况则只展示喇叭滚动
                binding?.codeRl?.visibility = View.GONE
            }
        }
        if (!TextUtils.isEmpty(baseEntity.validityStr)) {
            //有效期
            binding?.validity?.visibility = View.VISIBLE
            binding?.validityLine?.visibility = View.VISIBLE
            binding?.validityLine?.text = baseEntity.validityStr
        } else {
            binding?.validity?.visibility = View.GONE
            binding?.validityLine?.visibility = View.GONE
        }
    }

    /**
     * 更新领取按钮
     */
    private fun updateReceiveButton(baseEntity: GiftDetailsEntity) {
        // Type 3 maps applicationAvailableState to the button. State 1 gets the theme background,
        // 3 gets the received text, and any other state gets the gray background with the claim
        // text.
        if (3 == giftType) {
            when (baseEntity.applicationAvailableState) {
                1 -> {
                    binding?.receiveButton?.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
                    binding?.receiveButton?.text = getString(R.string.receive_gift_kefu)
                }
                3 -> {
                    binding?.receiveButton?.setBackgroundResource(R.drawable.bm_shape_bg_color_909090_r22)
                    binding?.receiveButton?.text = getString(R.string.received_gift_kefu)
                }
                else -> {
                    binding?.receiveButton?.setBackgroundResource(R.drawable.bm_shape_bg_color_909090_r22)
                    binding?.receiveButton?.text = getString(R.string.receive_gift_kefu)
                }
            }
            // Type 3 never shows the code row, and it fills the list with applicationRecordList
            // only when that list has entries.
            binding?.codeRl?.visibility = View.GONE
            if (baseEntity.applicationRecordList != null && (baseEntity.applicationRecordList?.size ?: 0) > 0) {
                //账号记录的喇叭滚动
                showAccountRecords(baseEntity)
            }
        } else {
            // For other types only receiveState 3 makes the button unclickable. State 1 and any
            // other value only change the background and the text.
            when (baseEntity.receiveState) {
                1 -> {
                    binding?.receiveButton?.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
                    binding?.receiveButton?.text = getString(R.string.detail_receive_gift)
                }
                3 -> {
                    binding?.receiveButton?.setBackgroundResource(R.drawable.bm_shape_bg_color_909090_r22)
                    binding?.receiveButton?.isClickable = false
                    binding?.receiveButton?.text = getString(R.string.received_gift)
                }
                else -> {
                    binding?.receiveButton?.setBackgroundResource(R.drawable.bm_shape_bg_color_909090_r22)
                    binding?.receiveButton?.text = getString(R.string.receive_gift)
                }
            }
        }
        // Runs on every path of this method, so it resets the white text after the no-stock branch
        // in bindGiftDetails may have set another color.
        binding?.receiveButton?.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff))
    }

    /**
     * 喇叭滚动
     */
    private fun showChildUserCdks(appDescribe: String, applicationCdkList: List<GiftDetailsEntity.ChildUserCdkListEntity>?) {
        // A new adapter is built on each bind, with appDescribe passed to it. Its list replaces
        // whatever adapter aacRecyclerView held before.
        trumpetAdapter = GiftDetailsTrumpetAdapter(null, appDescribe)
        binding?.aacRecyclerView?.adapter = trumpetAdapter
        trumpetAdapter?.setList(applicationCdkList)
        binding?.aacRecyclerView?.visibility = View.VISIBLE
    }

    /**
     * 账号记录的喇叭滚动
     */
    private fun showAccountRecords(baseEntity: GiftDetailsEntity) {
        // The adapter receives giftType and the gift bag's appId, or AppConstants.DEFAULT_VALUE
        // when that appId is missing.
        accountAdapter = GiftDetailsAccountAdapter(
            null, giftType, baseEntity.giftBag?.appId ?: AppConstants.DEFAULT_VALUE
        )
        binding?.aacRecyclerView?.adapter = accountAdapter
        accountAdapter?.setList(baseEntity.applicationRecordList)
        binding?.aacRecyclerView?.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 领取礼包
     */
    private fun claimGift() {
        // The download prompt applies only to a cdk-form gift of a native, not-new game whose
        // package is not installed, and it needs both intent entities to be present. Every other
        // case goes straight to a claim request.
        if (!isH5Game && !isNewGame && bagForm == AppDetailsGiftTabFragment.cdkBagForm && !DownloadHelper.isAppInstalled(
                this,
                appPackageEntity?.packageName
            ) && appPackageEntity != null && appEntity != null
        ) {
            DialogFactory.createConfirmDialog(this, getString(R.string.gift_message), getString(R.string.cancel), getString(R.string.fine), object : CommonDialog.DialogClickListener {
                override fun onViewClick(dialog: CommonDialog?, i: Int) {
                    // The listener acts only when the dialog reports index 3. It builds the app
                    // info from the intent entities, shows the hint toast when appInfo.state is 2,
                    // posts UpdateDownloadEvent and closes the page.
                    if (i == 3) {
                        val appInfo = AppDownloadHelper.createAppInfoFull(0, appPackageEntity?.downloadUrl, appEntity?.name, appEntity?.icon, appId.toLong(), appPackageEntity?.packageName, appPackageEntity?.versionCode, "", "0",
                            appPackageEntity?.version, "")
                        if (appInfo.state == 2) {
                            ToastUtils.showToast(this@GiftDetailsActivity, getString(R.string.downloadhint))
                        }
                        EventBus.getDefault().post(UpdateDownloadEvent())
                        finish()
                    }
                }
            }).show()
        } else {
            val appVersion = CommonParams.getPublicParams(this)
            appVersion["appId"] = appId
            appVersion["giftBagId"] = giftBagId
            // cdk and account forms use getGiftCdk, and its result comes back through the giftCdk
            // observer. The form is checked before giftType, so a matching form takes this path
            // for any type.
            if (AppDetailsGiftTabFragment.cdkBagForm == bagForm || AppDetailsGiftTabFragment.accountBagForm == bagForm) {
                showProgressDialog(getString(R.string.requesting))
                giftDetailsVM.getGiftCdk(appVersion)
            } else if (giftType == 3) {
                // State 1 jumps away through JumpRouter with the bag id and app id from the saved
                // entity, and state 2 only shows a toast.
                if (giftDetailsEntity?.applicationAvailableState == 1) {
                    //资格--验证
                    JumpRouter.jump(
                        this,
                        1,
                        giftDetailsEntity?.giftBag?.id ?: AppConstants.DEFAULT_VALUE,
                        giftDetailsEntity?.giftBag?.appId ?: AppConstants.DEFAULT_VALUE,
                    )
                    return
                } else if (giftDetailsEntity?.applicationAvailableState == 2) {
                    ToastUtils.showToast(this, getString(R.string.no_receive_qualifications))
                    return
                }
            } else if (giftType == AppDetailsGiftTabFragment.levelGiftType || giftType == AppDetailsGiftTabFragment.customGiftType) {
                // Level and custom types use receiveGift. The progress dialog shown here is closed
                // by an observer in observe.
                showProgressDialog(getString(R.string.requesting))
                giftDetailsVM.receiveGift(appVersion)
            } else {
                ToastUtils.showToast(this, getString(R.string.no_receive_qualifications))
            }
        }
    }
}
