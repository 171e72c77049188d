/*
 * Shows the vouchers for one game in a list and lets the user claim them one at a time or all at
 * once. Data flows through VoucherAcquisitionVM. The activity sends it request maps built from the
 * common public params, and the observers in observe() turn its LiveData results into list
 * content, load states, toasts and button visibility. A LoadSir LoadService wraps the RecyclerView
 * to switch between the loading, success, empty, error and timeout pages. Refreshes read gameId,
 * which initView fills from the launching intent.
 */
package com.torvenix.pellanix.appcenter.ui.activity.task

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.cashflow.AppExclusivesBean
import com.torvenix.pellanix.appcenter.databinding.ActivityVoucherAcquisitionBinding
import com.torvenix.pellanix.appcenter.ui.adapter.VoucherAcquisitionAdapter
import com.torvenix.pellanix.appcenter.vm.task.VoucherAcquisitionVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.appcenter.BR2
import app.common.util.CommonParams
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.prefs.NumberUtils
import app.prefs.UserManager
import app.core.common.base.config.DataBindingConfig
import app.common.base.utils.page.EmptyPageHelper

/**
 * 代金券领取页面
 */
class VoucherAcquisitionActivity : BmBaseActivity<ActivityVoucherAcquisitionBinding>(),
    OnItemChildClickListener {
    /**
     * Stays null until loadData registers the RecyclerView; every show call goes through ?. so
     * earlier calls do nothing.
     */
    private var loadService: LoadService<*>? = null
    private var adapter: VoucherAcquisitionAdapter? = null
    /**
     * The adapter starts with this empty list; later results replace the adapter's data through
     * setNewInstance rather than being added here.
     */
    private val appExclusivesList = mutableListOf<AppExclusivesBean>()
    /**
     * Overwritten in initView by the intent extra, and sent as appId with every list request and
     * claim-all request.
     */
    private var gameId: Long = 0
    private val vm: VoucherAcquisitionVM by viewModels()

    /*** 描述: Title初始化 */
    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitle(com.torvenix.pellanix.appcenter.R.string.voucher_acquisition, "#000000")
        binding?.actionBar?.setRightTitle(com.torvenix.pellanix.appcenter.R.string.card_wrap_title, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(com.torvenix.pellanix.appcenter.R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        binding?.actionBar?.rightTitle?.setOnClickListener {
            //跳转到卡券包界面
            RouteNavigator.Companion.navigate("/userCenter/CouponPackageActivity")
        }
    }

    /**
     * 点击领取按钮，领取对应的代金券
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.tv_receive -> {
                val map = CommonParams.Companion.getPublicParams(this)
                // Claims the voucher in the tapped row; if the adapter or the item id is null, 0
                // is sent as the id.
                map["id"] = this.adapter?.data?.get(position)?.id ?:0
                // The outcome comes back through receiveResult, whose observer refreshes the list.
                vm.receiveVoucher(map as Map<String, *>)
            }
        }
    }

    /**
     * Picks the list request by login state; a null UserManager instance is treated the same as
     * logged out and loads the general vouchers.
     */
    private fun refresh() {
        val map = CommonParams.Companion.getPublicParams(this)
        map["appId"] = gameId
        val userBean = UserManager.Companion.getInstance()
        userBean?.let {
            if (userBean.isLoggedIn()) {
                vm.loadUserVouchers(map as Map<String, *>)
            } else {
                vm.loadVouchers(map as Map<String, *>)
            }
        } ?: vm.loadVouchers(map as Map<String, *>)
    }

    override fun getLayoutId(): Int = R.layout.activity_voucher_acquisition
    override fun initView() {
        initActionBar()
        intent.run {
            // Becomes -1 when the intent has no taurusGameId extra, and -1 is then sent as appId.
            gameId = getLongExtra("taurusGameId", -1)
        }
        // 一键领取: every voucher of the game at once.
        binding?.btnReceiveAll?.setOnClickListener {
            val map = CommonParams.Companion.getPublicParams(this)
            map["appId"] = gameId
            // Claims every voucher for gameId in one request; the result also arrives through
            // receiveResult.
            vm.receiveWhole(map as Map<String, *>)
        }
    }

    override fun loadData() {
        val recyclerView: RecyclerView = binding?.recyclerView ?: return
        adapter = VoucherAcquisitionAdapter(appExclusivesList).apply {
            this.addChildClickViewIds(R.id.tv_receive)
            this.setOnItemChildClickListener(this@VoucherAcquisitionActivity)
        }
        recyclerView.layoutManager = LinearLayoutManager(this@VoucherAcquisitionActivity)
        recyclerView.adapter = adapter

        // Registering only once keeps a repeated loadData from wrapping the same RecyclerView in a
        // second LoadService.
        if (loadService == null){
            //注册界面
            loadService = LoadSir.getDefault().register(recyclerView, Callback.OnReloadListener {
                loadService?.showCallback(LoadingCallback::class.java)
                refresh()
            })
        }
        loadService?.showCallback(LoadingCallback::class.java)
        refresh()
    }

    override fun observe() {
        // Each refreshEvent emission reloads the game's vouchers for the current gameId.
        vm.refreshEvent.observe(this@VoucherAcquisitionActivity) {
            val map = CommonParams.Companion.getPublicParams(this)
            map["appId"] = gameId
            vm.loadGameVouchers(map as Map<String, *>)
        }
        // A null result shows the empty page, and a non-null result fills the list and the
        // activity text.
        vm.gameVouchers.observe(this@VoucherAcquisitionActivity) { activityData ->
            if (activityData != null) {
                loadService?.showSuccess()
                adapter?.setNewInstance(activityData.appExclusives)
                val appExclusives = activityData.appExclusives
                if (appExclusives != null) {
                    // The claim-all button becomes visible if any item still has receiveStatus 0.
                    // For statuses [1, 0, 1], the first item hides it and the second shows it and
                    // breaks, so it ends visible. A null or empty list leaves the visibility
                    // unchanged.
                    for (item in appExclusives) {
                        if (item.receiveStatus == 0) {
                            binding?.btnReceiveAll?.visibility = View.VISIBLE
                            break
                        } else {
                            binding?.btnReceiveAll?.visibility = View.GONE
                        }
                    }
                }

                // The formatted text is shown only when activityContent is non-null and non-empty;
                // otherwise the view is hidden.
                if (activityData.activityContent?.isNotEmpty()==true) {
                    binding?.tvActivityContent?.text = NumberUtils.Companion.formatContent(activityData.activityContent)
                    binding?.tvActivityContent?.visibility = View.VISIBLE
                } else {
                    binding?.tvActivityContent?.visibility = View.GONE
                }
            } else {
                EmptyPageHelper.showEmptyPage(loadService, "暂无代金券", R.drawable.no_data_page)
            }
        }
        vm.loadError.observe(this@VoucherAcquisitionActivity){

            // With no network the timeout page is shown; any other load error shows the generic
            // error page.
            if (!BmNetWorkUtils.Companion.isConnected())
                loadService?.showCallback(TimeoutCallback::class.java)
            else
                loadService?.showCallback(ErrorCallback::class.java)
        }

        vm.toastMessage.observe(this@VoucherAcquisitionActivity){
            // Null or empty messages are skipped, so no blank toast appears.
            if (!it.isNullOrEmpty()){
                ToastUtils.showToast(this@VoucherAcquisitionActivity,it)
            }
        }

        vm.receiveResult.observe(this@VoucherAcquisitionActivity){
            // Comparing with true treats a null result as failure. The list is refreshed either
            // way, so row claim states always come from the server.
            if (it==true) {
                binding?.btnReceiveAll?.visibility = View.GONE
                ToastUtils.showToast(this,"领取成功，可在“卡券包”中查看~")
            }
            refresh()
        }
    }

    override fun getClassName(): String {
        return getString(com.torvenix.pellanix.appcenter.R.string.voucher_acquisition)
    }

    override fun getDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), vm)
        // Exposes the view model to the layout under the BR2.vm binding variable.
        config.addBindingParam(BR2.vm, vm)
        return config
    }
}
