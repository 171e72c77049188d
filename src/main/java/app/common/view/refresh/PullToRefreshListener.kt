package app.common.view.refresh

/** What a PullToRefreshRecyclerView asks for: a reload (pulled down at the top) or the next page (end reached). */
interface PullToRefreshListener {
    fun onRefresh()

    fun onLoadMore()
}
