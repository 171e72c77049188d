/*
 * Shows one trade listing's details, with a header view for the goods and a list of related
 * listings below it, and lets the user set or cancel a price-drop reminder. Intent extras set the
 * listing id and flags in initView. Every onResume shows a loading state and then either checks
 * the listing status first (system entry) or loads the details directly. Results come back through
 * the view model's LiveData, and the shopLiveData observer binds the header, the related list, the
 * download button and the treasure guide. The header binding shares headObservable with the
 * activity layout, so both show the same state, and download progress from the base class is
 * routed to the header's progress button.
 */
package com.torvenix.accounttransaction.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.accounttransaction.bean.GoodsDetailsBean
import com.torvenix.accounttransaction.ui.rvadapter.AtHomeAdapter
import com.torvenix.accounttransaction.ui.widget.TreasureGuideAttachView
import com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel
import com.torvenix.accounttransaction.viewModel.TreasureGuideViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.ActivityCommodityDetailsBinding
import com.torvenix.pellanix.accounttransaction.databinding.CommodityDetailsHeadBinding
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.core.common.base.config.DataBindingConfig
import lib.common.base.constant.URLConstant
import lib.common.base.utils.PointUtils
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.dialog.DialogFactory
import app.dialog.InputDialog
import com.torvenix.pellanix.BR
import app.core.common.data.check.AppCheckHelpers
import app.prefs.NumberUtils
import app.prefs.UserManager
import lib.core.event.CloseActivityEvent
import app.common.util.PriceFormatter
import app.download.install.AppInstallChecker
import org.greenrobot.eventbus.Subscribe

/**
 * 商品详情
 */
@Route(path = "/transaction/CommodityDetailsActivity")
class CommodityDetailsActivity : BaseObserverFragmentActivity<ActivityCommodityDetailsBinding>() {

    /**
     * Set only from shopLiveData and null until the first detail response arrives, so the price
     * dialog and progress updates do nothing before then.
     */
    private var goodsDetails: GoodsDetailsBean? = null
    private var adapter: AtHomeAdapter? = null
    /**
     * Starts from the is_clinch extra; on the system path the status check recomputes it, and
     * status "4" makes it true.
     */
    private var isClinched = false
    /**
     * From the system extra; when true, every load runs queryGoodsStatus before loading the
     * details.
     */
    private var isSystem = false
    /**
     * A value of zero or less skips the treasure guide request after details load.
     */
    private var gameId : Long = 0
    val viewModel: CommodityDetailsViewModel by viewModels()
    private var guideView: TreasureGuideAttachView? = null
    private val treasureGuideViewModel by viewModels<TreasureGuideViewModel>()
    var headBinding: CommodityDetailsHeadBinding? = null
    /**
     * From the id extra, and empty when it is missing; the reminder calls parse it to Long with 0
     * passed as the fallback.
     */
    private var goodsId = ""
    /**
     * Set only by queryGoodsStatus, when the status is "5"; the shopLiveData observer then forces
     * the header into its closed state.
     */
    private var isDelisted = false
    /**
     * LoadSir wrapper around contentLayout that switches between the loading, error and timeout
     * callbacks and the real content.
     */
    var mLoadSir: LoadService<*>? = null



