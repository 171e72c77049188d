/*
 * Shows the VIP gift bags for one app in a list and lets the user view or buy them. onViewCreated
 * builds the adapter, shows a loading view and calls request(), which asks the view model for the
 * gift list and, for a logged-in user, for VIP privilege data. Three observers react to the
 * results: one fills the list or swaps in an empty or error view, one turns privilege data into
 * display strings for the recharge dialog, and one acts on the VIP check started by a buy tap. The
 * fragment registers with EventBus when its view is created and unregisters in onDestroy, so a
 * purchase-success event reloads the list.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.event.VipGiftBuySuccessEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentAppVipGiftBinding
import com.torvenix.pellanix.appcenter.ui.activity.SecurePaymentActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.VipGiftDetailsActivity
import com.torvenix.pellanix.appcenter.ui.adapter.AppVipGiftAdapter
import com.torvenix.pellanix.appcenter.vm.appdetails.AppVipGiftVM
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity
import com.torvenix.pellanix.basecommons.bean.VipPrivilegeEntity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.BR
import app.core.common.base.config.DataBindingConfig
import app.common.util.CommonParams
import app.core.common.jump.JumpRouter
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.common.util.UpgradeVipDialog
import app.constants.AppConstants
import app.core.common.data.check.AppCheckHelpers
import app.prefs.UserManager
import java.math.BigDecimal
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AppVipGiftFragment : BaseVmFragment<FragmentAppVipGiftBinding>(), OnItemClickListener,
    OnItemChildClickListener {
    /**
     * Read from the arguments set by newInstance; Bundle.getInt gives 0 if the key is missing.
     */
    private var appId = 0
    private var adapter: AppVipGiftAdapter? = null
    /**
     * Formatted amount still needed to reach the next level; stays null until privilege data
     * arrives or when the user is already at the top level.
     */
    private var growthValue: String? = null
    private var vipValue: String? = null
    private var totalRecharge: String? = null
    /**
     * Set when a buy button is tapped and read later, when the VIP check result arrives, to fill
     * in the payment extras.
     */
    private var selectedGift:GiftBagEntity? = null
    val viewModel by viewModels<AppVipGiftVM>()
    /**
     * Copied from the last gift list result and passed on to the adapter and the details screen.
     */
    private var receive = 0
    override fun getDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), viewModel)
        // Exposes the view model to the layout through its viewModel binding variable.
        config.addBindingParam(BR.viewModel, viewModel)
        return config
    }

    override fun getLayoutId() = R.layout.fragment_app_vip_gift
    override fun observe() {
        // A null result or a null list skips the inner block and falls through to the error views;
        // the connectivity check then picks which one to show.
        viewModel.giftLiveData.observe(this, Observer {

            if (it != null) {
                receive = it.receive
                adapter?.setReceive(it.receive)
                val list = it.vipGiftBagVoList
                // stays null when nothing was shown, so the error view is used instead
                var shown: Any? = null
                if (list != null) {
                    if (list.size == AppConstants.DEFAULT_VALUE) {
                        showNoDataView()
                        shown = Unit
                    } else {
                        // Header and footer are removed before being added again, so a reload
                        // after a purchase does not stack duplicates.
                        adapter?.removeAllHeaderView()
                        adapter?.addHeaderView(createVipGiftHeadView())
                        adapter?.setList(list)
                        adapter?.removeAllFooterView()
                        // addFooterView returns a non-null Int when the adapter exists, which
                        // marks the list as shown; the footer text comes from the first gift's
                        // remark.
                        shown = adapter?.addFooterView(createInstructionsView(list[0].remark ?: ""))
                    }
                }
                if (shown != null) {
                    return@Observer
                }
            }
            if (BmNetWorkUtils.isNetWorkConnected()) {
                //网络可用
                showErrorView()
            } else {
                //网络不可用
                showNetworkErrorView()
            }
        })
        viewModel.privilegeLiveData.observe(this, Observer {
            it?.apply {
                var vipValuePoint = 0
                val decimalFormat = DecimalFormat("#.##")
                userExtend?.let {
                    vipValuePoint = it.vipValue
                    // Points are stored in hundredths: 12345 becomes 123.45, and the "#.##"
                    // pattern drops trailing zeros, so 1200 is shown as "12".
                    this@AppVipGiftFragment.vipValue = decimalFormat.format(
                        BigDecimal.valueOf(it.vipValue.toLong()).divide(
                            BigDecimal.valueOf(
                                100
                            ), 2, BigDecimal.ROUND_DOWN
                        )
                    )
                    this@AppVipGiftFragment.totalRecharge = it.getTotalRechargeStr()
                }
                // The level number is used below as an index into userVipLevels. With levels
                // listed in the order 1, 2, 3, a level-2 user reads index 2, which is the level-3
                // entry.
                val currentLevel = calcVipLevel(vipValuePoint, userVipLevels)
                // At the top level the index would run past the list, so growthValue is left
                // unchanged.
                if (userVipLevels != null && currentLevel < (userVipLevels?.size ?: AppConstants.DEFAULT_VALUE)) {
                    val nextLevel = userVipLevels?.get(currentLevel)?.neededAmount ?: AppConstants.DEFAULT_VALUE
                    val currentVipValue =BigDecimal.valueOf(vipValuePoint.toLong()).divide(
                        BigDecimal.valueOf(
                            100
                        ), 2, BigDecimal.ROUND_DOWN
                    )
                    val nextLevelValue = BigDecimal.valueOf(nextLevel.toLong()).divide(
                        BigDecimal.valueOf(
                            100
                        ), 2, BigDecimal.ROUND_DOWN
                    )
                    // Example: a threshold of 20000 and 12345 points give 200.00 − 123.45 = 76.55,
                    // formatted as "76.55".
                    this@AppVipGiftFragment.growthValue =  decimalFormat.format(nextLevelValue.subtract(currentVipValue))
                }
            }
        })
        viewModel.vipStatusLiveData.observe(this, Observer {
            it?.let {
                // The three outcomes of the VIP check are the recharge dialog, the payment screen
                // for selectedGift, or a toast with the server's text when there is any.
                if (it.condition == AppConstants.DEFAULT_VALUE) {
                    showRechargeDialog()
                } else if (it.condition == AppConstants.CONDITION_PASS) {
                    if (AppCheckHelpers.isAvailable(selectedGift)) {
                        val intent = Bundle().apply {
                            putLong("amount", selectedGift?.price ?: AppConstants.DEFAULT_VALUE.toLong())
                            putString("priceStr", selectedGift?.priceStr)
                            putInt("giftBagId", selectedGift?.id ?: AppConstants.DEFAULT_VALUE)
                        }
                        startActivity(Intent(context, SecurePaymentActivity::class.java).putExtras(intent))
                    }
                } else {
                    if (!TextUtils.isEmpty(it.text)) {
                        ToastUtils.showToast(context, it.text)
                    }
                }
            }
        })
    }

    /**
     * Returns the highest level whose neededAmount the points reach, whatever order the list is
     * in. It returns 0 when the list is null or no threshold is met. Example: thresholds 0, 10000
     * and 50000 for levels 1 to 3 and 12345 points give level 2.
     */
    private fun calcVipLevel(vipValuePoint: Int, userVipLevels: List<VipPrivilegeEntity.UserVipLevelsEntity>?): Int {
        var currentLevel = 0
        userVipLevels?.forEach {
            if (vipValuePoint >= it.neededAmount && currentLevel < it.level) {
                currentLevel = it.level
            }
        }
        return currentLevel
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    /**
     * Only the buy button is registered as a child click view, so this is the only id that
     * matters.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.item_btn_gift_buy -> {
                // A user who is not logged in gets no VIP check; the sign-in screen opens.
                if (UserManager.isNotLogin()) {
                    return
                } else {
                    // selectedGift must be set before checkVip runs, because the vipStatus
                    // observer reads it when the result comes back.
                    selectedGift = this.adapter?.data?.get(position)
                    val commonParams = CommonParams.buildParams(context)
                    viewModel.checkVip(commonParams)
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val intent = Intent(context, VipGiftDetailsActivity::class.java).apply {
            putExtra("appId", appId)
            // The gift id comes from the tapped row of the fragment's own adapter, not from the
            // adapter parameter.
            putExtra("giftBagId", this@AppVipGiftFragment.adapter?.data?.get(position)?.id)
            putExtra("receive", receive)
        }

        startActivity(
            intent
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips registering a second time when the view is created again while the fragment still
        // exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.let {
            appId = it.getInt("appId")
        }

        // Without a binding there is no list to set up, so no data is requested either.
        val recyclerView = baseBinding?.recyclerView ?: return
        recyclerView.layoutManager =
            LinearLayoutManager(context)
        adapter = AppVipGiftAdapter(null)
        adapter?.addChildClickViewIds(R.id.item_btn_gift_buy)
        recyclerView.adapter = adapter
        adapter?.setOnItemClickListener(this)
        adapter?.setOnItemChildClickListener(this)
        showLoadingView()
        request()
    }

    /**
     * The strings in the dialog come from the privilege observer and can still be null if that
     * data has not arrived.
     */
    private fun showRechargeDialog() {
        context?.let {
            UpgradeVipDialog.Builder(it)
                .setAvatarUrl(UserManager.getCurrentUser()?.getAvatarUrl())
                .setUserName(UserManager.getCurrentUser()?.getNickname())
                .setCumulativeText(
                    Html.fromHtml(
                        String.format(
                            getString(R.string.cumulative_recharge),
                            totalRecharge,
                            vipValue
                        )
                    )
                ).setInstructions(String.format(getString(R.string.upgrade_vip_gift), growthValue))
                .setBuyCardListener { dialog, _ ->
                    run {
                        // The buy-card button opens the VIP upgrade route and then closes the
                        // dialog.
                        JumpRouter.jump(
                            context,
                            AppConstants.UPGRADE_VIP_EVENT,
                            null
                        )
                        dialog.dismiss()
                    }
                }.setRechargeListener { dialog, _ ->
                    run {
                        dialog.dismiss()
                        val bundle = Bundle()
                        // The recharge screen receives the formatted growth amount so it can show
                        // how much is still needed.
                        bundle.putString("growthValue", growthValue)
                        RouteNavigator.navigate(
                            bundle,
                            "/userCenter/BmRechargeActivity"
                        )
                    }
                }
                .setCancelListener { dialog, _ -> dialog.dismiss() }.build().show()
        }
    }

    private fun request() {
        val map = CommonParams.buildParams(context)
        map["appId"] = appId
        viewModel.loadVipGiftList(map)
        // Privilege data needs a current user; without one only the gift list is loaded, and
        // growthValue, vipValue and totalRecharge stay null.
        UserManager.getCurrentUser()?.let {
            viewModel.loadAllPrivilege(CommonParams.buildUserParams(context, it))
        }
    }

    private fun createVipGiftHeadView(): View {
        val headerView = View.inflate(context, R.layout.app_vip_gift_head, null)
        val tvTips = headerView.findViewById<TextView>(R.id.tv_vip_gift_tips)
        tvTips.text = Html.fromHtml(getString(R.string.vip_gift_tips))
        return headerView
    }

    /**
     * Despite the local name, this builds the footer that shows the gift instructions.
     */
    private fun createInstructionsView(instructionsText: CharSequence): View {
        val headerView = View.inflate(context, R.layout.gift_instructions_text, null)
        val tvTips = headerView.findViewById<TextView>(R.id.tv_instructions)
        tvTips.text = instructionsText
        return headerView
    }

    private fun showErrorView() {
        activity?.apply {
            // If the binding is gone, nothing is shown; the retry button shows the loading view
            // again and repeats both requests.
            val recyclerView = baseBinding?.recyclerView ?: return@apply
            val loadFailureView = LayoutInflater.from(this).inflate(
                R.layout.view_default_page_load_failure, recyclerView.parent as ViewGroup, false
            )
            setEmptyView(loadFailureView)
            loadFailureView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                .setOnClickListener {
                    showLoadingView()
                    request()
                }
        }
    }

    private fun showNetworkErrorView() {
        activity?.apply {
            val recyclerView = baseBinding?.recyclerView ?: return@apply
            val netWorkErrorView = LayoutInflater.from(this).inflate(
                R.layout.view_default_page_net_work_error, recyclerView.parent as ViewGroup, false
            )
            setEmptyView(netWorkErrorView)
            netWorkErrorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                .setOnClickListener {
                    showLoadingView()
                    request()
                }
        }
    }

    private fun showNoDataView() {
        activity?.apply {
            val recyclerView = baseBinding?.recyclerView ?: return@apply
            val noDataView = LayoutInflater.from(this).inflate(
                R.layout.view_default_page_no_data, recyclerView.parent as ViewGroup, false
            )
            // No retry button is wired here, unlike the two error views.
            setEmptyView(noDataView)
        }
    }

    private fun showLoadingView() {
        // Inside this block, parent is the RecyclerView's parent and layoutInflater is the
        // fragment's.
        baseBinding?.recyclerView?.apply {
            val loadingView = layoutInflater.inflate(
                R.layout.view_default_page_loading, parent as ViewGroup, false
            )
            setEmptyView(loadingView)
        }
    }

    /**
     * Every status view (loading, error, no data) passes through here, which clears the current
     * rows before the view is shown.
     */
    private fun setEmptyView(emptyView: View) {
        adapter?.apply {
            data.clear()
            notifyDataSetChanged()
            // The adapter is the innermost receiver, so this calls the adapter's own setEmptyView
            // and not this method again.
            setEmptyView(emptyView)
            loadMoreModule.isEnableLoadMore = true
        }
    }


    /**
     * Reloads only the gift list, without the loading view, so the old rows stay visible until the
     * new result replaces them.
     */
    @Subscribe
    fun successfulPurchase(vipGiftBuySuccessEvent: VipGiftBuySuccessEvent?) {
        val commonParams = CommonParams.buildParams(context)
        commonParams["appId"] = appId
        viewModel.loadVipGiftList(commonParams)
    }

    companion object {
        /**
         * The appId put here is read back in onViewCreated and sent with every gift list request.
         */
        fun newInstance(appId: Int): AppVipGiftFragment {
            val fragment = AppVipGiftFragment()
            val bundle = Bundle()
            bundle.putInt("appId", appId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
