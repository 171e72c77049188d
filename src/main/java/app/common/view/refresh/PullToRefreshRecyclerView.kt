package app.common.view.refresh

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that asks its PullToRefreshListener for a reload when it is pulled down past
 * PULL_DISTANCE pixels while at the top, and for the next page when it is scrolled to its end.
 * Each request waits for setRefreshComplete / setLoadMoreComplete before the next of its kind.
 */
class PullToRefreshRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var listener: PullToRefreshListener? = null
    private var pullRefreshEnabled = true
    private var loadingMoreEnabled = true
    private var refreshing = false
    private var loadingMore = false
    private var downY = -1f

    fun setPullToRefreshListener(listener: PullToRefreshListener?) {
        this.listener = listener
    }

    fun setPullRefreshEnabled(enabled: Boolean) {
        pullRefreshEnabled = enabled
    }

    fun setLoadingMoreEnabled(enabled: Boolean) {
        loadingMoreEnabled = enabled
    }

    fun setRefreshComplete() {
        refreshing = false
    }

    fun setLoadMoreComplete() {
        loadingMore = false
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        if (dy > 0 && loadingMoreEnabled && !loadingMore && !refreshing && !canScrollVertically(1)) {
            loadingMore = true
            listener?.onLoadMore()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) downY = if (canScrollVertically(-1)) -1f else e.y
        return super.onInterceptTouchEvent(e)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_UP -> {
                if (pullRefreshEnabled && !refreshing && downY >= 0 && e.y - downY > PULL_DISTANCE) {
                    refreshing = true
                    listener?.onRefresh()
                }
                downY = -1f
            }
        }
        return super.onTouchEvent(e)
    }

    private companion object {
        const val PULL_DISTANCE = 150
    }
}