    override fun getClassName(): String {
        return getString(R.string.commodity_details)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_commodity_details
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // The activity layout binds the view model and headObservable; the header view is inflated
        // separately in initRecyclerView and gets the same two objects.
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BR.vm, viewModel)
        config.addBindingParam(BR.observable, viewModel.headObservable)
        return config
    }

    override fun initView() {
        // A null intent falls back to the same defaults as missing extras.
        gameId = intent?.getLongExtra("game_id", 0L) ?: 0L
        isClinched = intent?.getBooleanExtra("is_clinch", false) ?: false
        isSystem = intent?.getBooleanExtra("system", false) ?: false

        goodsId = intent?.getStringExtra("id") ?: ""
        // The title extra is stored as the view model's remind flag.
        viewModel.remind = intent?.getBooleanExtra("title", false) ?: false
        initActionBar()
        initRecyclerView()

        guideView = TreasureGuideAttachView(this)
        // The lambda is LoadSir's reload listener, run when the user taps a callback view. It
        // repeats the onResume load path, but on the system path it skips the status check when
        // goodsId is empty.
        mLoadSir = LoadSir.getDefault().register(binding?.contentLayout) {
            mLoadSir?.showCallback(LoadingCallback::class.java)
            if (isSystem) {
                if (!TextUtils.isEmpty(goodsId)) {
                    queryGoodsStatus()
                }
            } else {
                loadCommodityDetail()
            }
        }
    }

    override fun loadData() {}

    @Subscribe
    fun EventBusCloseActivity(event: CloseActivityEvent?) {
        finish()
    }

    override fun observe() {
        // detailClickEvent cancels the reminder, using the goods id parsed from the string extra.
        viewModel.headObservable.detailClickEvent.observe(this) {
            PointUtils.point(this, "商品详情","不再提醒")
            viewModel.cancelPriceRemind(NumberUtils.getSafeLong(goodsId, 0L))
        }
        viewModel.recommendLiveData.observe(this) {
            it?.run {
                // A null description is passed as an empty string.
                viewModel.bindRecommend(recommendDesc ?: "", recommendCount, recommendStatus)
            }

        }
        viewModel.priceSet.observe(this) {
            // The priceSet value sets the header's visible flag, and a toast confirms the change.
            viewModel.headObservable.setVisible(it)
            ToastUtils.showToast(this, "设置成功~")
        }
        viewModel.shopLiveData.observe(this) {
            // Each detail response clears the loading state and, when gameId is positive, requests
            // treasures; gameId is narrowed to Int for that call.
            mLoadSir?.showSuccess()
            if (gameId > 0) {
                treasureGuideViewModel.listTreasureByGame(gameId.toInt())
            }
            val relGoodsList = it.relGoodsList
            // An empty related list hides the detail section; a non-empty or null list goes to the
            // adapter, and null is passed on as a null list.
            if (relGoodsList != null && relGoodsList.isEmpty()) {
                viewModel.headObservable.detailState = View.GONE
            } else {
                adapter?.setNewInstance(it.relGoodsList?.toMutableList())
            }

            // The goods are stored before bindGoodsDetails and setAppStatus run, because both read
            // the field.
            it.goodsDetails?.let { goods ->
                goodsDetails = goods
                bindGoodsDetails()
                setAppStatus()
            }

            // Runs after bindGoodsDetails, so for a delisted listing it overrides the sold flag
            // and status text just set from the goods; the status text gets 0 as its price.
            if (isDelisted) {
                viewModel.headObservable.clinchFlag.set(isDelisted)
                viewModel.headObservable.setVisible(false)
                viewModel.soldFlag.set(isDelisted)
                viewModel.closed = isDelisted
                viewModel.updateStatusText(0L)
                viewModel.buyEnabled.set(isDelisted)
            }
        }

        // closeEvent opens the price-drop dialog only once goods details have loaded.
        viewModel.headObservable.closeEvent.observe(this) {
            PointUtils.point(this, "商品详情","降价提醒")
            goodsDetails?.let {
                openPriceDropDialog(it)
            }
        }

        treasureGuideViewModel.treasureList.observe(this) { bean ->
            val adapter = adapter
            // A null list counts as size 0 and detaches the guide from the adapter.
            if ((bean?.size ?: 0) > 0) {
                adapter?.let { guideView?.showTreasureList(it, bean) }
            } else {
                adapter?.let { guideView?.detach(it) }
            }
        }
    }

    /**
     * Status "4" marks the listing clinched and "5" marks it delisted, and then details load with
     * that flag. On failure the error view is shown when the network is connected, and the timeout
     * view otherwise.
     */
    private fun queryGoodsStatus() {
        viewModel.checkGoodsStatus(goodsId, {
            isClinched = TextUtils.equals("4", it.status)
            isDelisted = TextUtils.equals("5", it.status)
            loadCommodityDetail()
        }, {
            if (BmNetWorkUtils.isNetworkConnected()) {
                mLoadSir?.showCallback(ErrorCallback::class.java)
            } else {
                mLoadSir?.showCallback(TimeoutCallback::class.java)
            }

        })
    }


    private fun initRecyclerView() {
        val recyclerView = binding?.recyclerView ?: return
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        adapter = AtHomeAdapter(mutableListOf())
        // The header is inflated outside the main layout, so its binding variables must be set by
        // hand to the same observable and view model.
        val detailsHeadBinding = CommodityDetailsHeadBinding.inflate(layoutInflater)
        headBinding = detailsHeadBinding.apply {
            setVariable(BR.observable, viewModel.headObservable)
            setVariable(BR.viewModel, viewModel)
        }
        val headView = detailsHeadBinding.root
        adapter?.addHeaderView(headView)

        recyclerView.adapter = adapter

        // Uses isClinched as read from the intent, because this runs in initView before any status
        // check.
        viewModel.updateBuyEnabled(isClinched)
        // Clicks do nothing without a logged-in user; otherwise the page opens another screen and
        // finishes itself.
        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position)
            val userInfo = UserManager.currentUser()
            val userId = userInfo?.userId  //用户id
            if (item != null) {
                if (userId != null) {
                    when {
                        // When the current user is the seller, an empty clinchTime sends status
                        // "2" with no order number; otherwise it sends "4" with the order number.
                        item.userId == userId -> {     //卖家
                            val intent =
                                Intent(
                                    this@CommodityDetailsActivity,
                                    TransactionDetailsActivity::class.java
                                )
                            //商品编号
                            intent.putExtra("id", item.goodsId.toString())
                            if (TextUtils.isEmpty(item.clinchTime)) {  //买家付款之前（代售中）
                                intent.putExtra("status", "2")
                            } else {                                   //交易中、完成
                                intent.putExtra("orderNo", item.orderNo)
                                intent.putExtra("status", "4")
                            }
                            intent.putExtra("transactionIn", true)
                            startActivity(intent)
                        }
                        // When the current user is the buyer, it always sends status "1" with the
                        // order number.
                        item.buyUserId == userId -> {    //买家
                            //商品编号
                            val intent =
                                Intent(
                                    this@CommodityDetailsActivity,
                                    TransactionDetailsActivity::class.java
                                )
                            intent.putExtra("id", item.goodsId.toString())
                            intent.putExtra("orderNo", item.orderNo)
                            intent.putExtra("status", "1")
                            intent.putExtra("transactionIn", true)
                            startActivity(intent)
                        }
                        else -> {
                            // Anyone else opens a fresh instance of this page for that listing,
                            // with is_clinch true when clinchTime is set. The system and game_id
                            // extras are not passed, so the new page loads details directly and
                            // skips the treasure guide.
                            val intent =
                                Intent(
                                    this@CommodityDetailsActivity,
                                    CommodityDetailsActivity::class.java
                                )
                            intent.putExtra("id", item.goodsId.toString())
                            intent.putExtra("is_clinch", !TextUtils.isEmpty(item.clinchTime))
                            startActivity(intent)
                        }
                    }
                    finish()
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on first show and on every return, so details and the recommend state are fetched
        // again each time.
        mLoadSir?.showCallback(LoadingCallback::class.java)
        if (isSystem) {
            queryGoodsStatus()
        } else {
            loadCommodityDetail()
        }
        viewModel.loadRecommendState(goodsId)
    }

    private fun loadCommodityDetail() {
        // Both requests start together; the detail result arrives through shopLiveData.
        viewModel.loadReturningBeans()
        viewModel.loadShopDetails(isClinched, goodsId)
    }

    private fun initActionBar() {
        val actionBar = binding?.actionBar ?: return
        actionBar.setMiddleTitle(R.string.commodity_details,"#000000")
        actionBar.setBackBtnResource(R.drawable.back_black)
        actionBar.setRightBtnResource(R.drawable.kefu_icon)
        actionBar.getBackBtn()?.setOnClickListener { finish() }
        // The customer service button opens the web module with the service URL, with 1000 ms
        // passed to setClickNoRepeat.
        actionBar.rightBtn?.setClickNoRepeat(1000L) {
            PointUtils.point(this, "商品详情", "联系客服")
            val bundle = Bundle()
            bundle.putString("url", URLConstant.WEB_SERVICE.url)
            RouteNavigator.navigate(bundle, "/webModule/WebViewActivity")
        }

    }

    private fun bindGoodsDetails() {
        viewModel.headObservable.bindGoodsDetails(goodsDetails)
        // A non-empty clinchTime sets the sold flag; a null price becomes 0 for the status text.
        viewModel.soldFlag.set(!TextUtils.isEmpty(goodsDetails?.clinchTime))
        viewModel.updateStatusText(goodsDetails?.price ?: 0L)
    }

    override fun updateProgress(obj: Any): Int {
        // obj must be an AppInfo, because the unchecked cast throws ClassCastException for any
        // other type.
        val info = obj as AppInfo
        if (goodsDetails != null) {
            // Only progress for the app tied to the shown goods updates the header button; the
            // base result is returned in every case.
            if (info.appid == viewModel.headObservable.goodsDetails?.appId) {
                updateProgressButton(info)
            }
        }
        return super.updateProgress(obj)
    }

    private fun updateProgressButton(appInfo: AppInfo) {
        headBinding?.headItem?.progressButton?.run {
            updateProgress(appInfo.progress)
            updateStatus(appInfo)
        }
    }

    /**
     *  降价提醒弹框
     */
    private fun openPriceDropDialog(goodsDetails :GoodsDetailsBean){
        // The dialog shows the formatted current price and also prefills it as the input.
        val inputDialog = DialogFactory.createInputDialog(this, "降价提醒设置", getString(R.string.current_price,PriceFormatter.formatPrice(goodsDetails.price)), PriceFormatter.formatPrice(goodsDetails.price) ,
            object : InputDialog.OnDialogClickListener {
                override fun onViewClick(dialog: InputDialog?, flag: Int) {
                    // Only flag 3 with non-empty text submits a price.
                    if (flag == 3) {
                        if (!TextUtils.isEmpty(dialog?.inputText)) {
                            // The input is trimmed, parsed as a decimal and moved two places right
                            // before conversion to Long. For example, "12.5" becomes 1250 and
                            // "12.345" becomes 1234. Unparseable text sends 0.
                            viewModel.submitExpectedPrice(
                                NumberUtils.getSafeLong(goodsId, 0L),
                                dialog?.inputText?.toString()?.trim()?.toBigDecimalOrNull()?.movePointRight(2)?.toLong() ?: 0L
                            )
                        }
                    }
                }
            })
        inputDialog.show()
    }

    //刷新下载按钮状态、
    private fun setAppStatus() {
        // When the header can build an AppInfo, an installed package sets appstatus to 2 before
        // the button is refreshed.
        headBinding?.vm?.headObservable?.buildAppInfo()?.let { appInfo ->
            if (AppInstallChecker.isInstalled(this, appInfo.apppackagename)) {
                appInfo.appstatus = 2
            }

            updateProgressButton(appInfo)
        } ?: run {
            // When no AppInfo can be built, status 4 is shown only if neither the goods nor its H5
            // package passes AppCheckHelpers.isValid.
            if (!AppCheckHelpers.isValid(goodsDetails) && !AppCheckHelpers.isValid(
                    goodsDetails?.appPackageH5
                )
            ) {
                val appInfo = AppInfo()
                appInfo.setAppstatus(4)
                headBinding?.headItem?.progressButton?.updateStatus(appInfo)
            }
        }
    }


}
