/*
 * Shows the detail screen for one treasure-draw item and runs its purchase flow. refreshData asks
 * three view models to load the item detail, the VIP level and the real-name status, and the
 * LiveData observers registered in observe() write the results into fields and views. The fields
 * treasureDetail, realNameEnabled, realNameVerified and remainingCount are kept for later clicks.
 * A purchase goes from the button click through the emulator and restriction checks and the gates
 * in tryBuyTreasure to readyToBuyTreasure, then the treasureBuy observer opens TreasureBuyDialog,
 * onBuy calls buyTreasure, and the success or error observer reloads. onResume re-reads the intent
 * and reloads on every resume, and onDestroy posts EventBus events that carry itemPosition back to
 * whoever listens.
 */
package com.torvenix.accounttransaction.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.accounttransaction.bean.TreasureBuyBean
import com.torvenix.accounttransaction.bean.TreasureDetailBean
import com.torvenix.accounttransaction.ui.rvadapter.ImageBannerAdapter
import com.torvenix.accounttransaction.ui.rvadapter.TreasureUserRecordAdapter
import com.torvenix.accounttransaction.ui.widget.ShrinkTextView
import com.torvenix.accounttransaction.viewModel.TreasureDetailViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.ActivityTakeTreasureDetailLayoutBinding
import com.torvenix.pellanix.accounttransaction.databinding.TreasureDetailAccountInfoPartLayoutBinding
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.eventbus.transaction.TreasureCloseEvent
import com.torvenix.pellanix.basecommons.viewmodel.ModuleRealNameViewModel
import com.torvenix.pellanix.basecommons.viewmodel.VipAllPrivilegeViewModel
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.forum.viewbigimage.ViewBigImageActivity
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.torvenix.pellanix.BR
import app.lib.common.base.media.MatisseCallback
import app.core.common.base.config.DataBindingConfig
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.dialog.CommonDialog
import app.dialog.DialogHelper
import common.app.base.tools.device.EmulatorChecker
import app.prefs.UserManager
import app.shared.trade.event.TreasureBuyEvent
import common.app.transaction.ui.dialog.TreasureBuyDialog
import common.app.transaction.ui.dialog.TreasureRulesDialog
import common.app.transaction.util.CountDownHelper
import org.greenrobot.eventbus.EventBus

/**
 * Opened by this route path; it reads its item id, list position and refresh flag from the EXTRA_
 * keys in the companion object.
 */
