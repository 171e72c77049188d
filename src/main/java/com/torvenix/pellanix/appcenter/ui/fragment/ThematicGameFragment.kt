/*
 * Shows a paged, vertical list of apps for the entry named by the "dataId" argument, loading ten
 * items per page through ThematicDetailsVM. While a page is loading or has failed, the adapter's
 * empty view shows a loading, failure, network-error or no-data layout instead of rows. request()
 * routes each result by page: page 1 replaces the list or shows an empty-state view, and later
 * pages append, end or fail. loadMoreFailed links the result handlers to loadMore, so a failed
 * page is asked for again rather than skipped. Download progress, status and install events come
 * in over EventBus between onViewCreated and onDestroyView, and are passed through handler to the
 * adapter.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ThematicGameFragmentBinding
import com.torvenix.pellanix.appcenter.ui.adapter.AppCommonAdapter
import com.torvenix.pellanix.appcenter.vm.thematic.ThematicDetailsVM
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.downframework.data.entity.AppInfo
import app.util.holder.ObjectBox
import app.util.holder.ObjectHolder
import app.util.holder.ObjectWrapper
import app.common.util.CommonParams
import app.core.common.jump.JumpRouter
import app.ui.transform.LoadMoreView
import lib.app.base.common.utils.ImageLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ThematicGameFragment : BaseVmFragment<ThematicGameFragmentBinding>() {

    private var adapter: AppCommonAdapter? = null

    /**
     * Set only by onLoadMoreFailed and cleared by showData, showNoDataView and onLoadMoreEnd, so
     * it is true only while the last later page has failed.
     */
    private var loadMoreFailed: Boolean = false

    private var dataId = 0
    private var viewModel: ThematicDetailsVM? = null
    /**
     * Page index starting at 1; request's result handling treats page 1 as the first load.
     */
    private var pageNum = 1

    // Event bus callbacks are forwarded here so the adapter is updated on the main thread
    private val handler: Handler = Handler {
        // Each message carries an AppInfo in obj, and a null obj is skipped. Returning false lets
        // Handler go on to its own handleMessage, which does nothing unless overridden.
        when (it.what) {
            MSG_PROGRESS -> {
                it.obj?.let {
                    updateProgress(it)
                }
            }

            MSG_INSTALL -> {
                it.obj?.let {
                    updateInstallState(it)
                }
            }

            MSG_STATUS -> {
                it.obj?.let {
                    updateStatus(it)
                }
            }
        }
        false
    }

    override fun getLayoutId(): Int {
        return R.layout.thematic_game_fragment
    }

    override fun initViewModel() {
        viewModel = getFragmentViewModel(ThematicDetailsVM::class.java)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImageLoader.getInstance().init(context)
        // EventBus throws if the same subscriber registers twice, so the check matters when the
        // view is created again before onDestroyView has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // A missing bundle or key gives 0.
        dataId = arguments?.getInt("dataId") ?: 0
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        adapter = AppCommonAdapter(ArrayList())
        adapter?.setSourcePage(getString(R.string.bm_thematic_details_page))
        // Load more fires once the list is scrolled to within 6 items of its end.
        adapter?.loadMoreModule?.preLoadNumber = 6
        baseBinding?.recyclerView?.adapter = adapter
        // Pull-to-refresh is off; in this class, refresh() runs only from the retry buttons on the
        // failure views.
        baseBinding?.refreshLayout?.setEnableRefresh(false)
        // The loading layout stays as the empty view until the first page's result replaces it.
        showLoadingView()
        request()
        initListeners()

    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    private fun initListeners() {

        // Paging is done by the adapter's load-more module, not the refresh layout's own load
        // more.
        baseBinding?.refreshLayout?.setEnableLoadMore(false)

        adapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadMore()
            }
        })

        adapter?.loadMoreModule?.loadMoreView = LoadMoreView()


        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {

                // The cast requires every row to be an AppInfoEntity; a row whose app is null does
                // nothing on click.
                val entity = adapter.data[position] as AppInfoEntity
                entity.app?.let { app ->
                    val params = Bundle()
                    params.putString("appId", entity.app?.id.toString())
                    JumpRouter.jump(
                        context, entity.app?.jumpUrl,
                        params
                    )
                }
            }
        })
    }

    private fun loadMore() {
        // After a failed page the same page is requested again
        if (!loadMoreFailed) {
            pageNum++
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        request()
    }

    /**
     * Going back to page 1 makes the result replace the list or show an empty-state view, and does
     * not append.
     */
    fun refresh() {
        pageNum = 1
        request()
    }

    /**
     * Each call observes whatever specialGame returns, tied to the view lifecycle. The branches
     * read pageNum from params, the value taken when the request was made. Example: page 2 comes
     * back null while online, so onLoadMoreFailed runs and the next loadMore asks for page 2
     * again. If page 3 then comes back empty, loadMoreEnd stops further loading.
     */
    fun request() {
        val params = CommonParams.instance.getPublicParamsText(context)
        params["dataId"] = dataId.toString()
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = 10.toString()
        viewModel?.specialGame(params)?.observe(viewLifecycleOwner, Observer {
            val list = it as MutableList<AppInfoEntity>?
            if (list == null) {
                // A null first page always shows the generic failure view, even when offline; the
                // network check is made only for later pages.
                if (TextUtils.equals("1", params["pageNum"].toString())) {
                    showErrorView()
                } else if (!BmNetWorkUtils.isNetworkConnected()) {
                    showNetErrorView()
                } else {
                    onLoadMoreFailed()
                }

            } else if (TextUtils.equals("1", params["pageNum"].toString())) {
                if (list.size > 0) {
                    showData(true, list)
                } else {
                    showNoDataView()
                }
            } else {
                if (list.size <= 0) {
                    onLoadMoreEnd()
                } else {
                    showData(false, list)
                }
            }

        })
    }

    fun onLoadMoreFailed() {
        loadMoreFailed = true
        adapter?.loadMoreModule?.loadMoreFail()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setEmptyView(view: View) {
        // The adapter shows its empty view only when it has no items, so the rows are cleared
        // first.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(view)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

    fun showErrorView() {
        baseBinding?.recyclerView?.let {
            // Inflated against the RecyclerView's parent for layout params but not attached. Retry
            // shows the loading view, then reloads from page 1.
            val view =
                layoutInflater.inflate(
                    R.layout.view_default_page_load_failure,
                    baseBinding?.recyclerView?.parent as ViewGroup,
                    false
                )
            setEmptyView(view)
            view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        showLoadingView()
                        refresh()
                    }
                })
        }
    }

    fun showLoadingView() {
        baseBinding?.recyclerView?.let {
            val view =
                layoutInflater.inflate(
                    R.layout.view_default_page_loading,
                    baseBinding?.recyclerView?.parent as ViewGroup,
                    false
                )
            setEmptyView(view)
        }
    }

    fun showNoDataView() {
        loadMoreFailed = false
        baseBinding?.recyclerView?.let {
            val view =
                layoutInflater.inflate(
                    R.layout.view_default_page_no_data,
                    baseBinding?.recyclerView?.parent as ViewGroup,
                    false
                )
            setEmptyView(view)
        }
    }

    fun onLoadMoreEnd() {
        loadMoreFailed = false
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showData(isFirst: Boolean, list: MutableList<AppInfoEntity>?) {
        loadMoreFailed = false
        baseBinding?.refreshLayout?.finishRefresh(true)
        adapter?.let {
            if (isFirst) {
                it.setNewData(list)
            } else {
                if (list?.size ?: 0 > 0) {
                    list?.let { it1 -> adapter?.addData(it1) }
                }
            }

            adapter?.loadMoreModule?.loadMoreComplete()
        } ?: return
    }


    @Subscribe
    fun onEvent(messageObject: ObjectWrapper) {
        messageObject.value.let {
            val msg = Message()
            msg.what = MSG_PROGRESS
            msg.obj = it
            handler.sendMessage(msg)
        }
    }


    @Subscribe
    fun onEvent(messageObject: ObjectHolder) {
        messageObject.value.let {
            val msg = Message()
            msg.what = MSG_STATUS
            msg.obj = it
            handler.sendMessage(msg)
        }
    }


    @Subscribe
    fun onEvent(messageObject: ObjectBox) {
        messageObject.value.let {
            val msg = Message()
            msg.what = MSG_INSTALL
            msg.obj = it
            handler.sendMessage(msg)
        }
    }


    fun updateInstallState(value: Any?) {
        val info = value as AppInfo?
        adapter?.updateAppState(info)
    }

    /**
     * Always returns 0.
     */
    fun updateProgress(value: Any?): Int {
        val info = value as AppInfo?
        adapter?.updateProgress(info)
        return 0
    }


    /**
     * Status and install events both go through the adapter's updateAppState.
     */
    fun updateStatus(value: Any?) {
        val info = value as AppInfo?
        adapter?.updateAppState(info)
    }


    /**
     * Only sets the field; the RecyclerView keeps whatever adapter onViewCreated attached.
     */
    fun setAdapter(adapter: AppCommonAdapter?) {
        this.adapter = adapter
    }

    fun getAdapter(): AppCommonAdapter? {
        return adapter
    }

    fun showNetErrorView() {
        baseBinding?.recyclerView?.let {
            val view =
                layoutInflater.inflate(
                    R.layout.view_default_page_net_work_error,
                    it.parent as ViewGroup,
                    false
                )
            setEmptyView(view)
            view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                .setOnClickListener {
                    showLoadingView()
                    refresh()
                }
        }
    }

    companion object {
        /**
         * Message codes read by handler, one for each event kind.
         */
        const val MSG_PROGRESS = 1
        const val MSG_INSTALL = 2
        const val MSG_STATUS = 3
        /**
         * Uses the "dataId" key that onViewCreated reads.
         */
        fun newInstance(dataId: Int): ThematicGameFragment {
            val fragment = ThematicGameFragment()
            val args = android.os.Bundle()
            args.putInt("dataId", dataId)
            fragment.arguments = args
            return fragment
        }
    }


}
