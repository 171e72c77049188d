/*
 * Shows the gift bags of one app inside the app-details screen. The fragment asks AppGiftVM to
 * load the bags, then observes its results: it fills AppGiftAdapter, or swaps in a loading, empty
 * or error view, and posts a GiftCountEvent with every result. Tapping a row's receive button
 * passes an install check and a login check, records the row in selectedPosition and asks the view
 * model for the gift; the returned CDK is then written into that row. A sticky ReceiveGiftEvent
 * sets needRefresh, and the next onResume reloads the list. The fragment is registered with
 * EventBus in onViewCreated and unregistered in onDestroy.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppGiftCdkEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GameGiftEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftBagVoListEntity
import com.torvenix.pellanix.appcenter.data.event.GiftCountEvent
import com.torvenix.pellanix.appcenter.data.event.ReceiveGiftEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentAppGiftBinding
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.GiftDetailsActivity
import com.torvenix.pellanix.appcenter.ui.adapter.AppGiftAdapter
import com.torvenix.pellanix.appcenter.vm.appdetails.AppGiftVM
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.BR
import app.core.common.base.config.DataBindingConfig
import app.sandbox.Sandbox
import app.common.util.ActivityUtils
import app.common.util.AppInfoUtils2
import app.common.util.CommonParams
import app.common.util.ToastUtils
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import app.constants.AppConstants
import app.core.common.data.check.AppCheckHelpers
import app.prefs.UserManager
import app.util.holder.ObjectBox
import app.core.common.utils.DownloadHelper
import app.download.install.AppDownloadHelper
import app.download.install.AppInstallChecker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is its own item and child click listener; initView hands it to the adapter, so both
 * callbacks below receive adapter positions.
 */
