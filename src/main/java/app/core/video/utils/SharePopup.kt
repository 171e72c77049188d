package app.core.video.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.app.Activity
import app.braroria.presenter.VideoPresenter
import app.common.util.ShareHelper
import app.common.util.ToastUtils
import app.config.callback.ResultCallback
import com.torvenix.braroria.bean.VideoShareBean
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import app.braroria.callback.ResultCallback as ResultCallback2

/**
 * The "more" menu of a video or post in a list: one "分享" item under the tapped view. A tap on
 * it closes the menu and runs the share listener; without one, a video (an Int id) is shared
 * here. The item's list position (when the menu was made with one) goes to the result callback,
 * so the list can count the share.
 */
class SharePopup(private val context: Context?, val id: Any?, private val extra: Any?) {

    /** The tap on the share item. */
    fun interface OnShareClickListener {
        fun onShareClick()
    }

    private var resultCallback: ResultCallback<Int>? = null
    private var shareClickListener: OnShareClickListener? = null

    fun setResultCallback(callback: ResultCallback<Int>?) {
        resultCallback = callback
    }

    fun setOnShareClickListener(listener: OnShareClickListener?) {
        shareClickListener = listener
    }

    /** Shows the menu under anchor. */
    fun show(anchor: View?) {
        val ctx = context ?: anchor?.context ?: return
        val item = TextView(ctx)
        val padding = (12 * ctx.resources.displayMetrics.density).toInt()
        item.text = "分享"
        item.setTextColor(Color.DKGRAY)
        item.setBackgroundColor(Color.WHITE)
        item.setPadding(padding * 2, padding, padding * 2, padding)
        item.gravity = Gravity.CENTER
        val popup = PopupWindow(item, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        item.setOnClickListener {
            popup.dismiss()
            val listener = shareClickListener
            if (listener == null && id is Int) {
                shareVideo(ctx, id)
            } else {
                listener?.onShareClick()
                (extra as? Int)?.let { resultCallback?.onResult(it) }
            }
        }
        if (anchor != null) popup.showAsDropDown(anchor) else popup.showAtLocation(item, Gravity.CENTER, 0, 0)
    }

    /**
     * A video of a video list (its id an Int): asks the video's share info, hands it to the share
     * SDK, reports the share (sharing_report) and tells the list that the row was shared.
     */
    private fun shareVideo(ctx: Context, videoId: Int) {
        val presenter = VideoPresenter(ctx, null)
        presenter.requestShare(videoId, object : ResultCallback2<VideoShareBean> {
            override fun onSuccess(response: VideoShareBean?) {
                val activity = ctx as? Activity ?: return
                val web = UMWeb(response?.share_url)
                web.title = response?.title
                web.description = response?.content
                web.setThumb(UMImage(activity, response?.image_url))
                ShareAction(activity).withMedia(web)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                    .setCallback(object : UMShareListener {
                        override fun onStart(platform: SHARE_MEDIA?) {}
                        override fun onResult(platform: SHARE_MEDIA?) = ShareHelper.onSuccess(activity)
                        override fun onError(platform: SHARE_MEDIA?, error: Throwable?) = ShareHelper.onError(activity, platform ?: SHARE_MEDIA.WEIXIN)
                        override fun onCancel(platform: SHARE_MEDIA?) = ShareHelper.onCancel(activity)
                    }).open()
                presenter.loadPage(videoId)
                (extra as? Int)?.let { resultCallback?.onResult(it) }
            }

            override fun onError(errorMsg: String?) {
                ToastUtils.showToast(ctx, errorMsg)
            }
        })
    }
}
