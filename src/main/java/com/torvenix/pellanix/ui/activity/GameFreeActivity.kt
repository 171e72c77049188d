/*
 * Shows a paged list of apps, lets the user pick one, claims a gift for the picked app, then hands
 * off to the exchange-code screen. initView wires up the adapter and the LoadSir wrapper, then
 * shows the loading state and calls refresh. refresh sets pageNum to 1 and runs loadAppList
 * through GameFreeVM, whose result goes to updateList or to the error, empty and load-more-end
 * views. onItemClick keeps one item flagged and stores it in appInfoEntity, which the throttled
 * receive button reads after checking real-name status. A successful real-name result returns
 * through onActivityResult, which marks the user as verified.
 */
package com.torvenix.pellanix.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.bean.GiftInfoEntity
import com.torvenix.pellanix.databinding.ActivityGameFreeBinding
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.ui.adapter.GameFreeAdapter
import com.torvenix.pellanix.vm.GameFreeVM
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.valretix.core.cache.ACache
import com.jakewharton.rxbinding2.view.RxView
import app.common.util.CommonParams
import app.core.common.jump.JumpRouter
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import core.app.common.base.event.ActivityDestroyEvent
import core.app.common.base.view.CustomLoadMoreView
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import app.core.common.data.check.AppCheckHelpers
import app.prefs.UserManager
import app.common.base.utils.page.EmptyPageHelper
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