class AppGiftFragment : BaseVmFragment<FragmentAppGiftBinding>(), OnItemClickListener,
    OnItemChildClickListener {
    private var app: AppEntity? = null
    private var appPackage: AppPackageEntity? = null
    /**
     * Created in onViewCreated; the observers reach it through ?., so before that point nothing is
     * added to it. Adapter positions index straight into this list.
     */
    private var giftBagList: MutableList<GiftBagVoListEntity>? = null
    private var adapter: AppGiftAdapter? = null
    /**
     * Written just before receiveGift is called, and read when the CDK result arrives, to find the
     * row that gets the code.
     */
    var selectedPosition = 0
    private var appInfo: AppInfo? = null
    /**
     * Set by the sticky ReceiveGiftEvent and consumed by onResume, so the reload waits until the
     * fragment is visible again.
     */
    private var needRefresh = false

    /**
     * When this flag or newGame is true, onItemChildClick skips the install check for CDK bags;
     * both flags are also forwarded to the details screen.
     */
    private var h5GameFlag = false
    private var newGame = false

    val viewModel: AppGiftVM by viewModels()


    override fun getLayoutId(): Int = R.layout.fragment_app_gift


    /**
     * The same view model is both the config's own view model and the BR.viewModel layout
     * variable.
     */
    override fun getDataBindingConfig(): DataBindingConfig? {
        val dataBindingConfig = DataBindingConfig(getLayoutId(), viewModel)
        dataBindingConfig.addBindingParam(BR.viewModel, viewModel)
        return dataBindingConfig
    }

    override fun observe() {
        // A null bean means the load failed; a non-null bean with a null list means there is no
        // data.
        viewModel.giftLiveData().observe(this, Observer<GameGiftEntity?> { bean ->
            giftBagList?.clear()
            if (bean != null) {
                val redDot = bean.giftBagRedDot
                val vos = bean.giftBagVoList
                if (vos != null) {
                    giftBagList?.addAll(vos)
                    adapter?.setList(giftBagList)
                    // Old footers are removed before a new one may be added, so repeated loads
                    // never stack instruction footers.
                    adapter?.removeAllFooterView()
                    // Only the first bag's remark is used. If three bags arrive, the footer shows
                    // bag 0's remark, and it is skipped when that remark is empty or the activity
                    // is destroyed.
                    val giftBag = giftBagList?.firstOrNull()?.giftBag
                    val string = giftBag?.remark ?: ""
                    if (!TextUtils.isEmpty(string) && !ActivityUtils.isDestroyed(activity)) {
                        adapter?.addFooterView(createInstructionsView(string))
                    }
                } else {
                    // Only a null list reaches this view; an empty but non-null list goes through
                    // setList above.
                    showNoDataView()
                }
                // Exactly one GiftCountEvent is posted for every emission. It carries true and the
                // red-dot code only when the state equals RED_DOT_SHOW; every other case, failures
                // included, posts false with an empty code.
                if (!AppCheckHelpers.isEmpty(redDot) && redDot != null && redDot.state == AppConstants.RED_DOT_SHOW) {
                    EventBus.getDefault().post(GiftCountEvent(redDot.code ?: "", true))
                } else {
                    EventBus.getDefault().post(GiftCountEvent("", false))
                }
            } else {
                EventBus.getDefault().post(GiftCountEvent("", false))
                // Both failure views offer a retry button; the network check only decides which
                // layout and listener are used.
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    showNetworkErrorView()
                } else {
                    showErrorView()
                }
            }
        })

        // The CDK goes into the row at selectedPosition, and the whole list is redrawn even when
        // the bean is null.
        viewModel.cdkLiveData().observe(this, Observer<AppGiftCdkEntity?> { bean ->
            if (bean != null) {
                val giftBagListEntity = giftBagList?.get(selectedPosition)
                giftBagListEntity?.cdk = bean.cdk
                val remainNum = giftBagList?.get(selectedPosition)?.giftBag?.remainNum ?: -1
                giftBagListEntity?.giftBag?.remainNum = remainNum
            }
            adapter?.notifyDataSetChanged()
        })
    }


    /**
     * The view is inflated without a parent because the adapter attaches it as a footer.
     */
    private fun createInstructionsView(msg: String): View {
        val view = View.inflate(context, R.layout.gift_instructions_text, null)
        val tvInstructions = view.findViewById<TextView>(R.id.tv_instructions)
        tvInstructions.text = msg
        return view
    }


    /**
     * This pairs with the register call in onViewCreated. That call checks isRegistered first,
     * because onViewCreated can run more than once for the same instance, and EventBus rejects a
     * second registration.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Being sticky, the event is delivered even if it was posted before this fragment registered.
     * Removing it stops it from reaching later registrations again. Only type 1 with isReceived
     * marks the list for refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: ReceiveGiftEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        if (event.type == 1 && event.isReceived) {
            needRefresh = true
        }
    }

    /**
     * Never returns null in practice: if the app or its package is missing, an empty AppInfo is
     * returned.
     */
    private fun createAppInfo(): AppInfo? {
        val appPackage = appPackage
        val app = app
        return if (appPackage != null && app != null) {
            AppDownloadHelper.createFromPackageEntity(
                appPackage,
                app.name,
                app.icon,
                app.startMode
            )
        } else AppInfo()
    }

    /**
     * Like the other show methods, this one inflates against the RecyclerView's parent with
     * attachToRoot false, so the layout params resolve without attaching the view, and then hands
     * it to setEmptyView.
     */
    private fun showNetworkErrorView() {
        val activity = activity
        if (activity != null) {
            val binding = baseBinding
            if (binding != null) {
                val recyclerView = binding.recyclerView
                if (recyclerView != null) {
                    val emptyView = LayoutInflater.from(activity).inflate(
                        R.layout.view_default_page_net_work_error,
                        (recyclerView.getParent() as ViewGroup), false
                    )
                    setEmptyView(emptyView)
                    val tvReTry = emptyView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                    tvReTry.setOnClickListener(RetryNetworkErrorListener(activity, this))
                }
            }
        }
    }

    /**
     * Registering item_btn_gift_receive as a child click id is what makes taps on that button
     * reach onItemChildClick. The adapter starts with no data.
     */
    private fun initView() {
        val binding = baseBinding
        if (binding != null) {
            val recyclerView = binding.recyclerView
            if (recyclerView != null) {
                recyclerView.layoutManager = LinearLayoutManager(context)
                adapter = AppGiftAdapter(null)
                adapter?.addChildClickViewIds(R.id.item_btn_gift_receive)
                recyclerView.adapter = adapter
                adapter?.setOnItemClickListener(this)
                adapter?.setOnItemChildClickListener(this)
            }
        }
    }

    /**
     * Does nothing while the fragment is detached (context is null). String.valueOf on a null id
     * sends the text "null".
     */
    private fun requestData() {
        val context = context
        if (context != null) {
            val params = CommonParams.getParams(context)
            params.put("appId", java.lang.String.valueOf(app?.id))
            params.put("versionCode", AppInfoUtils2.getVersionCode(context))
            viewModel.loadGiftBags(params)
        }
    }

    /**
     * The data is cleared so the empty view can appear in place of the rows. A later setList from
     * the gift observer replaces the empty view with the rows.
     */
    private fun setEmptyView(emptyView: View) {
        adapter?.let {
            it.data.clear()
            it.notifyDataSetChanged()
            it.setEmptyView(emptyView)
            it.loadMoreModule.isEnableLoadMore = true
        }
    }

    /**
     * Used when the network is up but the load still failed; its retry goes through
     * RetryLoadingListener.
     */
    private fun showErrorView() {
        var activity = activity
        val binding = baseBinding
        if (activity != null && binding != null) {
            val recyclerView = binding.recyclerView
            if (recyclerView != null) {
                val emptyView = LayoutInflater.from(activity).inflate(
                    R.layout.view_default_page_load_failure,
                    (recyclerView.getParent() as ViewGroup), false
                )
                setEmptyView(emptyView)
                val rlError = emptyView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                rlError.setOnClickListener(RetryLoadingListener(activity, this))
            }
        }
    }

    /**
     * Uses the loading layout as the adapter's empty view while a request is in flight.
     */
    private fun showLoadingView() {
        val binding = baseBinding
        if (binding != null) {
            val recyclerView = binding.recyclerView
            if (recyclerView != null) {
                val loading = layoutInflater.inflate(
                    R.layout.view_default_page_loading,
                    (recyclerView.getParent() as ViewGroup), false
                )
                setEmptyView(loading)
            }
        }
    }

    /**
     * Unlike the two error views, this one has no retry button.
     */
    private fun showNoDataView() {
        val activity = activity
        if (activity != null) {
            val binding = baseBinding
            if (binding != null) {
                val recyclerView = binding.recyclerView
                if (recyclerView != null) {
                    val emptyView = LayoutInflater.from(activity).inflate(
                        R.layout.view_default_page_no_data,
                        (recyclerView.getParent() as ViewGroup), false
                    )
                    setEmptyView(emptyView)
                }
            }
        }
    }

    /*
   * 这个静态内部类用来处理对话框中'好的'的点击事件
   */
    private class DownloadChoiceListener(
        private val activity: FragmentActivity,
        fragment: AppGiftFragment
    ) : CommonDialog.DialogClickListener {
        /**
         * Assigned in the init block below.
         */
        private val fragment: AppGiftFragment
        /**
         * For which == 3 it builds appInfo from the app and package. If sign is "1", a second
         * dialog asks which version to get: with which == 3 appInfo is downloaded as built, and
         * with which == 2 the package's downloadUrl and sign "0" are used instead. Every path runs
         * checkInstallState before openDownload. Casting to BmAppDetailActivity for its progress
         * button requires the fragment to be hosted there.
         */
        override fun onViewClick(dialog: CommonDialog?, which: Int) {
            if (which == 3) {
                fragment.appInfo = fragment.createAppInfo()
                if (TextUtils.equals("1", fragment.appInfo?.sign)) {
                    DialogFactory.createDialog(
                        activity,
                        "请选择版本", "官方版", "加速版",
                        object : CommonDialog.DialogClickListener {
                            override fun onViewClick(dialog: CommonDialog?, which: Int) {
                                if (which == 3) {
                                    fragment.checkInstallState()
                                    AppDownloadHelper.openDownload(
                                        fragment.activity,
                                        fragment.appInfo,
                                        (fragment.activity as BmAppDetailActivity).appDetailProgressButton,
                                        null
                                    )
                                } else if (which == 2) {
                                    fragment.checkInstallState()
                                    if (fragment.appInfo != null) {
                                        fragment.appInfo!!.downloadUrl = fragment.appPackage?.downloadUrl
                                    }
                                    fragment.appInfo?.sign = ("0")
                                    AppDownloadHelper.openDownload(
                                        fragment.activity,
                                        fragment.appInfo,
                                        (fragment.activity as BmAppDetailActivity).appDetailProgressButton,
                                        null
                                    )
                                }
                            }
                        }
                    ).show()
                } else {
                    fragment.checkInstallState()
                    AppDownloadHelper.openDownload(
                        fragment.activity,
                        fragment.appInfo,
                        (fragment.activity as BmAppDetailActivity).appDetailProgressButton,
                        null
                    )
                }
            }
        }

        init {
            this.fragment = fragment
        }
    }

    private class RetryLoadingListener(
        activity: FragmentActivity?,
        fragment: AppGiftFragment
    ) : View.OnClickListener {
        private val activity: FragmentActivity
        private val fragment: AppGiftFragment
        /**
         * This retry and the network one do the same thing: show the loading view, then request
         * again.
         */
        override fun onClick(v: View) {
            fragment.showLoadingView()
            fragment.requestData()
        }

        init {
            // The !! makes construction fail if the activity is null; showErrorView only builds
            // this listener after checking that it is not.
            this.activity = activity!!
            this.fragment = fragment
        }
    }

    private class RetryNetworkErrorListener(
        private val activity: FragmentActivity,
        private val fragment: AppGiftFragment
    ) : View.OnClickListener {
        /**
         * A network-error retry re-requests immediately and does not check connectivity first.
         */
        override fun onClick(v: View) {
            fragment.showLoadingView()
            fragment.requestData()
        }
    }

    /*
   * 判断当前的app是否已经安装，并发出提示
   */
    fun checkInstallState() {
        // Nothing runs until a download dialog has filled appInfo. When state is 2, only a toast
        // is shown and the method returns. When appstatus is 2 and the package is found neither on
        // the device nor in the sandbox, appstatus is reset to 0 and appInfo is posted as a sticky
        // ObjectBox.
        if (appInfo != null) {
            if (appInfo!!.state == 2) {
                ToastUtils.showToast(activity, getString(R.string.downloadhint))
                return
            }
            if (appInfo!!.appstatus == 2) { // 本机和沙盒中都找不到该应用时，提示重新安装
                val isInstalled = AppInstallChecker.isInstalled(
                    activity, appInfo!!.apppackagename
                )
                val isInSandBox = Sandbox.isAppInstalled(appInfo!!.apppackagename)
                if (!isInstalled && !isInSandBox) {
                    ToastUtils.showToast(activity, "发现您已经卸载该应用，请重新安装")
                    appInfo!!.appstatus = 0
                    EventBus.getDefault().postSticky(ObjectBox(appInfo))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared only after the reload is started, so one received gift causes one
        // reload.
        if (needRefresh) {
            requestData()
            needRefresh = false
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //跳转详情页
        val intent = Intent(activity, GiftDetailsActivity::class.java)
        // The details screen gets the same app, package and flags this fragment was created with,
        // plus the tapped bag's id as a string ("null" if the bag has none).
        intent.putExtra("appId", app?.id.toString())
        intent.putExtra("app", app)
        intent.putExtra("appPackage", appPackage)
        intent.putExtra("mH5GameFlag", h5GameFlag)
        intent.putExtra("mNewGame", newGame)
        intent.putExtra("giftBagId", java.lang.String.valueOf(giftBagList?.get(position)?.giftBag?.id))
        startActivity(intent)
    }

    /*
     * 领取礼包
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Order matters here: the install check, then the login gate, then selectedPosition, and
        // only then the request. This way the CDK observer writes into the row that was tapped.
        if (view.id == R.id.item_btn_gift_receive) {
            val giftBagListEntity: GiftBagVoListEntity =
                adapter.data[position] as GiftBagVoListEntity
            // Stays 1 only if AppCheckHelpers reports the entity as empty; a missing giftBag or
            // bagForm yields 0.
            var bagFormBean = 1
            if (!AppCheckHelpers.isEmpty(giftBagListEntity)) {
                bagFormBean = giftBagListEntity.giftBag?.bagForm ?: 0
            }
            //先检查该应用是否已经安装
            if (!h5GameFlag && !newGame && bagFormBean == AppDetailsGiftTabFragment.GIFT_CDK) {  //H5游戏和新游戏不需要检测是否安装
                // A CDK bag needs the app installed locally or in the sandbox. If it is installed
                // in neither, an install dialog is offered and the claim stops here.
                if (!DownloadHelper.isAppInstalled(activity, appPackage?.packageName)
                    && !Sandbox.isAppInstalled(appPackage?.packageName)
                ) {
                    activity?.let {
                        DialogFactory.createDialog(
                            it,
                            "领取礼包需要安装该应用，是否立即安装?", "取消", "好的",
                            DownloadChoiceListener(it, this)
                        )
                            .show()
                    }
                    return
                }
            }
            // When login is needed the claim is dropped; the user must tap again afterwards.
            if (UserManager.needLogin()) {
                return
            }
            // Set before the request so the CDK observer knows which row the answer belongs to.
            selectedPosition = position
            val selectedGiftBag: GiftBagVoListEntity? = giftBagList?.get(position)
            if (selectedGiftBag != null) {
                val params = CommonParams.getParams(context)
                params.put("appId", java.lang.String.valueOf(selectedGiftBag.giftBag?.appId))
                params.put("giftBagId", java.lang.String.valueOf(selectedGiftBag.giftBag?.id))
                viewModel.receiveGift(params)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isRegistered guard keeps a second onViewCreated on the same instance from
        // registering again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        giftBagList = ArrayList()
        if (arguments != null) {
            app = requireArguments().getSerializable("app") as AppEntity?
            appPackage = requireArguments().getSerializable("appPackage") as AppPackageEntity?
            h5GameFlag = requireArguments().getBoolean("mH5GameFlag", false)
            newGame = requireArguments().getBoolean("mNewGame", false)
        }
        // The adapter must exist before showLoadingView, because setEmptyView does nothing while
        // the adapter is null.
        initView()
        showLoadingView()
        requestData()
    }

    companion object {
        const val TYPE_GIFT = 1
        const val TYPE_CDK = 2
        const val TYPE_EXCHANGE = 3
        /**
         * The bundle keys must match those read in onViewCreated; a missing app or package is
         * stored as null and read back as null.
         */
        fun newInstance(
            app: AppEntity?,
            appPackage: AppPackageEntity?,
            mNewGame: Boolean,
            h5GameFlag: Boolean
        ): AppGiftFragment {
            val fragment = AppGiftFragment()
            val bundle = Bundle()
            bundle.putSerializable("app", app)
            bundle.putSerializable("appPackage", appPackage)
            bundle.putBoolean("mH5GameFlag", h5GameFlag)
            bundle.putBoolean("mNewGame", mNewGame)
            fragment.arguments = bundle
            return fragment
        }
    }
}
