/*
 * Shows the user's rebate gift codes as a paged list that supports pull-to-refresh, load-more and
 * a copy button on each row. All data comes from RebateGiftCodeViewModel through LiveData.
 * loadData shows the loading page and asks for the first page, and observe turns each LiveData
 * signal into a page state: content, empty, error or timeout. LoadSir's loadService wraps
 * mSmartRefresh, so initView must run before loadData or observe can change the page state.
 * Pull-to-refresh turns load-more off, and it stays off until the next list arrives.
 */
package com.torvenix.pellanix.welfarecenter.ui.activity.rebate

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.util.ToastUtils
import app.ui.transform.LoadMoreView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityRebateGiftCodeBinding
import com.torvenix.pellanix.welfarecenter.ui.rvadapter.RebateGiftCodeAdapter
import com.torvenix.pellanix.welfarecenter.viewmodel.RebateGiftCodeViewModel
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 返利礼包码
 */
@Route(path = "/userCenter/RebateGiftCodeActivity")
class RebateGiftCodeActivity :
    BmBaseActivity<ActivityRebateGiftCodeBinding>(), OnItemChildClickListener {

    /**
     * Null until initView registers it, so every use goes through a safe call.
     */
    private var loadService: LoadService<*>? = null

    private var adapter: RebateGiftCodeAdapter = RebateGiftCodeAdapter()
    private val viewModel: RebateGiftCodeViewModel by viewModels()

    override fun getClassName(): String = getString(R.string.rebate_gift_code)

    override fun getLayoutId(): Int = R.layout.activity_rebate_gift_code

    override fun initView() {
        //设置标题
        initActionBar()
        //加载状态
        loadService = LoadSir.getDefault().register(binding?.mSmartRefresh, Callback.OnReloadListener {
            loadService?.showCallback(LoadingCallback::class.java)
            viewModel.refresh()
        })
        binding?.run {
            recyclerView.layoutManager = LinearLayoutManager(this@RebateGiftCodeActivity)
            // The row's tv_copy view must be registered here, or its clicks never reach
            // onItemChildClick.
            adapter.addChildClickViewIds(R.id.tv_copy)
            adapter.loadMoreModule.setOnLoadMoreListener {
                viewModel.loadMore()
            }
            adapter.loadMoreModule.loadMoreView = LoadMoreView()
            recyclerView.adapter = adapter
            mSmartRefresh.setOnRefreshListener(OnRefreshListener {
                // Stops a load-more request from running at the same time as a refresh; the list
                // observer turns it back on.
                adapter.loadMoreModule.isEnableLoadMore = false
                viewModel.refresh()
            })
        }
        adapter.setOnItemChildClickListener(this)
    }

    override fun loadData() {
        loadService?.showCallback(LoadingCallback::class.java)
        viewModel.refresh()
    }

    override fun observe() {
        // Each emitted list replaces the adapter contents completely, so the view model is
        // expected to emit the full list built up so far, not only the newest page.
        viewModel.getGiftCodeList().observe(this, Observer {
            binding?.mSmartRefresh?.finishRefresh()
            loadService?.showSuccess()
            adapter.loadMoreModule.isEnableLoadMore = true
            adapter.setNewInstance(it?.toMutableList())
        })

        viewModel.getLoadMoreEnd().observe(this, Observer {
            adapter.loadMoreModule.loadMoreEnd()
        })

        viewModel.getLoadMoreFail().observe(this, Observer {
            adapter.loadMoreModule.loadMoreFail()
        })

        // The failure page depends on connectivity: with no network the timeout page is shown,
        // otherwise the generic error page.
        viewModel.getLoadError().observe(this, Observer {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService?.showCallback(TimeoutCallback::class.java)
            } else {
                loadService?.showCallback(ErrorCallback::class.java)
            }
        })

        viewModel.getEmptyData().observe(this, Observer {
            loadService?.showCallback(EmptyCallback::class.java)
        })
    }

    private fun initActionBar() {
        binding?.actionBar?.run {
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitle(getString(R.string.rebate_gift_code))
            backBtn?.setOnClickListener {
                finish()
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The activity's own adapter field is used through this.adapter, because the parameter
        // named adapter hides it.
        val bean = this.adapter.getItem(position)
        when (view.id) {
            R.id.tv_copy -> {
                bean?.run {
                    val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Only the row's cardNo is copied, as plain text with the label "text".
                    cmb.setPrimaryClip(ClipData.newPlainText("text", cardNo))

                    ToastUtils.showToast(this@RebateGiftCodeActivity, "复制成功~")
                }
            }
        }
    }
}
