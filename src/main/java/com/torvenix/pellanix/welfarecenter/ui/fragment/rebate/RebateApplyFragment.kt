/*
 * Lists rebate games still awaiting application in a pull-to-refresh list. lazyInit wires the list
 * and refresh, shows a loading placeholder and fires the request. Results arrive only through the
 * LiveData observer in observe, which picks the list, the empty page or the error page. Every
 * placeholder goes through setEmptyView, which first discards the current items. Tapping an item's
 * apply button opens the submit screen for a result, and an OK result triggers a reload.
 */
package com.torvenix.pellanix.welfarecenter.ui.fragment.rebate

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentRebateApplyBinding
import com.torvenix.pellanix.welfarecenter.ui.activity.rebate.RebateApplySubmitActivity
import com.torvenix.pellanix.welfarecenter.ui.rvadapter.RebateApplyAdapter
import com.torvenix.pellanix.welfarecenter.viewmodel.RebateApplyViewModel
import app.common.util.ActivityUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 申请中的返利游戏
 */
class RebateApplyFragment : LazyVmFragment<FragmentRebateApplyBinding>() {

    companion object {
        /**
         * Matched in onActivityResult so that only results from the submit screen reload the list.
         */
        const val REQUEST_CODE = 3001
    }

    private val viewModel: RebateApplyViewModel by viewModels()

    /**
     * There is one adapter instance for the fragment's life. The click handler reads its data, so
     * the intent carries whatever is currently shown.
     */
    private var adapter = RebateApplyAdapter()

    override fun getLayoutId(): Int =
        R.layout.fragment_rebate_apply

    override fun lazyInit() {
        baseBinding?.run {
            recyclerView.layoutManager = LinearLayoutManager(activity)
            initItemClickListener()
            recyclerView.adapter = adapter
            refreshLayout.setOnRefreshListener(object : OnRefreshListener{
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    requestData()
                }
            })
        }
        // The loading placeholder clears the list before the first request, so stale rows never
        // show beside it.
        showLoadingView()
        requestData()
    }

    /**
     * 初始化Item条目点击监听
     */
    private fun initItemClickListener() {
        adapter.apply {
            addChildClickViewIds(R.id.bt_apply)
            setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    when (view.id) {
                        R.id.bt_apply -> {
                            val intent = Intent(activity, RebateApplySubmitActivity::class.java)
                            // The adapter data is copied into a new ArrayList because the extra
                            // needs that type, and the items must be Parcelable. The tapped index
                            // is sent as a separate extra.
                            intent.putParcelableArrayListExtra("rebate_games", ArrayList(this@RebateApplyFragment.adapter.data))
                            intent.putExtra("rebate_games_position", position)
                            startActivityForResult(intent, REQUEST_CODE)
                        }
                        else -> { }
                    }
                }
            })
        }
    }

    override fun observe() {
        // A null value is treated as a failed request and an empty list as no data. Only the
        // non-empty branch finishes the refresh here; the other two helpers finish it themselves.
        viewModel.getRebateGames().observe(this, Observer {
            if (it != null) {
                if (it.isNotEmpty()) {
                    baseBinding?.refreshLayout?.finishRefresh(true)
                    // setNewInstance receives a fresh mutable copy, so later clears in
                    // setEmptyView do not touch the list held by the LiveData.
                    adapter.setNewInstance(it.toMutableList())
                } else {
                    showNoDataView()
                }
            } else {
                showErrorView()
            }
        })
    }

    /**
     * 请求数据
     */
    private fun requestData() {
        viewModel.requestRebateGames()
    }

    private fun showLoadingView() {
        // The list's parent is used only for layout params, with attachToRoot false. setEmptyView
        // then hands the view to the adapter.
        baseBinding?.recyclerView?.let { recyclerView ->
            setEmptyView(LayoutInflater.from(activity).inflate(R.layout.view_default_page_loading, recyclerView.parent as ViewGroup, false))
        }
    }

    /**
     * 网络请求异常显示
     */
    private fun showErrorView() {
        baseBinding?.run {
            refreshLayout.finishRefresh(false)
            // This return leaves showErrorView with no placeholder, but only after finishRefresh(false) has
            // already been called.
            if (ActivityUtils.isActivityInvalid(activity)) return
            // 显示错误占位
            val view = if (!BmNetWorkUtils.isNetworkAvailable()) {
                // 无网连接
                LayoutInflater.from(activity).inflate(R.layout.view_default_page_net_work_error, recyclerView.parent as ViewGroup, false)
            } else {
                // 加载失败
                LayoutInflater.from(activity).inflate(R.layout.view_default_page_load_failure, recyclerView.parent as ViewGroup, false)
            }
            setEmptyView(view)
            // Both error layouts must contain this id. Otherwise findViewById gives null and the
            // following call throws.
            val loadFailureRetry = view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            loadFailureRetry.setOnClickListener {
                // A retry swaps in the loading placeholder before requesting, and the observer
                // replaces it when data arrives.
                showLoadingView()
                this@RebateApplyFragment.requestData()
            }
        }
    }

    /**
     * 数据为空显示
     */
    private fun showNoDataView() {
        baseBinding?.run {
            refreshLayout.finishRefresh(true)
            // As in showErrorView, the refresh is finished before this check, so an invalid
            // activity only skips building the empty page.
            if (ActivityUtils.isActivityInvalid(activity)) return
            LayoutInflater.from(activity).inflate(R.layout.view_empty_rebate_apply, recyclerView.parent as ViewGroup, false).run {
                val useCase = findViewById<TextView>(R.id.tv_see_use_case)
                useCase.setClickNoRepeat(2000) {
                    // The empty page's link opens the submit screen with isGuild set to true and
                    // no game list or position.
                    startActivity(Intent(activity, RebateApplySubmitActivity::class.java).putExtra("isGuild", true))
                }
                setEmptyView(this)
            }
        }
    }

    private fun setEmptyView(view: View) {
        // The backing list is cleared directly and then notified, so the adapter has no items and
        // its empty view appears. Every placeholder therefore drops the current rows.
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        adapter.setEmptyView(view)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the submit screen reloads the list, and without a loading
        // placeholder. A cancelled result or any other request code leaves the list as it was.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            requestData()
        }
    }
}
