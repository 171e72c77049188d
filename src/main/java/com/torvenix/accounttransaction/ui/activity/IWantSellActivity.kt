/*
 * Runs the screen for listing a game sub-account for sale, or for editing an existing listing when
 * an "id" extra is passed. initView seeds the poundage from cached user info, wires the action
 * bar, price input and photo grid, and registers for EventBus events. These events deliver the
 * chosen game, sub-account and photo deletions into sellViewModel. In observe, initParameters
 * refines the poundage and, in edit mode, triggers loading the listing, which then fills the form.
 * Submitting shows a notice dialog and, depending on a preference flag, a phone-verification
 * dialog. resultIdLive then opens TransactionDetailsActivity and finishes this screen.
 */
package com.torvenix.accounttransaction.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.appcenter.BR2
import app.core.common.base.config.DataBindingConfig
import app.bm.base.common.event.TransactionUpdatedEvent
import app.common.util.AppBrand
import app.common.util.EventReporter
import app.common.util.PrefsCache
import app.common.util.ToastUtils
import app.dialog.CommonDialog
import app.dialog2.PhoneVerifyDialog
import app.prefs.ApiRequests
import app.prefs.NumberUtils
import app.prefs.UserManager
import app.bm.base.ui.forum.photo.event.PhotoDeleteEvent
import app.modules.common.ui.util.StatusBarUtils
import app.bm.trade.event.GameSelectedEvent
import app.bm.trade.event.TrumpetSelectedEvent
import app.bm.trade.ui.dialog.LoadingDialog
import app.bm.trade.ui.menu.SellMenuClickListener
import app.bm.trade.util.PopupMenuHelper
import app.rx.binding.widget.RxTextChanges
import com.torvenix.accounttransaction.bean.CopyWriteBean
import com.torvenix.accounttransaction.bean.MenuItem
import com.torvenix.accounttransaction.ui.widget.BmNotesActivity
import com.torvenix.accounttransaction.viewModel.AtVerifyCodeViewModel
import com.torvenix.accounttransaction.viewModel.BmTransactionViewModel
import com.torvenix.accounttransaction.viewModel.IWantSellViewModel
import com.torvenix.accounttransaction.viewModel.SelectTrumpetViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.accounttransaction.databinding.ActivityNewIwantSellBinding
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.forum.widget.photoSelector.widget.PhotoAdapter
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import pub.devrel.easypermissions.EasyPermissions
import java.util.concurrent.TimeUnit

/**
 * 交易中心 我要卖号页面
 */
class IWantSellActivity : BmBaseActivity<ActivityNewIwantSellBinding>(), EasyPermissions.PermissionCallbacks {

    /**
     * Cached copy of the "account_transaction_verify_enable_status" preference. It is re-read in
     * initView, before each submit and whenever the more menu opens, so a change made through that
     * menu takes effect.
     */
    private var verifyEnabled: Boolean = false
    //修改交易id
    private var transactionId: String? = null
    /**
     * Registered only in edit mode, so in create mode every showSuccess or showCallback call on it
     * does nothing. Its retry calls loadInitParameters, and the initParameters observer then
     * reloads the listing.
     */
    private var loadService: LoadService<*>? = null
    /**
     * Built lazily by showVerifyCodeDialog and then reused. The verify and send observers touch it
     * only once it exists.
     */
    private var verifyCodeDialog: PhoneVerifyDialog? = null
    /**
     * Once this key is in the user's hidden keys, the action bar no longer gets
     * setHasDownload(true). The first tap on the more button adds and saves it.
     */
    private val phoneCheckKey = "sell_phone_check"

