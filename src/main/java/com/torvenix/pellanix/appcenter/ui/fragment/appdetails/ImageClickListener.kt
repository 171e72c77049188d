/*
 * Opens a full-screen image viewer when a screenshot thumbnail is tapped, in one of two modes. The
 * primary constructor serves the app details tail page and shows imageList through DialogHelper.
 * The secondary constructor sets shareFragment, which sends clicks to DialogFactory with imageUrls
 * instead. In both modes the clicked view's tag gives the starting position. When the viewer
 * pages, its source view is re-pointed at the child with the same index in that page's thumbnail
 * container, so the closing animation targets the matching thumbnail.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.content.Context
import android.view.View
import android.view.View.OnClickListener
import android.widget.ImageView
import app.common.util.ImageViewerCallback
import app.dialog.DialogHelper
import app.dialog.DialogFactory
import com.lxj.xpopup.core.ImageViewerPopupView

class ImageClickListener(
    private val context: Context,
    private val imageView: ImageView,
    private val imageList: ArrayList<*>,
    private val fragment: AppDetailsTailFragment?,
    private val list: List<*>?
) : OnClickListener {
    /**
     * Non-null only when built through the secondary constructor; its presence alone selects the
     * share-page path in onClick.
     */
    private var shareFragment: AppShareDetailsFragment? = null
    private var imageUrls: ArrayList<String?> = ArrayList()
    private var flag: Boolean = false

    constructor(
        context: Context,
        imageView: ImageView,
        imageUrls: ArrayList<String?>,
        fragment: AppShareDetailsFragment,
        list: MutableList<String?>?,
        flag: Boolean
    ) : this(context, imageView, imageUrls, null, list) {
        this.shareFragment = fragment
        this.imageUrls = imageUrls
        this.flag = flag
    }

    override fun onClick(v: View) {
        // Copied to a local so the null check smart-casts it for the call below.
        val shareFragment = shareFragment
        if (shareFragment != null) {
            onShareImageClick(v, shareFragment)
            return
        }

        // The tag is cast to Int and used as the page the viewer opens on; for example, tag 2
        // opens on the third image.
        val position = v.tag as Int

        // 显示大图
        DialogHelper.createImageViewer(
            context, imageView, position, imageList, { popupView, curPosition ->
                // 切换图片时同步更新对应的缩略图
                popupView.updateSrcView(
                    fragment?.baseBinding?.llAppDetailImgContainer?.getChildAt(
                        curPosition
                    ) as ImageView
                )
            }, ImageViewerCallback()
        ).show()
    }

    private fun onShareImageClick(v: View, fragment: AppShareDetailsFragment) {
        // 大图浏览
        val position = v.tag as Int
        DialogFactory.createImageViewer(
            context,
            imageView,
            position,
            imageUrls,
            { popupView: ImageViewerPopupView, position: Int ->
                val imageView = fragment.baseBinding?.llScreenshots?.getChildAt(
                    position
                ) as ImageView
                popupView.updateSrcView(imageView)
            }, ImageViewerCallback()
        ).show()
    }
}
