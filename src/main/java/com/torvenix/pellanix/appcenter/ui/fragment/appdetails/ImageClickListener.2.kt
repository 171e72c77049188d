package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.common.util.ImageViewerCallback
import app.dialog.DialogFactory
import com.lxj.xpopup.core.ImageViewerPopupView

class ImageClickListener(
    private val context: Context,
    private val imageView: ImageView,
    private val imageUrls: ArrayList<String?>,
    private val fragment: AppShareDetailsFragment,
    private val list: MutableList<String?>?,
    private val flag: Boolean
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 大图浏览
        val position = v.tag as Int
        DialogFactory.createImageViewer(
            context,
            imageView,
            position,
            imageUrls,
            { popupView: ImageViewerPopupView, position: Int ->
                val imageView = fragment.baseBinding?.imageContainer?.getChildAt(
                    position
                ) as ImageView
                // imageContainer must have an ImageView child at each viewer position, in the same
                // order as imageUrls, or the cast above throws.
                popupView.updateSrcView(imageView)
            }, ImageViewerCallback()
        ).r()
    }
}
