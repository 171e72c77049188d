/*
 * Shows one app's recharge gift bags in a RecyclerView and lets the user open a bag's details or
 * claim it. In onViewCreated the fragment reads the app, package and H5 flag from its arguments,
 * builds the adapter, shows a loading page and asks the view model for the list. LiveData
 * observers then either fill the adapter or put a no-data, error or network-error page in as the
 * adapter's empty view. Claiming goes through the view model, and a successful claim reloads the
 * list. EventBus messages also trigger reloads, so registration in onViewCreated must be matched
 * by unregistration in onDestroy.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftDetailsEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftListEntity
import com.torvenix.pellanix.appcenter.data.event.ReceiveGiftEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentAppRechargeGiftBinding
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.GiftDetailsActivity
import com.torvenix.pellanix.appcenter.ui.adapter.AppRechargeGiftAdapter
import com.torvenix.pellanix.appcenter.vm.appdetails.AppRechargeGiftVM
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils

import app.core.base.binding.BindingVariables
import app.constants.AppConstants
import app.prefs.UserManager
import app.core.common.base.config.DataBindingConfig
import app.common.util.CommonParams
import app.core.common.jump.JumpRouter
import app.common.util.ToastUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as both the row-click and the child-click listener for the adapter built in initView.
 */
