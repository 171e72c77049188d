/*
 * Shows each file of the reported comment as one image in the grid, loaded from the file's url
 * through ImageHelper.loadIcon.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.widget.ImageView
import app.common.util.ImageHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo

/** The images of the comment being reported, in a grid. */
class CommentReportAdapter(data: MutableList<CommentListInfo.CommentFile>?) :
    BaseQuickAdapter<CommentListInfo.CommentFile, BaseViewHolder>(R.layout.item_comment_report_file, data) {

    override fun convert(holder: BaseViewHolder, item: CommentListInfo.CommentFile) {
        // The row is bound from the file's url alone.
        ImageHelper.loadIcon(context, item.url, holder.getView<ImageView>(R.id.iv_comment_file))
    }
}