@Route(path = "/app/GameFreeActivity")
class GameFreeActivity  : BmBaseActivity<ActivityGameFreeBinding>(),
    OnItemChildClickListener,
    OnItemClickListener{
    /**
     * Null until initView; every use goes through a safe call, so calls made before initView do
     * nothing.
     */
    private var adapter: GameFreeAdapter? = null

    /**
     * Page number sent with the list request; stays 0 until refresh sets it to 1, and nothing in
     * this class moves it past 1.
     */
    private var pageNum = 0
    /**
     * Wraps contentLayout to switch between loading, error, timeout, empty and content states;
     * created by onLoadOnClick, so it must exist before showLoadingView runs.
     */
    private var loadService: LoadService<*>? = null
    /**
     * The app the user picked in the list; while null, the receive button only shows a toast.
     */
    private var appInfoEntity: AppInfoEntity? = null
    /**
     * Set in initViewModel; while null, list and gift requests are skipped by the safe calls.
     */
    private var viewModel: GameFreeVM? = null


    override fun initView() {
        initActionBar()
        adapter = GameFreeAdapter(null)
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        // Load-more fires once the list is scrolled to within 6 items of its end.
        adapter?.loadMoreModule?.preLoadNumber = 6
        // Only taps on this child view reach onItemChildClick; taps elsewhere on a row go to
        // onItemClick.
        adapter?.addChildClickViewIds(R.id.img_parent_layout)
        adapter?.setOnItemChildClickListener(this)
        adapter?.setOnItemClickListener(this)
        binding?.recyclerView?.layoutManager= LinearLayoutManager(this)
        binding?.recyclerView?.adapter=adapter
        // Order matters: onLoadOnClick creates loadService, which showLoadingView needs for the
        // loading state before it starts the first request.
        onLoadOnClick()
        showLoadingView()
        onClick()
    }

    /**
     * 标题栏设置
     */
    private fun initActionBar() {
        binding?.run {
            actionBar?.setMiddleTitle(R.string.bm_free_activity_page, "#000000")
            actionBar?.setActionBarBackgroundColor("#ffffff")
            actionBar?.setBackBtnResource(R.drawable.back_black)
            // The back button closes the activity without setting a result.
            actionBar?.backBtn?.setOnClickListener( object: View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }

            })
        }


    }

    @SuppressLint("CheckResult")
    private fun onClick() {
        binding?.receiveButton?.run {
            // throttleFirst lets the first tap through and drops further taps for 2 seconds, so a
            // burst of taps sends one request or opens one dialog.
            RxView.clicks(this)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(object :Consumer<Any>{
                    override fun accept(t: Any?) {
                        val isRealName = UserManager.instance.getRealNameStatus()
                        // A null status or any value other than 1 counts as not verified.
                        if (isRealName == null || 1!=isRealName.toInt()) {//没有实名认证
                            DialogFactory.helper.createDialog(this@GameFreeActivity,getString(R.string.real_name_title),
                                "完成实名认证即可获得价值648元的充值卡",
                                "我再想想", "去认证",object:CommonDialog.DialogClickListener{
                                    override fun onViewClick(dialog: CommonDialog?, i: Int) {
                                        // Only a listener call with 3 starts verification; any
                                        // other value does nothing here.
                                        if (i == 3) {
                                            val bundle = Bundle()
                                            bundle.putString("moduleCode",
                                                "common_real_name_type")
                                            // The authentication type is added only when
                                            // UserManager has one; otherwise the bundle carries
                                            // just the module code.
                                            val authenticationType = UserManager.instance.getAuthenticationType()
                                            authenticationType?.let {
                                                bundle.putInt("authentication_type",
                                                    it.toInt())
                                            }
                                            // Started for a result so that onActivityResult can
                                            // match RESULT_OK with REAL_NAME_REQUEST_CODE.
                                            RouteNavigator.instance.navigateForResult(this@GameFreeActivity,
                                                bundle, REAL_NAME_REQUEST_CODE,
                                                "/userCenter/RealNameActivity")
                                        }
                                    }

                                }).show()

                        } else {
                            // An item must be picked in the list before a claim; onItemClick sets
                            // this field.
                            if (AppCheckHelpers.instance.isEmpty(appInfoEntity)) {
                                ToastUtils.show(this@GameFreeActivity,getString(R.string.choose_game))
                                return
                            }
                            val params = CommonParams.instance.getPublicParamsText(this@GameFreeActivity)
                            params["activityCode"] = "newUser-Welfare"
                            params["appId"] = appInfoEntity?.app?.id.toString()
                            // Observed with this activity as owner; a non-null GiftInfoEntity goes
                            // straight to bindGiftInfo, and a null one is ignored.
                            viewModel?.receiveGiftBag(params)?.observe(this@GameFreeActivity,object:Observer<Any?>{
                                override fun onChanged(value: Any?) {
                                    val giftInfoEntity = value as GiftInfoEntity?
                                    giftInfoEntity?.run {
                                        bindGiftInfo(this)
                                    }
                                }
                            })
                        }
                    }

                })
        }
    }


    private fun onLoadOnClick() {
        // Tapping a failure or empty state shows loading and reloads from page 1.
        loadService = LoadSir.getDefault().register(
            binding?.contentLayout, Callback.OnReloadListener { v: View? ->
                loadService?.showCallback(LoadingCallback::class.java)
                refresh()
            })
    }

    private fun refresh() {
        pageNum = 1
        loadAppList()
    }
    private fun showErrorView() {
        // With no network the timeout state is shown; with network up, a failed request shows the
        // generic error state.
        if (!BmNetWorkUtils.instance.isNetworkAvailable()) {
            loadService?.showCallback(TimeoutCallback::class.java)
        } else {
            loadService?.showCallback(ErrorCallback::class.java)
        }
    }

    private fun showLoadingView() {
        loadService?.showCallback(LoadingCallback::class.java)
        refresh()
    }
    /**
     * 显示暂无数据view
     */
    private fun showNoDataView() {
        // Reached only when page 1 comes back as an empty list.
        EmptyPageHelper.showEmptyView(loadService, "暂无数据",
            R.drawable.no_data_page)
    }

    private fun loadMoreFailed() {
        adapter?.loadMoreModule?.loadMoreFail()
    }

    private fun loadMoreEnded() {
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    fun loadAppList() {
        val param: MutableMap<String, String> = CommonParams.instance.getPublicParamsText(this)
        // The column id and a page size of 100 are fixed; only the page number comes from pageNum.
        param["dataId"] = 3194.toString()
        param["pageNum"] = pageNum.toString()
        param["pageSize"] = 100.toString()
        viewModel?.getAppColumnList(param)?.observe(this,object:Observer<Any?>{
            override fun onChanged(value: Any?) {
                // A null result means the request failed, while a non-null result may still be
                // empty.
                val appColumnListData = value as MutableList<AppInfoEntity>?
                if (appColumnListData == null) {
                    // The branch uses the page sent in this request, not pageNum's current value,
                    // so each reply is judged by its own page. For example, page 1 null shows the
                    // error view, and page 2 null calls loadMoreFail.
                    if (TextUtils.equals(
                            1.toString(),
                            param["pageNum"].toString()
                        )
                    ) {
                        showErrorView()
                    } else {
                        loadMoreFailed()
                    }
                } else {
                    if (TextUtils.equals(
                            1.toString(),
                            param["pageNum"].toString()
                        )
                    ) {
                        // Page 1 with 0 items shows the empty view; page 1 with items replaces the
                        // list.
                        if (appColumnListData.size > 0) {
                            updateList(true, appColumnListData)
                        } else {
                            showNoDataView()
                        }
                    } else {
                        //添加数据
                        if (appColumnListData.size > 0) {
                            updateList(false, appColumnListData)
                        } else {
                            // A later page with no items ends load-more.
                            loadMoreEnded()
                        }
                    }
                }
            }

        })
    }


    override fun getClassName(): String {
         return getString(R.string.bm_free_activity_page)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_free
    }

    override fun initViewModel() {
        viewModel=getActivityViewModel(GameFreeVM::class.java)
    }

    override fun loadData() {
    }


    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both cache keys and both UserManager flags are set, so the next tap on the receive
        // button skips the real-name dialog.
        if (resultCode==RESULT_OK && requestCode == REAL_NAME_REQUEST_CODE) {
            ACache.get(this).put("isAuthentication", 1.toString())
            ACache.get(this).put("isIdAuthentication", "1")
            UserManager.instance.setRealNameStatus(1)
            UserManager.instance.setIdAuthentication(1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted after super.onDestroy to tell EventBus subscribers this screen closed.
        EventBus.getDefault().post(ActivityDestroyEvent())
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val id = view.id
        if (id == R.id.img_parent_layout) {
            val bundle = Bundle()
            // The cast expects each adapter item to be an AppInfoEntity; the app id goes into the
            // bundle, and the app's jumpUrl decides where JumpRouter navigates.
            val appInfo = adapter.data[position] as AppInfoEntity
            bundle.putString("appId", appInfo.app?.id.toString())
            JumpRouter.jump(
                this@GameFreeActivity,
                appInfo.app?.jumpUrl,
                bundle
            )
        }
    }
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Single selection: clear every flag, set the tapped one, redraw all rows, then remember
        // the item for the receive button. Tapping row 2 after row 0 leaves only row 2 flagged.
        this.adapter?.data?.forEach { it?.flag = false }
        this.adapter?.data?.let { (it[position])?.flag = true }
        this.adapter?.notifyDataSetChanged()
        appInfoEntity = this.adapter?.data?.let { it[position] }
    }

    /**
     * 更新列表数据
     *
     * @param isRefresh 是否刷新
     * @param list      刷新的数据
     */
    private fun updateList(isRefresh: Boolean, list: MutableList<AppInfoEntity>?) {
        loadService?.showSuccess()
        // The success state is already shown even if the adapter is null and this returns early.
        val adapter = adapter ?: return
        if (isRefresh) {
            // A refresh replaces all data with a copy; the append path adds only non-empty lists.
            adapter.setNewInstance(list?.toMutableList<AppInfoEntity?>())
        } else {
            if (list?.size ?:0 > 0) {
                list?.let { adapter.addData(it) }
            }
        }
        val size = list?.size ?:0
        // On refresh, fewer than 10 items means there are no more pages. For example, 7 items call
        // loadMoreEnd(true) and 12 items call loadMoreComplete. Appends always call
        // loadMoreComplete.
        if (isRefresh && size < 10) {
            this@GameFreeActivity.adapter?.loadMoreModule?.loadMoreEnd(true)
        } else {
            this@GameFreeActivity.adapter?.loadMoreModule?.loadMoreComplete()
        }
    }
    private fun bindGiftInfo(giftInfoEntity: GiftInfoEntity) {
        // Passes the picked app and the claimed gift, then finishes so that Back does not return
        // to this screen.
        startActivity(
            Intent(this, GameExchangeCodeActivity::class.java)
                .putExtra("appInfo", appInfoEntity).putExtra("giftInfo", giftInfoEntity)
        )
        finish()
    }


    companion object{
        /**
         * The request code matched in onActivityResult for the real-name screen.
         */
        const val REAL_NAME_REQUEST_CODE =1006
    }

}
