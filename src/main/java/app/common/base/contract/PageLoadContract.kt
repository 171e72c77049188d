package app.common.base.contract

/**
 * The states of a paged list screen.
 */
interface PageLoadContract {

    /** What a paged screen shows: loading, no data, an error, and the end or failure of a page. */
    interface PageLoadView {
        fun showLoadingView()
        fun showNoDataView()
        fun showErrorView(t: String?)
        fun showLoadMoreFailed()
        fun showLoadMoreEnd()
    }
}
