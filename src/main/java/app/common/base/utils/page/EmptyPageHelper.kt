package app.common.base.utils.page

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.torvenix.pellanix.R

/**
 * Shows a state page (empty, failure, timeout, loading, or the status pages of a screen) in place
 * of a screen's content through its LoadService: one page with an image and a text, which the
 * calls fill. The status types are 1 (loading failed), 2 (no network) and 3 (the app is gone).
 */
object EmptyPageHelper {

    /** The state page: an image over a text. */
    class StatePage : Callback() {
        override fun onCreateView(): Int = R.layout.page_state
    }

    /** Nothing to set up before the first page is shown: each LoadService makes its own pages. */
    @JvmStatic
    fun init() {
    }

    private fun page(loadService: LoadService<*>?): View? {
        val service = loadService ?: return null
        service.showCallback(StatePage::class.java)
        val layout: ViewGroup = service.loadLayout
        for (i in layout.childCount - 1 downTo 0) {
            val child = layout.getChildAt(i)
            if (child.visibility == View.VISIBLE && child.findViewById<View>(R.id.tv_state) != null) return child
        }
        return null
    }

    /** Shows the page with text and image (0 keeps no image). */
    @JvmStatic
    fun show(loadService: LoadService<*>?, text: CharSequence?, imageRes: Int) {
        val page = page(loadService) ?: return
        page.findViewById<TextView>(R.id.tv_state).text = text ?: ""
        val image = page.findViewById<ImageView>(R.id.iv_state)
        if (imageRes != 0) {
            image.setImageResource(imageRes)
            image.visibility = View.VISIBLE
        } else {
            image.visibility = View.GONE
        }
        page.setBackgroundColor(Color.WHITE)
        page.alpha = 1f
    }

    private fun show(loadService: LoadService<*>?, text: CharSequence?, imageRes: Int, alpha: Float, background: Int) {
        show(loadService, text, imageRes)
        val page = page(loadService) ?: return
        page.setBackgroundColor(background)
        page.alpha = alpha
    }

    @JvmStatic fun init(loadService: LoadService<*>?, text: CharSequence?, imageRes: Int) = show(loadService, text, imageRes)
    @JvmStatic fun showEmpty(loadService: LoadService<*>?, text: CharSequence?, imageRes: Int) = show(loadService, text, imageRes)
    /** The empty page with the image shown or not (a View visibility). */
    @JvmStatic
    fun showEmpty(loadService: LoadService<*>?, imageVisibility: Int) =
        show(loadService, "暂无数据", if (imageVisibility == View.VISIBLE) R.drawable.no_data_page else 0)

    @JvmStatic fun showEmptyPage(loadService: LoadService<*>?, text: CharSequence?, imageRes: Int) = show(loadService, text, imageRes)
    @JvmStatic fun showEmptyView(loadService: LoadService<*>?, text: CharSequence?, imageRes: Int) = show(loadService, text, imageRes)
    @JvmStatic fun showNoDataView(loadService: LoadService<*>?, text: CharSequence?, imageRes: Int) = show(loadService, text, imageRes)
    @JvmStatic fun showViewEmptyPage(loadService: LoadService<*>?, text: CharSequence?, imageRes: Int) = show(loadService, text, imageRes)
    @JvmStatic fun showMessage(loadService: LoadService<*>?, text: CharSequence?, imageRes: Int) = show(loadService, text, imageRes)

    @JvmStatic
    fun showFailure(loadService: LoadService<*>?, text: CharSequence?, imageRes: Int, alpha: Float, background: Int) =
        show(loadService, text, imageRes, alpha, background)

    @JvmStatic
    fun showLoadFailure(loadService: LoadService<*>?, text: CharSequence?, imageRes: Int, alpha: Float, background: Int) =
        show(loadService, text, imageRes, alpha, background)

    @JvmStatic
    fun showEmpty(loadService: LoadService<*>?, text: CharSequence?, imageRes: Int, alpha: Float, background: Int) =
        show(loadService, text, imageRes, alpha, background)

    @JvmStatic
    fun showTimeout(loadService: LoadService<*>?, text: CharSequence?, imageRes: Int, alpha: Float, background: Int) =
        show(loadService, text, imageRes, alpha, background)

    @JvmStatic
    fun showLoading(loadService: LoadService<*>?, alpha: Float, background: Int) =
        show(loadService, "加载中…", 0, alpha, background)

    /** The status page of a type (1 loading failed, 2 no network, 3 the app is gone). */
    @JvmStatic
    fun showStatus(context: Context?, loadService: LoadService<*>?, type: Int, showImage: Boolean) {
        val text = when (type) {
            2 -> "网络异常，请检查网络后重试"
            3 -> "该游戏已下架"
            else -> "加载失败，请稍后重试"
        }
        show(loadService, text, if (showImage) R.drawable.no_data_page else 0)
    }

    @JvmStatic fun showState(context: Context?, loadService: LoadService<*>?, type: Int, showImage: Boolean) = showStatus(context, loadService, type, showImage)
    @JvmStatic fun showStatusPage(context: Context?, loadService: LoadService<*>?, type: Int, showImage: Boolean) = showStatus(context, loadService, type, showImage)
    @JvmStatic fun showEmptyView(context: Context?, loadService: LoadService<*>?, type: Int, showImage: Boolean) = showStatus(context, loadService, type, showImage)

    /** The search's page: 0 nothing found, 1 loading failed. */
    @JvmStatic
    fun showCustomPage(context: Context?, loadService: LoadService<*>?, type: Int, showImage: Boolean) {
        if (type == 0) {
            show(loadService, "暂无数据", if (showImage) R.drawable.no_data_page else 0)
        } else {
            showStatus(context, loadService, 1, showImage)
        }
    }
}
