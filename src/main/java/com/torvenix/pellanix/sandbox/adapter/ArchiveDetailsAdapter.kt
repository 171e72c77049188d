/*
 * Binds cloud-archive share entries: the screenshot with corner value 6, title, heat label,
 * uploader avatar and nickname, share date and description. It hides the iv_line divider on the
 * last item.
 */
package com.torvenix.pellanix.sandbox.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.utils.setIconAndColorByHeatValue
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.CloudArchiveSharesEntity
import app.common.util.ImageHelper

class ArchiveDetailsAdapter(data: MutableList<CloudArchiveSharesEntity>?) :
    BaseQuickAdapter<CloudArchiveSharesEntity, BaseViewHolder>(
        R.layout.item_archive_details, data
    ) {
    override fun convert(holder: BaseViewHolder, entity: CloudArchiveSharesEntity) {

        ImageHelper.loadRoundedImage(context, entity.archiveShareScreenshotsUrl,
            holder.getView<ImageView>(R.id.iv_archive_screenshot), 6)

        holder.setText(R.id.tv_archive_title, entity.title)

        // Positive heat shows the value with "℃" and styles the icon and colour by heat; zero or
        // negative heat removes the label from the layout.
        if (entity.archiveHeat > 0) {
            holder.setText(R.id.tv_archive_hot, entity.archiveHeat.toString() + "℃")
            holder.setGone(R.id.tv_archive_hot, false)
            holder.getView<TextView>(R.id.tv_archive_hot).setIconAndColorByHeatValue(entity.archiveHeat)
        } else {
            holder.setGone(R.id.tv_archive_hot, true)
        }

        ImageHelper.loadAvatar(context, entity.avatar, holder.getView<ImageView>(R.id.iv_account_head))

        holder.setText(R.id.tv_account_name, entity.nickname)

        holder.setText(R.id.tv_release_time, entity.shareDate)

        holder.setText(R.id.tv_archive_content, entity.description)

        // getItemPosition returns the entity's index in data, so with 4 entries only index 3 hides
        // the divider.
        holder.setGone(R.id.iv_line, getItemPosition(entity) == data.size - 1)
    }
}