    /**
     * All four view models are activity-scoped, so they outlive configuration changes together
     * with their LiveData.
     */
    private val sellViewModel by viewModels<IWantSellViewModel>()
    private val selectTrumpetViewModel by viewModels<SelectTrumpetViewModel>()
    private val transactionViewModel by viewModels<BmTransactionViewModel>()
    private val verifyCodeViewModel by viewModels<AtVerifyCodeViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.activity_new_iwant_sell
    }

    override fun initView() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, 0)
        }
        verifyEnabled = PrefsCache.getBoolean("account_transaction_verify_enable_status")
        initActionBar()
        transactionViewModel.loadInitParameters()
        if (LoadingDialog.shouldShow()) {
            LoadingDialog(this, 3).show()
        }
        val phone = UserManager.userInfo
        // Uses 0 as the minimum fee and an empty proportion when no user info is cached. The
        // initParameters observer may overwrite both later.
        sellViewModel.minPoundage = phone?.poundageMin ?: 0
        sellViewModel.updatePoundage(phone?.chargeProportion ?: "")
        onClick()
        initSearchInput()
        initPhotoPicker()
        // Matched by the guarded unregister in onDestroy. Without it, the three @Subscribe methods
        // below would never receive events.
        EventBus.getDefault().register(this)
    }

    override fun loadData() {
        transactionId = intent.getStringExtra("id")
        // A missing or empty "id" extra means a new listing. Any other value switches the view
        // model to edit mode for that transaction.
        if (TextUtils.isEmpty(transactionId)) {
            sellViewModel.isEditMode = false
        } else {
            sellViewModel.isEditMode = true
            // The retry lambda repeats the whole chain, not just the detail request: parameters
            // load first, then the listing.
            loadService = LoadSir.getDefault().register(
                this
            ) {
                transactionViewModel.loadInitParameters()
            }
        }
    }

    override fun observe() {
        // Any status text from the view model is shown in the progress dialog. resultIdLive's
        // observer dismisses it.
        sellViewModel.statusText.observe(this, Observer { text -> showProgressDialog(text) })
        verifyCodeViewModel.verifyState.observe(this, Observer {
            // A verify state of 1 restarts the dialog countdown with false. No other value has any
            // effect here.
            if (it == 1) {
                verifyCodeDialog?.startCountdown(false, "")
            }
        })
        verifyCodeViewModel.sendState.observe(this, Observer {
            // A send state of 2 goes straight to submitRequest. Any other value, null included,
            // restarts the countdown with true.
            if (it != 2) {
                verifyCodeDialog?.startCountdown(true, "")
            } else {
                sellViewModel.submitRequest()
            }
        })
        selectTrumpetViewModel.errorMsg.observe(this, Observer { ToastUtils.showShort(this, it ?: "") })
        // The list is always stored, but a selection is made only when exactly one sub-account
        // exists. With zero or several entries the user must pick one through
        // TrumpetSelectedEvent.
        selectTrumpetViewModel.listData.observe(this, Observer {
            if (it != null) {
                sellViewModel.trumpetList = it
                if (sellViewModel.trumpetList?.size == 1) {
                    // A sourceType of 3 is refused with a toast before availability is checked.
                    // Otherwise only availableness 1 fills the name and id and fetches the service
                    // name.
                    if (sellViewModel.trumpetList?.get(0)?.sourceType == 3) {
                        ToastUtils.showShort(this, getString(R.string.str_treasure_not_transaction_tips))
                        return@Observer
                    }
                    if (sellViewModel.trumpetList?.get(0)?.availableness == 1) {
                        val bean = it[0]
                        sellViewModel.childName.value = bean?.name
                        sellViewModel.childId = bean?.childUserId ?: 0
                        sellViewModel.loadChildServiceName()
                    } else {
                        ToastUtils.showShort(this, getString(R.string.str_transaction_has_close_other_tips))
                    }
                }
            }
        })
        transactionViewModel.initParameters.observe(this, Observer {
            it?.apply {
                if (!TextUtils.isEmpty(chargeMinAmount)) {
                    // chargeMinAmount is parsed with a default of 0 and then integer-divided by
                    // 100. For example, "1999" gives a minPoundage of 19, and unparseable text
                    // gives 0.
                    val minAmount = NumberUtils.parseInt(chargeMinAmount, 0)
                    sellViewModel.minPoundage = minAmount / 100
                }
                sellViewModel.updatePoundage(chargeProportion ?: "")
            }
            // In edit mode the listing is requested only after the parameters arrive. This way the
            // poundage rules are in place before fillDetails runs.
            if (sellViewModel.isEditMode) {
                sellViewModel.loadTransaction(transactionId)
            }
        })
        sellViewModel.submitDone.observe(this, Observer { showTransactionNotice() })
        sellViewModel.transactionDetailsLive.observe(this, Observer {
            if (it != null) {
                loadService?.showSuccess()
                sellViewModel.fillDetails(it)
            } else {
                // A null detail result shows ErrorCallback when the network is up and
                // TimeoutCallback when it is not. Retry on either one restarts the chain.
                if (BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(ErrorCallback::class.java)
                } else {
                    loadService?.showCallback(TimeoutCallback::class.java)
                }
            }
        })
        sellViewModel.resultIdLive.observe(this, Observer {
            if (it != null) {
                // A non-empty id is a newly created listing and is opened directly. An empty id is
                // treated as a finished edit of the listing held in transactionId.
                if (!TextUtils.isEmpty(it)) {
                    val intent = Intent(this, TransactionDetailsActivity::class.java)
                    intent.putExtra("id", it)
                    intent.putExtra("status", "3")
                    intent.putExtra("paySuccess", "applySuccess")
                    intent.putExtra("transactionIn", true)
                    startActivity(intent)
                } else {
                    if (sellViewModel.transactionDetails != null) {
                        val intent = Intent(this, TransactionDetailsActivity::class.java)
                        intent.putExtra("id", transactionId.toString())
                        intent.putExtra("status", "3")
                        intent.putExtra("paySuccess", "applySuccess")
                        intent.putExtra("transactionIn", true)
                        startActivity(intent)
                        // Only the edit path posts TransactionUpdatedEvent, so other subscribers
                        // can refresh that listing.
                        EventBus.getDefault().post(TransactionUpdatedEvent())
                    }
                }
                // Any non-null result closes this screen, including an empty id while
                // transactionDetails is null. The progress dialog is dismissed for null results as
                // well.
                finish()
            }
            dismissProgressDialog()
        })
    }

    private fun initSearchInput() {
        binding?.etPrice?.let {
            // Re-spans only the hint at 14dp, with the dip flag set to true. Text the user types
            // keeps the field's own size.
            val spannableString = SpannableString(it.hint)
            val textSize = AbsoluteSizeSpan(14, true)
            spannableString.setSpan(textSize, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.hint = SpannedString(spannableString)
        }
        // With a 500 ms debounce, quickly typing "120" causes one recalcPoundage call with "120"
        // on the main thread, not three calls.
        binding?.let { RxTextChanges.textChanges(it.etPrice) }
            ?.debounce(500, TimeUnit.MILLISECONDS)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { editable -> sellViewModel.recalcPoundage(editable) }

    }

    /**
     * 交易须知
     */
    private fun showTransactionNotice() {
        val dialog = CommonDialog.create(this, 10).setTitle("申请交易")
        // Notice text comes from the cached "copyWrite" string, with defaults filled in using the
        // app name.
        val copyWrite = CopyWriteBean.setDefaultData(
            ApiRequests.get(this).getAsString("copyWrite"),
            AppBrand.getAppName(this)
        )
        val noticeDialog = dialog.setContent(
            NumberUtils.formatText(
                copyWrite.applyTransaction ?: ""
            )
        ).setPositiveText(getString(R.string.submit_transaction))
            .setNegativeText(getString(R.string.cancel)).setSubMessage("")
            .setCheckText(
                NumberUtils.formatText(
                    getString(R.string.str_check_protocol, "小号交易须知")
                )
            ).setOnButtonClick { dialog, which ->
                when (which) {
                    // Button code 3 acts as submit. It needs the agreement box checked, and
                    // otherwise the dialog stays open with a toast.
                    3 -> {
                        if (dialog?.isChecked == true) {
                            // verifyEnabled is read again from prefs before each submit.
                            verifyEnabled = PrefsCache.getBoolean("account_transaction_verify_enable_status")
                            if (verifyEnabled) {
                                showVerifyCodeDialog()
                            } else {
                                sellViewModel.submitRequest()
                            }
                            // Dismissed after the verify dialog opens or the request is sent, so a
                            // second tap cannot submit twice from this dialog.
                            dialog.dismiss()
                        } else {
                            ToastUtils.showShort(this, "请勾选并同意小号交易须知")
                        }
                    }
                    // Button code 5 opens the notes screen with type 3 and leaves the notice
                    // dialog open.
                    5 -> {
                        val intent = Intent(this@IWantSellActivity, BmNotesActivity::class.java)
                        intent.putExtra("type", 3)
                        startActivity(intent)
                    }
                    else -> {
                    }
                }
            }
        noticeDialog.setOutsideCancelable(true)
        noticeDialog.show()
    }

    /**
     * 显示手机校验的dialog
     */
    private fun showVerifyCodeDialog() {
        if (verifyCodeDialog == null) {
            val dialog = PhoneVerifyDialog(this,
                { verifyCodeViewModel.send2Mobile() },
                { mobile, code -> verifyCodeViewModel.checkVerifyCode(mobile, code) }
            ).setTitle("出售小号")
            // Built only on first creation from the current game and sub-account names, for
            // example "【GameA】Sub1". Later calls reuse the same dialog and text.
            val content = String.format(
                "【%s】%s",
                sellViewModel.gameName.value,
                sellViewModel.childName.value
            )
            verifyCodeDialog = dialog.setContent(content)
            // Turns the dialog into a full-width panel at the bottom with a transparent window. It
            // must run after setContent, once the window exists.
            val lp = verifyCodeDialog?.window?.attributes
            lp?.gravity = Gravity.BOTTOM
            lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            verifyCodeDialog?.window?.attributes = lp
            verifyCodeDialog?.window?.setBackgroundDrawable(null)
        }
        verifyCodeDialog?.show()
    }

    private fun initActionBar() {
        binding?.apply {
            // The threshold is half of ivBg's measured height. With ivBg at 400px, y ≤ 200 keeps
            // the transparent bar and white icons, and y = 201 switches to a white bar and dark
            // icons.
            scrollView.setScrollViewListener { _, _, y, _, _ ->
                if (y <= ivBg.measuredHeight / 2) {
                    actionBar.getMiddleTitle()?.setTextColor(ContextCompat.getColor(this@IWantSellActivity, R.color.white))
                    actionBar.setActionBarBackgroundColor(ContextCompat.getColor(this@IWantSellActivity, R.color.transparent))
                    actionBar.setBackBtnResource(R.drawable.back_white)
                    actionBar.setRightBtnResource(R.drawable.ic_more_white)
                } else if (y > ivBg.measuredHeight / 2) {
                    actionBar.getMiddleTitle()?.setTextColor(ContextCompat.getColor(this@IWantSellActivity, R.color.black))
                    actionBar.setActionBarBackgroundColor(ContextCompat.getColor(this@IWantSellActivity, R.color.white))
                    actionBar.setBackBtnResource(R.drawable.back_black)
                    actionBar.setRightBtnResource(R.drawable.icon_more)
                }
            }

            // The list is reused and rebuilt on every tap, so the item label matches the
            // preference value at that moment.
            val menuList: MutableList<MenuItem> = ArrayList(1)
            actionBar.setActionBarBackgroundColor("#00000000")
            actionBar.setBackBtnResource(R.drawable.back_white)
            actionBar.setRightBtnResource(R.drawable.ic_more_white)
            // A local copy taken once at setup. After the first tap adds phoneCheckKey, later taps
            // skip the badge-clearing and saving.
            val hiddenKeys = UserManager.hiddenKeys.toMutableList()
            if (!hiddenKeys.contains(phoneCheckKey)) {
                actionBar.setHasDownload(true)
            }
            actionBar.getRightBtn()?.setOnClickListener { v ->

                if (!hiddenKeys.contains(phoneCheckKey)) {
                    actionBar.setHasDownload(false)
                    hiddenKeys.add(phoneCheckKey)
                    UserManager.saveHiddenKeys(hiddenKeys)
                }

                verifyEnabled = PrefsCache.getBoolean("account_transaction_verify_enable_status")
                menuList.clear()
                menuList.add(
                    MenuItem(
                        R.drawable.ic_menu_phone_number_check,
                        if (verifyEnabled) {
                            getString(R.string.str_turn_off_phone_verification)
                        } else {
                            getString(R.string.str_turn_on_phone_verification)
                        }
                    )
                )
                // SellMenuClickListener handles the chosen item, and the next menu open reads the
                // flag back from PrefsCache.
                PopupMenuHelper.show(
                    v,
                    this@IWantSellActivity,
                    menuList,
                    SellMenuClickListener
                )
            }
            actionBar.setMiddleTitle(getString(R.string.iwant_sell), "#ffffff")
            actionBar.getBackBtn()?.setOnClickListener { finish() }
        }
    }

    private fun initPhotoPicker() {
        binding?.apply {
            // Photo selections and deletions flow through the callbacks below into sellViewModel's
            // screenshot lists.
            nineImg?.apply {
                setup(this@IWantSellActivity, 1, null, 9)
                setAddDrawable(R.drawable.ic_iwant_sell_add_pic)
                setDeleteDrawable(R.drawable.ic_iwant_sell_delete_pic)
                setPhotoCallBack(object : PhotoAdapter.PhotoCallBack {


                    // Fewer than three photos only triggers a warning toast. The list is stored
                    // regardless.
                    override fun onPhotosSelected(photots: ArrayList<String>) {
                        if (photots.size < 3) {
                            ToastUtils.showShortApp("卖号添加图片不少于3张")
                        }
                        sellViewModel.setScreenshotUrls(photots)
                    }

                    override fun onDelete(i: Int) {
                        val oldSize = sellViewModel.screenshotUrls?.size ?: 0
                        val imageUrls = sellViewModel.screenshotUrls
                        val oldUrls = sellViewModel.screenshotBeans
                        // Indexes outside the current URL list are ignored, and so is a null list.
                        if (oldSize > 0 && imageUrls != null && i < oldSize) {
                            val selected = imageUrls[i] ?: ""
                            // Only URLs containing "account-transaction" are matched against
                            // screenshotBeans. Each bean whose image_url equals the URL adds its
                            // id to deleteScreenshotIds, so two matching beans add two ids.
                            if (selected.contains("account-transaction")) {
                                if (oldUrls != null) {
                                    var j = 0
                                    val oldUrlsSize = oldUrls.size
                                    while (j < oldUrlsSize) {
                                        if (imageUrls[i] == oldUrls[j].image_url) {
                                            sellViewModel.deleteScreenshotIds.add(oldUrls[j].id)
                                        }
                                        j++
                                    }
                                }
                                imageUrls.removeAt(i)
                            }
                        }
                    }
                })
            }
        }
    }


    private fun onClick() {
        binding?.apply {
            // Own upload requires screenshots and shows the grid. Agent upload enables the agent
            // option and hides the grid.
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.btn_myimg) {
                    //我要卖号 截图-自己上传
                    EventReporter.onEvent(this@IWantSellActivity, "我要卖号", "截图-自己上传")
                    viewModel?.needScreenshots = true
                    nineImg.visibility = View.VISIBLE
                    // isPressed is true only during a real tap. A programmatic check therefore
                    // neither scrolls nor clears agentEnabled.
                    if (btnMyimg.isPressed) {
                        val handler = Handler()
                        // Posted so the scroll runs after the grid, which has just been made
                        // visible, is laid out. Otherwise fullScroll would miss its height.
                        handler.post { scrollView.fullScroll(View.FOCUS_DOWN) }
                        viewModel?.agentEnabled?.value = false
                    }
                } else if (checkedId == R.id.btn_kefuimg) {
                    viewModel?.agentEnabled?.value = true
                    //我要卖号 截图-客服代传
                    EventReporter.onEvent(this@IWantSellActivity, "我要卖号", "截图-客服代传")
                    viewModel?.needScreenshots = false
                    nineImg.visibility = View.GONE
                }
            }
        }
    }

    public override fun getDataBindingConfig(): DataBindingConfig? {
        // The binding's viewModel variable, which onClick reads, is this same sellViewModel.
        val config = DataBindingConfig(getLayoutId(), sellViewModel)
        config.addBindingParam(BR2.viewModel, sellViewModel)
        return config
    }

    override fun onPermissionsGranted(requestCode: Int, list: List<String>) {
        // Reached via EasyPermissions after a grant, and opens the picker the grid had asked for.
        // A denial does nothing.
        binding?.nineImg?.photoAdapter?.openPicker()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker results are handed to the grid, which reports them back through onPhotosSelected.
        binding?.nineImg?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {}

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Lets EasyPermissions dispatch to onPermissionsGranted and onPermissionsDenied above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe
    fun setGameName(gameBus: GameSelectedEvent) {
        // Events with an empty game name are ignored. The gravity changes right-align the two name
        // fields once a value is present.
        if (gameBus.gameName.isNotEmpty()) {
            val oldGameId = sellViewModel.gameId
            binding?.tvGameName?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            binding?.tvTrumpetName?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            sellViewModel.selectGame(gameBus.gameId, gameBus.gameName)
            // The sub-account list is refreshed only when the game id changes. Its listData
            // observer may then auto-select a single sub-account.
            if (oldGameId != gameBus.gameId) {
                selectTrumpetViewModel.gameId = gameBus.gameId.toString()
                selectTrumpetViewModel.refresh()
            }
        }
    }

    @Subscribe
    fun setSelectTrump(bus: TrumpetSelectedEvent) {
        // A childUserId of 0 is ignored and the current selection stays.
        if (bus.childUserId != 0) {
            sellViewModel.childName.value = bus.childName
            sellViewModel.childId = bus.childUserId
            sellViewModel.loadChildServiceName()
        }
    }

    @Subscribe
    fun delPosition(position: PhotoDeleteEvent) {

        sellViewModel.screenshotUrls?.let {
            // Positions at or beyond the list size are ignored. For example, size 3 with position
            // 3 does nothing.
            if (it.size > position.position) {
                // Server-side images record their bean ids for deletion, as in onDelete.
                if ((it[position.position] ?: "").contains("account-transaction")) {
                    sellViewModel.screenshotBeans?.let { oldArray ->
                        for (i in 0 until oldArray.size) {
                            if (it[position.position] == oldArray[i].image_url) {
                                sellViewModel.deleteScreenshotIds.add(oldArray[i].id)
                            }
                        }
                    }
                }
                // Here the URL is removed whatever its origin, and the grid is redrawn from the
                // updated list.
                it.removeAt(position.position)
                binding?.nineImg?.showPhotos(it)
            }
        }

    }

    /**
     * Returns the localized "sell" title string as this screen's class name.
     */
    override fun getClassName(): String {
        return getString(R.string.iwant_sell)
    }
}
