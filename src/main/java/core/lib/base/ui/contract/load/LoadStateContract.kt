package core.lib.base.ui.contract.load

/**
 * The load states of a list screen.
 */
interface LoadStateContract {

    /** What a list screen shows while it loads its pages; a screen overrides what it shows. */
    interface View {
        fun showLoadingView() {}
        fun showNoDataView() {}
        fun showError(msg: String?) {}
        fun showErrorView(msg: String?) {}
        fun onLoadMoreFailed() {}
        fun onLoadMoreEnd() {}
        fun loadMoreFailed() {}
        fun loadMoreEnd() {}
    }
}
