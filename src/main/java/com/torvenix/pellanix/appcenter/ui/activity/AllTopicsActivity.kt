/*
 * Shows a paged list of topics fetched through AllTopicsVM.loadTopics("special-topic", …) and
 * opens ThematicDetailsActivity for a tapped topic. initView sets the title first, because the
 * adapter reads it when the list is built. It then registers the LoadSir wrapper and starts the
 * first request. Pull-to-refresh and the retry page call refresh, which resets to page 1, while
 * the adapter's load-more footer calls loadNextPage. Every response goes through bindTopicEntity,
 * which uses the shared pageNum to choose between replacing the list, appending to it, or showing
 * an empty, error or timeout page. viewModel must be set by initViewModel before refresh runs;
 * otherwise the safe calls skip the request.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.thematic.TopicDetailsEntity
import com.torvenix.pellanix.appcenter.data.bean.thematic.TopicEntity
import com.torvenix.pellanix.appcenter.databinding.AllTopicsActivityBinding
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.ThematicDetailsActivity
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.AllTopicsAdapter
import com.torvenix.pellanix.appcenter.vm.thematic.AllTopicsVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.common.util.AppInfoUtils2
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.common.base.utils.page.EmptyPageHelper
import app.prefs.NumberUtils
import app.ui.transform.LoadMoreView

/**
 * 专题分类列表界面
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
@Route(path = "/appCenter/AllTopicsActivity")
class AllTopicsActivity : BmBaseActivity<AllTopicsActivityBinding>(), OnRefreshListener,
    OnItemClickListener {
    private var adapter: AllTopicsAdapter? = null
    private var viewModel: AllTopicsVM? = null
    private var loadService: LoadService<*>? = null
    /**
     * Page 1 is what refresh requests; loadNextPage raises this before sending, and
     * bindTopicEntity lowers it again when a later page comes back without templates.
     */
    private var pageNum = 1 //初始页码
    /**
     * -1 means no data set was passed, and the dataSetId parameter is then left out of every
     * request.
     */
    private var dataSetId = -1

    var title: String? = null //专题标题

    private fun initRecyclerView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        //适配器
        adapter = AllTopicsAdapter(null).apply {
            // The title must already be read from the intent by initActionBar, which initView
            // calls first.
            setTopicTitle(this@AllTopicsActivity.title)
        }
        binding?.recyclerView?.adapter = adapter

        // The wrapper must be registered before showCallback on the next line, since loadService
        // is null until then.
        onLoadOnClick()
        loadService?.showCallback(LoadingCallback::class.java)
        // Paging is done by the adapter's load-more module, so the refresh layout's own load-more
        // gesture is turned off.
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setOnRefreshListener(this)
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            loadNextPage()
        }
        adapter?.loadMoreModule?.loadMoreView = LoadMoreView()
        adapter?.setOnItemClickListener(this)
        // This must be parsed before refresh below, because refresh reads dataSetId; a missing or
        // non-numeric extra gives -1.
        dataSetId = NumberUtils.parseInt(intent.getStringExtra("dataSetId"), -1)
        refresh()
    }

    private fun loadNextPage() {
        pageNum++
        val params = CommonParams.buildStringParams(this)
        params["appVersion"] = AppInfoUtils2.versionCode(this).toString()
        params["pageNum"] = pageNum.toString()
        if (dataSetId != -1) {
            params["dataSetId"] = dataSetId.toString()
        }
        // Apart from the page number, the parameters are built the same way as in refresh, so both
        // pages of one list ask for the same data set.
        val mldList = viewModel?.loadTopics("special-topic", params)
        mldList?.observe(this, Observer {
            it?.let {
                bindTopicEntity(it)
            }
        })
    }

    private fun initActionBar() {
        title = intent.getStringExtra("title")
        binding?.actionBar?.setMiddleTitle(
            if (TextUtils.isEmpty(title)) {
                resources.getString(R.string.all_topics)
            } else {
                title
            }, "#000000"
        )
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        //设置返回按钮图标
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
    }

    /**
     * 点击重新加载
     */
    private fun onLoadOnClick() {
        // Tapping a callback page such as the error or timeout view shows the loading page again
        // and restarts from page 1.
        loadService = LoadSir.getDefault().register(binding?.refreshLayout) {
            loadService?.showCallback(LoadingCallback::class.java)
            refresh()
        }
    }

    /**
     * 获取专题分类
     */
    private fun refresh() {
        pageNum = 1
        val params = CommonParams.buildStringParams(this)
        params["appVersion"] = AppInfoUtils2.versionCode(this).toString()
        params["pageNum"] = pageNum.toString()
        if (dataSetId != -1) {
            params["dataSetId"] = dataSetId.toString()
        }
        val mldList = viewModel?.loadTopics("special-topic", params)
        mldList?.observe(this, Observer {
            it?.let {
                bindTopicEntity(it)
            }
        })
    }

    override fun getClassName(): String? {
        return if (TextUtils.isEmpty(title)) {
            resources.getString(R.string.all_topics)
        } else {
            title
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.all_topics_activity
    }

    override fun initView() {
        initActionBar()
        initRecyclerView()
    }

    
    /**
     * Nothing happens here because initRecyclerView already starts the first request.
     */
    override fun loadData() {
    }

    override fun initViewModel() {
        viewModel = getActivityViewModel(AllTopicsVM::class.java)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only TopicDetailsEntity items are put into the adapter by bindTopicEntity, so the cast
        // expects that type.
        val item = adapter.data[position] as TopicDetailsEntity
        item.name?.let { EventReporter.EventTracker.trackEvent(this, "$title-进专题详情", it) }
        val intent = Intent(this, ThematicDetailsActivity::class.java)
        // A dataId that is missing or not a number is passed on as 0.
        intent.putExtra("manage_dataid", NumberUtils.parseInt(item.dataId, 0))
        intent.putExtra("jump_common_list_filter", item.filter)
        intent.putExtra("specialId", item.id.toString())
        intent.putExtra("title", item.name)
        intent.putExtra("tdCodeName", item.describe)
        intent.putExtra("imageurl", item.backgroundUrl)
        startActivity(intent)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    fun bindTopicEntity(topicEntity: TopicEntity) {
        binding?.refreshLayout?.finishRefresh()
        adapter?.loadMoreModule?.loadMoreComplete()
        // With no templates at all, page 1 shows the timeout page when the network is down and the
        // error page otherwise. A later page marks the load-more footer as failed and steps the
        // page number back so the retry asks for the same page.
        if (!topicEntity.templates.isNullOrEmpty()) {
            if (pageNum == 1) {
                // Only the first template's data is shown. An empty list on page 1 shows the
                // "暂无专题" empty page instead of the list.
                val size = topicEntity.templates?.get(0)?.data?.size ?: 0
                if (size == 0) {
                    EmptyPageHelper.showEmptyView(this@AllTopicsActivity.loadService, "暂无专题", R.drawable.no_data_page)
                } else {
                    loadService?.showSuccess()
                    adapter?.setNewData(topicEntity.templates?.get(0)?.data)
                }
            } else {
                if (topicEntity.templates?.size != 0) {
                    topicEntity.templates?.get(0)?.data?.let { adapter?.addData(it) }
                }
            }
        } else {
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                pageNum--
                adapter?.loadMoreModule?.loadMoreFail()
            }
        }
        // Short pages end paging, and full pages keep it going. For example, if page 1 returns 4
        // items, the adapter holds 4, which is under 6, so loadMoreEnd(true) is called. If page 2
        // returns 3 items after 10 are already shown, the adapter holds 13, so loadMoreEnd(false)
        // is called. Ten or more items set preLoadNumber to 6, so the next page is requested when
        // six items remain below the visible area.
        if (topicEntity.templates?.size != 0) {
            topicEntity.templates?.get(0)?.data?.let { datas ->
                val size = topicEntity.templates?.get(0)?.data?.size ?: 0
                if (size < 10) {
                    if ((adapter?.data?.size ?: 0) < 6) {
                        adapter?.loadMoreModule?.loadMoreEnd(true)
                    } else {
                        adapter?.loadMoreModule?.loadMoreEnd(false)
                    }
                } else {
                    if (size >= 10) {
                        adapter?.loadMoreModule?.preLoadNumber = 6
                    }
                }
            }
        }
    }
}