class AppRechargeGiftFragment : BaseVmFragment<FragmentAppRechargeGiftBinding>(),
    OnItemClickListener, OnItemChildClickListener {

    private var appEntity: AppEntity? = null
    private var appPackageEntity: AppPackageEntity? = null
    /**
     * Only read from the arguments and forwarded to GiftDetailsActivity when a row is opened.
     */
    private var mH5GameFlag = false

    val viewModel: AppRechargeGiftVM by viewModels()

    /**
     * Set by a sticky ReceiveGiftEvent and consumed in onResume, so that reload waits until the
     * fragment is visible again.
     */
    private var needsRefresh = false

    private var adapter: AppRechargeGiftAdapter? = null
    /**
     * Holds a copy of the last non-empty list that was delivered; click positions are looked up in
     * it, not in the adapter.
     */
    private var giftList: MutableList<RechargeGiftListEntity>? = null

    companion object {
        @JvmField
        val STATE_LOADING = 1

        @JvmField
        val STATE_ERROR = 2

        @JvmField
        val STATE_NO_DATA = 3
        /**
         * Stores the arguments under the keys "app", "appPackage" and "mH5GameFlag", which
         * onViewCreated reads back; null entities are stored as null.
         */
        fun createFragment(
            appEntity: AppEntity?,
            appPackageEntity: AppPackageEntity?,
            mH5GameFlag: Boolean
        ): AppRechargeGiftFragment {
            val fragment =
                AppRechargeGiftFragment()
            val bundle = Bundle()
            bundle.putSerializable("app", appEntity)
            bundle.putSerializable("appPackage", appPackageEntity)
            bundle.putBoolean("mH5GameFlag", mH5GameFlag)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_app_recharge_gift
    }

    override fun getDataBindingConfig(): DataBindingConfig? {
        val dataBindingConfig = DataBindingConfig(getLayoutId(), viewModel)
        // Exposes the view model to the layout as its viewModel binding variable.
        dataBindingConfig.addBindingParam(BindingVariables.viewModel, viewModel)
        return dataBindingConfig
    }

    override fun observe() {
        // Empties any list left from an earlier pass before the observers are attached.
        giftList?.clear()
        // There are three outcomes: a null list shows the network-error or error page depending on
        // connectivity, a size equal to AppConstants.DEFAULT_INT shows the no-data page, and
        // anything else is copied into giftList and shown.
        viewModel.rechargeBagList.observe(this, Observer { rechargeGiftList: List<RechargeGiftListEntity>? ->
            if (rechargeGiftList != null) {
                if (rechargeGiftList.size == AppConstants.DEFAULT_INT) {
                    showNoDataView()
                } else {
                    giftList = rechargeGiftList.toMutableList()
                    // The footer text comes from the first entry's gift bag remark, or an empty
                    // string when there is none.
                    val fbInstructions =
                        rechargeGiftList[0].giftBag?.remark ?: ""
                    adapter?.run {
                        setList(rechargeGiftList)
                        // Old footers are removed first so repeated loads do not stack one footer
                        // per reload.
                        removeAllFooterView()
                        addFooterView(buildInstructionsView(fbInstructions))
                    } ?: run {
                        if (!BmNetWorkUtils.isNetworkAvailable) {
                            showNetworkErrorView()
                        } else {
                            showErrorView()
                        }
                    }
                }
            } else {
                if (!BmNetWorkUtils.isNetworkAvailable) {
                    showNetworkErrorView()
                } else {
                    showErrorView()
                }
            }
        })
        // The progress dialog is dismissed on every result. A non-null result reloads the list and
        // shows a success toast, and null shows the network error toast. Nothing is shown if the
        // fragment has no context.
        viewModel.receiveGiftDetails.observe(this, Observer { receiveGiftDataRechargeBagBaseRechargeGift: RechargeGiftDetailsEntity? ->
            dismissProgressDialog()
            context?.run {
                if (receiveGiftDataRechargeBagBaseRechargeGift != null) {
                    requestData()
                    ToastUtils.showToast(this, "领取成功")
                } else {
                    ToastUtils.showResourceToast(this, R.string.network_err)
                }
            }
        })
        // This result only closes the dialog that onItemChildClick opened.
        viewModel.receiveGiftResult.observe(this, Observer {
            dismissProgressDialog()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onViewCreated so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(message: Message) {
        // Only a Message whose what is -1005 reloads the list; other codes are ignored.
        if (message.what == -1005) {
            requestData()
        }
    }

    private fun initView() {
        baseBinding?.idRecyclerViewRvRecharge?.let {
            it.layoutManager = LinearLayoutManager(context)
            adapter = AppRechargeGiftAdapter(null)
            // Clicks on the receive button go to onItemChildClick instead of onItemClick.
            adapter?.addChildClickViewIds(R.id.item_btn_gift_receive)
            it.adapter = adapter
            adapter?.setOnItemClickListener(this)
            adapter?.setOnItemChildClickListener(this)
        }
    }

    /**
     * 请求数据
     */
    private fun requestData() {
        viewModel.loadRechargeBagList(CommonParams.getPublicParams(context).apply {
            // With no app entity, the request falls back to AppConstants.DEFAULT_INT as appId.
            this["appId"] = appEntity?.id ?: AppConstants.DEFAULT_INT
        })
    }

    /**
     * 加载进来
     */
    private fun showLoadingView() {
        baseBinding?.idRecyclerViewRvRecharge?.let {
            // Inflated against the RecyclerView's parent for layout params but not attached, since
            // the adapter hosts it.
            val emptyView =
                layoutInflater.inflate(
                    R.layout.view_default_page_loading,
                    (it.parent as ViewGroup),
                    false
                )
            setEmptyView(emptyView)
        }
    }

    /**
     * 加载错误视图
     */
    private fun showErrorView() {
        activity?.let { fragmentActivity ->
            baseBinding?.idRecyclerViewRvRecharge?.let {
                val emptyView =
                    LayoutInflater.from(fragmentActivity)
                        .inflate(
                            R.layout.view_default_page_load_failure,
                            (it.parent as ViewGroup),
                            false
                        )
                setEmptyView(emptyView)
                (emptyView.findViewById<View>(R.id.id_tv_defaultPage_loadFailure_reTry) as TextView).setOnClickListener {
                    showLoadingView()
                    requestData()
                }
            }
        }
    }

    /**
     *网络服务异常，加载错误,点击重新加载
     */
    private fun showNetworkErrorView() {
        activity?.let { fragmentActivity ->
            baseBinding?.idRecyclerViewRvRecharge?.let {
                val emptyView =
                    LayoutInflater.from(fragmentActivity)
                        .inflate(
                            R.layout.view_default_page_net_work_error,
                            (it.parent as ViewGroup),
                            false
                        )
                setEmptyView(emptyView)
                (emptyView.findViewById<View>(R.id.id_tv_defaultPage_loadFailure_reTry) as TextView)
                    .setOnClickListener {
                        showLoadingView()
                        requestData()
                    }
            }
        }
    }

    /**
     * 加载无数据视图
     */
    private fun showNoDataView() {
        activity?.let { fragmentActivity ->
            baseBinding?.idRecyclerViewRvRecharge?.let {
                val emptyView =
                    LayoutInflater.from(fragmentActivity)
                        .inflate(
                            R.layout.view_default_page_no_data,
                            (it.parent as ViewGroup),
                            false
                        )
                setEmptyView(emptyView)
            }
        }
    }

    private fun setEmptyView(view: View) {
        adapter?.run {
            // Rows are cleared first because BaseQuickAdapter only shows its empty view when its
            // data is empty.
            data.clear()
            notifyDataSetChanged()
            setEmptyView(view)
            loadMoreModule.isEnableLoadMore = true
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared after use, so each received event causes at most one reload.
        if (needsRefresh) {
            requestData()
            needsRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again on the same instance without onDestroy in between, and
        // EventBus throws on a second register, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        arguments?.run {
            appEntity = getSerializable("app") as AppEntity?
            appPackageEntity = getSerializable("appPackage") as AppPackageEntity?
            mH5GameFlag = getBoolean("mH5GameFlag", false)
        }
        // Gives the click handlers a list to index before the first load arrives.
        giftList = ArrayList()
        initView()
        showLoadingView()
        requestData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val intent =
            Intent(context, GiftDetailsActivity::class.java)
        // Kotlin's toString on a null id yields the text "null", and the same applies to giftBagId
        // below.
        intent.putExtra("appId", appEntity?.id.toString())
        intent.putExtra("app", appEntity)
        intent.putExtra("appPackage", appPackageEntity)
        intent.putExtra("mH5GameFlag", mH5GameFlag)
        intent.putExtra("giftBagId", giftList?.get(position)?.giftBag?.id.toString())
        startActivity(intent)
    }

    /**
     * 充值礼包列表右侧按钮点击事件
     *
     * @param adapter adapter
     * @param view view
     * @param position position
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.item_btn_gift_receive) {
            // Stops here when UserManager reports that a login is needed, so no claim is sent.
            if (UserManager.needLogin()) {
                return
            }
            val giftBagEntity = giftList?.get(position)?.giftBag
            // Type-3 bags are not claimed here. State 1 routes through JumpRouter.skipHai with the
            // bag and app ids, state 2 shows a no-qualification toast, and any other state does
            // nothing.
            if (giftBagEntity?.type == 3) {
                if (giftList?.get(position)?.applicationAvailableState == 1) {
                    JumpRouter.skipHai(
                        view.context, 1,
                        giftBagEntity.id, giftBagEntity.appId
                    )
                } else if (giftList?.get(position)?.applicationAvailableState == 2) {
                    ToastUtils.showToast(
                        context,
                        getString(R.string.no_receive_qualifications)
                    )
                }
            } else {
                // Other types are claimed directly with appId and giftBagId as strings, and the
                // dialog stays up until a receive observer dismisses it.
                showProgressDialog(getString(R.string.requesting))
                val params = CommonParams.getPublicParams(context).apply {
                    this["appId"] = giftBagEntity?.appId.toString()
                    this["giftBagId"] = giftBagEntity?.id.toString()
                }
                viewModel.receiveGift(params)
            }
        }
    }

    /**
     * Being sticky, an event posted before registration still arrives; removing it at once keeps
     * it from being handled again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @RequiresApi(api = Build.VERSION_CODES.M)
    fun onEvent(event: ReceiveGiftEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        // Only a received event of type 2 marks the list for reload.
        if (event.type == 2 && event.isReceived) {
            needsRefresh = true
        }
    }

    private fun buildInstructionsView(instructions: String): View {
        // Inflated with no parent because the adapter attaches it as a footer.
        return View.inflate(context, R.layout.gift_instructions_text, null).apply {
            findViewById<TextView>(R.id.tv_instructions).run {
                text = instructions
            }
        }
    }
}