@Route(path = "/transaction/TakeTreasureDetailActivity")
class TakeTreasureDetailActivity : BmBaseActivity<ActivityTakeTreasureDetailLayoutBinding>(), MatisseCallback,
    TreasureBuyDialog.OnBuyListener {
    /**
     * Read from EXTRA_IS_REFRESH in onResume; when true, onDestroy posts a TreasureBuyEvent
     * carrying the latest detail.
     */
    private var shouldRefresh = false
    /**
     * List position from EXTRA_POSITION, -1 when absent; it is copied into both events posted from
     * onDestroy.
     */
    private var itemPosition: Int = 0
    private var bannerAdapter: ImageBannerAdapter? = null
    private var userRecordAdapter: TreasureUserRecordAdapter? = null
    /**
     * LoadSir service wrapping this activity's content, switched between the loading, error,
     * timeout and success states.
     */
    private var loadService: LoadService<*>? = null
    /**
     * Rules dialog, shared by both rules links; it is given the lottery numbers once a loaded
     * detail has status 1.
     */
    private var dialog: TreasureRulesDialog? = null
    private var buyDialog: TreasureBuyDialog? =null
    /**
     * Set only when a non-null detail arrives, so after a failed reload tryBuyTreasure and
     * onDestroy still see the previous item.
     */
    private var treasureDetail: TreasureDetailBean? = null
    //实名认证开关是否打开
    private var realNameEnabled:Boolean = false
    //是否已经实名认证过
    private var realNameVerified:Boolean = false
    /**
     * Cancelled before each restart and in onDestroy, so at most one countdown from this activity
     * is running.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * URLs passed to the full-size image viewer, filled lazily from the banner adapter on the
     * first banner click.
     */
    private val imageUrls = ArrayList<String>()
    /**
     * Activity-scoped view models, so their LiveData observers in observe() are bound to this
     * activity's lifecycle.
     */
    private val treasureViewModel: TreasureDetailViewModel by viewModels<TreasureDetailViewModel>()
    private val vipViewModel: VipAllPrivilegeViewModel by viewModels<VipAllPrivilegeViewModel>()
    private val realNameViewModel: ModuleRealNameViewModel by viewModels<ModuleRealNameViewModel>()
    //剩余购买次数
    private var remainingCount: Int = -1

    companion object {
        const val EXTRA_ID: String = "id"
        const val EXTRA_POSITION: String = "position"
        const val EXTRA_IS_REFRESH:String = "is_refresh"

        /**
         * Values compared with treasureStatus in the detail observer: 0 shows treasure_process, 1
         * shows treasure_end and 2 shows treasure_closed.
         */
        const val STATUS_NONE: Int = 0
        const val STATUS_PROCESS: Int = 1
        const val STATUS_END: Int = 2
    }

    override fun getClassName(): String {
        return resources.getString(R.string.bm_take_treasure_detail)
    }

    /**
     * Exposes the view model and this activity to the layout as the viewModel and click binding
     * variables.
     */
    override fun getDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), treasureViewModel)
        config.addBindingParam(BR.viewModel, treasureViewModel)
        config.addBindingParam(BR.click, this)
        return config
    }

    /**
     * Left empty; data is loaded from onResume through refreshData instead.
     */
    override fun loadData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_take_treasure_detail_layout
    }

    /**
     * The loading callback is shown last, so the screen stays on the loading state until the
     * detail observer calls showSuccess or an error state.
     */
    override fun initView() {
        initActionBar()
        setupBannerRecycler()
        setupUserRecordRecycler()

        binding?.let {
            //下拉刷新
            it.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Pull-to-refresh re-runs all three loads; the detail observer ends the
                    // refresh animation.
                    refreshData()
                }
            })
        }

        // The null check keeps the activity from being registered with LoadSir twice; the reload
        // listener shows the loading state again before retrying.
        if (loadService == null) {
            loadService =
                LoadSir.getDefault().register(this, object : Callback.OnReloadListener {
                    override fun onReload(v: View) {
                        loadService?.showCallback(LoadingCallback::class.java)
                        refreshData()
                    }
                })
        }

        binding?.let { b ->
            b.accountInfoPart.let { l ->
                l.tvDetailDescription.setShrinkTextListener(object : ShrinkStateListener(l){

                })
            }
        }

        dialog = TreasureRulesDialog(this)
        // The activity is passed as the buy listener, so the quantity chosen in the dialog comes
        // back through onBuy.
        buyDialog = TreasureBuyDialog(this,this)

        // show loading view
        loadService?.showCallback(LoadingCallback::class.java)
    }

    private fun setupBannerRecycler() {
        bannerAdapter = ImageBannerAdapter()

        binding?.let { binding ->
            binding.rvImageBanner?.let { rv ->
                rv.setNestedScrollingEnabled(false)
                // A fixed size lets the RecyclerView skip re-measuring itself when the banner
                // items change.
                rv.setHasFixedSize(true)
                rv.setFocusable(false)
                rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                rv.adapter = bannerAdapter
            }
        }

        bannerAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // URL of the tapped item; it may be null, in which case indexOf below finds
                // nothing and no viewer opens.
                val url = bannerAdapter?.getItem(position)?.image_url
                // The URL list is built on the first click from the adapter's current items. It is
                // cleared whenever the banner data is replaced.
                if (imageUrls.size <= 0) {
                    bannerAdapter?.let { adapter ->
                        adapter.data?.forEach {
                            it.image_url?.let {
                                imageUrls.add(it)
                            }
                        }
                    }
                }
                // indexOf returns the first match, so if two screenshots share a URL, tapping the
                // second opens the viewer at the first one's index.
                val index:Int = imageUrls.indexOf(url)
                if (index >= 0) {
                    val bundle = Bundle()
                    bundle.putInt("selet", 2)
                    // The start index travels under code and the full URL list under imageuri,
                    // with selet fixed at 2.
                    bundle.putInt("code", index)
                    bundle.putStringArrayList("imageuri", imageUrls)
                    val imageIntent = Intent(this@TakeTreasureDetailActivity, ViewBigImageActivity::class.java)
                    imageIntent.putExtras(bundle)
                    startActivity(imageIntent)
                }
            }
        })
    }

    private fun setupUserRecordRecycler() {
        // A vertical record list; unlike the banner it keeps nested scrolling enabled so it
        // scrolls with the outer content.
        userRecordAdapter = TreasureUserRecordAdapter()

        binding?.let { binding ->
            binding.rvUserRecord?.let { rv ->
                rv.layoutManager = LinearLayoutManager(this)
                rv.adapter = userRecordAdapter
                rv.setNestedScrollingEnabled(true)
            }
        }
    }

    private fun initActionBar() {
        binding?.let { binding ->
            binding.actionBar?.let { h ->
                h.setBackBtnResource(R.drawable.back_black)
                h.setMiddleTitle(getString(R.string.bm_take_treasure_detail))
                h.backBtn?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Finishing here runs onDestroy, which posts the list-update events.
                        finish()
                    }
                })
            }
        }
    }

    override fun observe() {
        // Re-checks the button label when the VIP data arrives, because the detail and the VIP
        // level load independently and may arrive in either order; it reads currentVipLevel rather
        // than the emitted value and does nothing until a detail has been stored.
        vipViewModel.vipLevelLiveData.observe(this, object : Observer<Int?> {
            override fun onChanged(t: Int?) {
                // 底部按钮由立即参与变成立即开通VIP
                treasureDetail?.let { treasure ->
                    // verifyType: 1 要求vip才能参与玩法，2 要求实名认证才能参与
                    val conditionSatisfied = (treasure.verifyType == 1 && vipViewModel.currentVipLevel <= 0) &&
                    (treasure.treasureStatus == 0)
                    // True only when the item requires VIP (verifyType 1), the current level is 0
                    // or below, and the item status is 0; this handler only ever sets the VIP
                    // label.
                    if (conditionSatisfied) {
                        binding?.btnTreasure?.text = getString(R.string.str_become_vip_immediately)
                    }
                }
            }
        })

        // realNameVerified is updated only while the switch is "on"; when the switch is off,
        // tryBuyTreasure skips the real-name gate, so the stale value is not consulted.
        realNameViewModel.authenLiveData.observe(this, object : Observer<ModuleUserAuthenBean?>{
            override fun onChanged(t: ModuleUserAuthenBean?) {
                t?.let { bean ->
                    realNameEnabled = "on" == bean.realNameSwitch
                    if (realNameEnabled) {
                        realNameVerified = bean.status == 1
                    }
                }

            }
        })

        treasureViewModel.errorMessage.observe(this, object : Observer<String> {
            override fun onChanged(t: String?) {
                // The progress dialog is dismissed first, whichever request failed; confirming the
                // dialog reloads so the page matches the server state.
                dismissProgressDialog()
                //购买失败
                DialogHelper.createOneBtnDialog(this@TakeTreasureDetailActivity, "夺宝失败", t ?: "", getString(R.string.confirm), object : CommonDialog.DialogClickListener {
                    override fun onViewClick(dialog: CommonDialog?, which: Int) {
                        refreshData()
                    }
                }).show()
            }
        })

        // The success message is a comma-separated list of purchased codes, shown in the dialog
        // text and also counted.
        treasureViewModel.successMessage.observe(this, object : Observer<String> {
            override fun onChanged(t: String?) {
                dismissProgressDialog()

                //购买成功
                t?.let {

                    val successDialog = DialogHelper.createOneBtnDialog(this@TakeTreasureDetailActivity, getString(R.string.str_treasure_success), "", getString(R.string.confirm), null)

                    successDialog.setContent(getString(R.string.str_buy_treasure_number_dialog_content, it))
                    successDialog.show()

                    // Each code adds one, e.g. a message of "12,13,14" adds 3 to remainingCount
                    // before the page reloads.
                    remainingCount = remainingCount + it.split(",").size
                    refreshData()
                }
            }
        })

        // Answer to readyToBuyTreasure; the buy dialog opens only when buyNum is positive,
        // otherwise a toast reports that the purchase limit was reached.
        treasureViewModel.treasureBuy.observe(this, object :Observer<TreasureBuyBean?>{
            override fun onChanged(t: TreasureBuyBean?) {
                dismissProgressDialog()
                t?.let {
                    if (it.buyNum > 0)
                    {
                        // Example: a limitNum of 10 and a buyNum of 4 give a remainingCount of 6,
                        // which onDestroy later reports.
                        remainingCount = it.limitNum - it.buyNum
                        buyDialog?.setBuyInfo(it)
                        buyDialog?.show()
                    }else{
                        ToastUtils.showShort(this@TakeTreasureDetailActivity, "该账号购买的夺宝码已达到上限,无法购买")
                    }
                }
            }
        })

        treasureViewModel.treasureDetail.observe(this, object : Observer<TreasureDetailBean?> {
            override fun onChanged(t: TreasureDetailBean?) {
                // The refresh animation ends as a success only when a detail arrived.
                binding?.refreshLayout?.finishRefresh(null != t)
                if (t != null) {
                    treasureDetail = t
                    loadService?.showSuccess()

                    //1.夺宝已结束时设置开奖数据
                    if (t.treasureStatus == 1) {
                        // Lottery numbers are set only for status 1; other statuses leave the
                        // rules dialog's previous data as it was.
                        dialog?.setLotteryData(t.numberA, t.numberB, t.goodsNo.toLong())
                    }

                    //2.设置夺宝商品的状态: 0 进行中, 1 已结束, 2 已关闭
                    binding?.accountInfoPart?.let { layer ->
                        layer.tvStatus?.text = when(t.treasureStatus) {
                            STATUS_NONE -> { getString(R.string.treasure_process) }
                            STATUS_PROCESS -> { getString(R.string.treasure_end) }
                            STATUS_END -> { getString(R.string.treasure_closed) }
                            else -> { "" }
                        }
                    }

                    //3.设置按钮文案： verifyType: 1 要求vip才能参与玩法，2 要求实名认证才能参与
                    if (t.verifyType == 1 && vipViewModel.currentVipLevel <= 0
                        && t.treasureStatus == 0) {
                        // Same rule as in the VIP observer, applied here for the case where the
                        // VIP level was already loaded before the detail arrived.
                        binding?.btnTreasure?.text = getString(R.string.str_become_vip_immediately)
                    }

                    //4.设置banner
                    imageUrls.clear()
                    // The URL list was just emptied, so the next banner tap rebuilds it from these
                    // new items.
                    bannerAdapter?.setNewInstance(t.goodsScreenshotsList?.toMutableList())

                    //5.设置商品说明
                    binding?.accountInfoPart?.let { l ->
                        l.tvDetailDescription.setText(t.productDesc)
                        // INVISIBLE rather than GONE keeps the toggle's space in the layout when
                        // the description is short enough not to shrink.
                        l.tvShowAll.visibility = if (l.tvDetailDescription.canShrink()) View.VISIBLE else View.INVISIBLE
                    }

                    //6.设置夺宝倒计时
                    if (t.treasureStatus == 0) {
                        // Only an item with status 0 starts a countdown; startCountDown cancels
                        // any earlier timer first.
                        startCountDown(t)
                    }

                    //7.设置夺宝记录
                    userRecordAdapter?.setNewInstance(t.userTreasureRecordList?.toMutableList())
                } else {
                    // With no detail, the network state picks the page: the error page when
                    // online, the timeout page when offline.
                    if (BmNetWorkUtils.isNetworkAvailable()) {
                        loadService?.showCallback(ErrorCallback::class.java)
                    } else {
                        loadService?.showCallback(TimeoutCallback::class.java)
                    }
                }
            }
        })
    }

    /**
     * Nested class rather than inner, so it holds no reference to the activity; it opens the
     * phone-binding screen by route path.
     */
    class BindPhoneClickListener : CommonDialog.DialogClickListener {
        override fun onViewClick(dialog: CommonDialog?, which: Int) {
            RouteNavigator.navigate("/userCenter/BindTelActivity")
        }
    }

    class RealNameClickListener : CommonDialog.DialogClickListener {
        override fun onViewClick(dialog: CommonDialog?, which: Int) {
            // Only a which value of 3 opens the real-name screen.
            if (which==3)
            {
                val bundle = Bundle()
                // The same module code that refreshData passes to moduleUserAuthentication, so the
                // status checked before buying belongs to this screen's module.
                bundle.putString("moduleCode", "treasure_real_name_type")
                bundle.putInt("authentication_type", 1)
                RouteNavigator.navigate(bundle, "/userCenter/RealNameActivity")
            }
        }
    }

    //点击夺宝
    private fun tryBuyTreasure() {

        // The checks run in a fixed order (detail loaded, login, VIP, real name, phone), and each
        // failing check shows its prompt and returns, so readyToBuyTreasure is reached only when
        // every check passes.
        val detail = treasureDetail ?: return //detail是否为null

        //判断是否登录：
        val user = UserManager.getCurrentUser()
        // Only a user object that exists and is not logged in is sent to the login screen.
        if (null != user && !user.isLogin()) {
            RouteNavigator.navigate("/userCenter/LoginActivity")
            return
        }

        // 1. 判断是否需要成为VIP: verifyType: 1 要求vip才能参与玩法，2 要求实名认证才能参与
        if (vipViewModel.currentVipLevel == 0 && detail.verifyType == 1) {
            vipViewModel.showRechargeDialog(this)
            return
        }

        //4.弹出实名认证弹框
        if (detail.verifyType == 2 && realNameEnabled && !realNameVerified)
        {

            var string = getString(R.string.str_treasure_real_name_content)
            val realNameContent = StringBuilder(string)

            //判断认证的类型
            val authType = UserManager.getAuthType()
            authType?.let {
                // An auth type of 1 appends extra text to the dialog body; other types, or none,
                // keep the base text.
                if (it == 1)
                {
                    realNameContent.append(getString(R.string.str_treasure_common_real_name))
                }
            }

            val realNameDialog = DialogHelper.createTwoBtnDialog(this, "夺宝提示", "", "取消夺宝", "前往认证", RealNameClickListener())
            realNameDialog.setContent(realNameContent)
            realNameDialog.show()
            return
        }

        // 2. 检查手机号码为空
        val userInfo = UserManager.getCurrentUser()
        // isEmpty is true for both a null and an empty phone, so a missing user info object also
        // triggers the bind prompt.
        if (TextUtils.isEmpty(userInfo?.phone)) {
            DialogHelper.createNoTitleDialog(this, "购买夺宝码需要绑定手机号,以便在交易出现问题时核实信息。",
                "取消", "立即绑定", BindPhoneClickListener()).show()
            return
        }

        // 3. 开始购买
        treasureViewModel.readyToBuyTreasure()
        // The progress dialog is dismissed by the treasureBuy or errorMessage observer once the
        // request answers.
        showProgressDialog(getString(R.string.str_please_waiting))
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_show_all -> {
                //查看、收起文本展开
                binding?.let {
                    it.accountInfoPart?.tvDetailDescription?.toggle()
                }
            }
            R.id.btn_treasure -> {
                // The emulator check runs before the restriction and purchase checks, so emulator
                // devices only ever see this tip.
                if (EmulatorChecker.getInstance().isEmulator(this, null)) {
                    DialogHelper.createTipDialog(
                        this,
                        "夺宝提示",
                        "防止恶意注册多个小号参与夺宝，维护夺宝的公平公正，模拟器、云手机设备不能参与夺宝",
                        null
                    ).show()
                    return
                } else if (UserManager.isRestricted()) {
                    return
                } else {
                    // 尝试进行夺宝
                    tryBuyTreasure()
                }
            }
            R.id.linearLayout -> {
                //前往游戏详情
                val value = treasureViewModel.treasureDetail.value
                // Navigation happens only when the loaded detail has app info; the id falls back
                // to 0 as a string.
                value?.appInfo?.app?.let {
                    val bundle = Bundle()
                    bundle.putString("appId", (value.appInfo?.app?.id ?: 0).toString())
                    RouteNavigator.navigate(bundle, "/appCenter/BmAppDetailActivity")
                }
            }
            // Both rules links open the same rules dialog instance.
            R.id.tv_treasure_calculation_rules, R.id.tv_calculation_rules -> {
                dialog?.show()
            }
            R.id.tv_take_treasure_count_down -> {
                ToastUtils.showShort(this, "若倒计时结束后，未满足开奖所需人次，本商品将立即进行开奖")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The buy event is posted only when the caller asked for a refresh and a detail was loaded
        // at least once.
        treasureDetail?.let {
            if (shouldRefresh) {
                val treasureEvent = TreasureBuyEvent(1)
                treasureEvent.setRemainingCount(remainingCount)
                treasureEvent.setItemPosition(itemPosition)
                treasureEvent.setTreasureDetail(it)
                EventBus.getDefault().post(treasureEvent)
            }
        }

        // 没有详情或夺宝不在进行中时通知关闭
        if (treasureDetail?.treasureStatus != 0) {
            val treasureCloseEvent = TreasureCloseEvent()
            treasureCloseEvent.goodNo = treasureDetail?.goodsNo ?: ""
            treasureCloseEvent.itemPosition = itemPosition
            // Posted sticky, so a subscriber that registers later still receives it.
            EventBus.getDefault().postSticky(treasureCloseEvent)
        }

        // Cancelling here keeps onFinish from calling refreshData after the activity is gone.
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume, so each return to the screen reloads the item named by the
        // current intent.
        itemPosition = intent?.getIntExtra(EXTRA_POSITION, -1) ?: -1
        shouldRefresh = intent?.getBooleanExtra(EXTRA_IS_REFRESH, false) ?: false
        var id = intent?.getStringExtra(EXTRA_ID) ?: ""
        treasureViewModel.treasureId = id
        refreshData()
    }

    /**
     * The three loads run independently and report through their own observers, so the
     * button-label rule is applied both in the VIP observer and in the detail observer.
     */
    private fun refreshData(): Unit {
        realNameViewModel.moduleUserAuthentication("treasure_real_name_type")
        vipViewModel.loadAllPrivilege()
        treasureViewModel.loadTreasureDetail()
    }

    /**
     * Called by TreasureBuyDialog with the chosen quantity; the result returns through the
     * successMessage or errorMessage observer.
     */
    override fun onBuy(num: Int) {
        // 尝试进行夺宝
        showProgressDialog(getString(R.string.str_please_waiting))
        treasureViewModel.buyTreasure(num)
    }

    /**
     * 倒计时
     * @param bean TreasureDetailBean
     */
    private fun startCountDown(bean: TreasureDetailBean) {
        // Cancels the previous timer so repeated reloads do not stack countdowns on the same view.
        countDownTimer?.cancel()
        countDownTimer = CountDownHelper.start(bean.countdown ,object: CountDownHelper.OnCountDownListener {
            override fun onTick(match: String?, min: Long) {
                // The formatted remaining time goes into the bean's tvCountDown through postValue.
                bean.tvCountDown.postValue(match)
            }

            override fun onFinish() {
                // The field is cleared before reloading, so the fresh detail can start a new timer
                // if the item is still in progress.
                countDownTimer = null
                refreshData()
            }
        })
    }

    /**
     * Maps the shrink state to the toggle label: "收起" while shrink is true, "展开" otherwise.
     */
    abstract class ShrinkStateListener(
        private val binding : TreasureDetailAccountInfoPartLayoutBinding) : ShrinkTextView.ShrinkTextListener {

        override fun onShrinkStateChanged(shrink: Boolean) {
            if (shrink) {
                binding.tvShowAll.text = "收起"
            } else{
                binding.tvShowAll.text = "展开"
            }
        }
    }
}
