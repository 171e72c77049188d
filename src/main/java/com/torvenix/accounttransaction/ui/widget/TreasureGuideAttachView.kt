/*
 * Fetches a game's treasure list and shows it as a footer under a host BaseQuickAdapter list, with
 * a nested list and a link to the main page. attach launches the request. A non-empty result goes
 * to showTreasureList, which builds the footer once and fills the inner adapter. An empty result
 * removes the footer on the host's UI thread. detach and bindAdapter take the footer off, release
 * cancels the request, and removeClosed drops one entry from the inner list.
 */
package com.torvenix.accounttransaction.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.transform.TransactionPresenter
import app.common.util.CommonParams
import app.common.util.RouteNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.accounttransaction.bean.TakeTreasureBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.accounttransaction.ui.rvadapter.TakeTreasureListAdapter
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import lib.common.app.event.MenuShowEvent
import org.greenrobot.eventbus.EventBus

class TreasureGuideAttachView(private val context: Context?) : TransactionPresenter {

    /**
     * Built once by initTreasureFooterView and reused by every later attach, so the footer and its
     * inner list survive detach.
     */
    private var footerView: View? = null
    private var adapter: TakeTreasureListAdapter? = null
    private var job: Job? = null

    override fun release() {
        job?.cancel()
    }

    private fun initTreasureFooterView() {
        // With a null context nothing is inflated, footerView stays null and showTreasureList then
        // shows nothing.
        if (footerView == null && context != null) {
            footerView = LayoutInflater.from(context).inflate(R.layout.view_attach_transaction_treasure_footer_list, null)
            footerView?.apply {
                findViewById<TextView>(R.id.tv_go_treasure_page).setClickNoRepeat(1000) {
                    RouteNavigator.navigate("/app/MainActivity")
                    // Sticky post, so a subscriber that registers after the navigation still
                    // receives the event.
                    EventBus.getDefault().postSticky(MenuShowEvent())
                }
                findViewById<RecyclerView>(R.id.rv_treasure_list).apply {
                    // An existing inner adapter is kept, so its data is not lost when the footer
                    // is rebuilt.
                    if (this@TreasureGuideAttachView.adapter == null) {
                        this@TreasureGuideAttachView.adapter = TakeTreasureListAdapter()
                    }
                    layoutManager = LinearLayoutManager(this@TreasureGuideAttachView.context, RecyclerView.VERTICAL, false)
                    adapter = this@TreasureGuideAttachView.adapter
                }
            }
        }
    }

    fun showTreasureList(mAdapter: BaseQuickAdapter<*, *>, list: List<TakeTreasureBean>?) {
        // Posting on the host RecyclerView runs the footer work on its UI thread after 500 ms,
        // even though attach calls this from a background coroutine.
        mAdapter.recyclerView.postDelayed(Runnable {
            initTreasureFooterView()
            if (footerView != null && adapter != null) {
                footerView?.let { mAdapter.setFooterView(it) }
                // A null list is passed on as null; otherwise a mutable copy is handed to the
                // adapter.
                adapter?.setNewInstance(list?.toMutableList())
            }
        }, 500)
    }

    override fun attach(mAdapter: BaseQuickAdapter<*, *>, gameId: String) {
        job = GlobalScope.launch {
            val param = CommonParams.getPublicParams(context)
            param["gameId"] = gameId
            val flow: Flow<List<TakeTreasureBean>?> = AccountTransactionRepo.getInstance().fetchTreasureListByGame(param)
            // Request errors are swallowed; nothing is shown in that case
            flow.catch { }.collect {
                // Both a null and an empty result take the else branch.
                if (it?.isNotEmpty() == true) {
                    showTreasureList(mAdapter, it)
                } else {
                    // Posted because collect runs off the UI thread, while footer changes must
                    // happen on the host's view thread.
                    mAdapter.recyclerView.post { detach(mAdapter) }
                }
            }
        }
    }

    /** New list data: the guide's footer comes off until the guide is asked again. */
    fun bindAdapter(mAdapter: BaseQuickAdapter<*, *>) = detach(mAdapter)

    override fun detach(mAdapter: BaseQuickAdapter<*, *>) {
        // Does nothing if the footer was never built.
        footerView?.let { mAdapter.removeFooterView(it) }
    }

    @Throws(InterruptedException::class)
    override fun removeClosed(goodNo: String) {
        runBlocking {
            // The scan stops at the first bean whose goodsNo matches, so only that entry is
            // removed; with no match the list is unchanged.
            adapter?.data?.forEachIndexed(action = { index, takeTreasureBean ->
                if (takeTreasureBean.goodsNo == goodNo) {
                    adapter?.removeAt(index)
                    return@runBlocking
                }
            })
        }
    }
}
