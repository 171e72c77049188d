package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.content.Context
import android.view.View
import android.view.View.OnClickListener
import android.widget.ImageView
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsTailBinding
import app.common.util.ImageViewerCallback
import app.core.base.common.widget.dialog.DialogHelper

/**
 * Thumbnail order in llAppDetailImgContainer must match imageList, so the viewer's current
 * position maps to the right child.
 */
class ImageClickListener(
    private val context: Context,
    private val imageView: ImageView,
    private val imageList: ArrayList<*>,
    private val fragment: AppDetailsTailFragment,
    private val list: List<*>
) : OnClickListener {
    override fun onClick(v: View) {

        // The clicked thumbnail's tag must be its Int index; any other tag throws
        // ClassCastException.
        val position = v.tag as Int

        // 显示大图
        DialogHelper.createImageViewer(
            context, imageView, position, imageList, { popupView, curPosition ->
                // 切换图片时同步更新对应的缩略图
                popupView.updateSrcView(
                    (fragment.baseBinding as FragmentAppDetailsTailBinding?)?.llAppDetailImgContainer?.getChildAt(
                        curPosition
                    ) as ImageView
                )
            }, ImageViewerCallback()
        ).r()
    }

}
