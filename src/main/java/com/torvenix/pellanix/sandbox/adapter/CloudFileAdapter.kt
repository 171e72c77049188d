/*
 * Binds shared cloud save beans into item_cloud_file rows for a list that can load more pages.
 * Each row shows a rounded screenshot, the title, the sharer's avatar and name, a date line with
 * an optional download count, the description and a heat tag. Three adapter-level values style the
 * rows: recentFile labels the row whose archive path matches it, isModInstall picks the download
 * button background, and highlightArchiveId tints one row. Only isModInstall redraws the list
 * itself, so a caller changing the other two must refresh the rows.
 */
package com.torvenix.pellanix.sandbox.adapter

import android.text.TextUtils
import android.widget.ImageView
import app.common.util.ActivityUtils
import app.common.util.ImageHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gf.p.bean.CloudArchiveShareVosBean
import com.torvenix.pellanix.sandbox.R

class CloudFileAdapter(
    data: MutableList<CloudArchiveShareVosBean>,
    private var recentFile: String
) : BaseQuickAdapter<CloudArchiveShareVosBean, BaseViewHolder>(R.layout.item_cloud_file, data),
    LoadMoreModule {


    /**
     * The download button background of every row depends on this, so each change rebinds all
     * rows.
     */
    var isModInstall: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Compared with the string form of each bean's id, so id 42 matches "42".
     */
    var highlightArchiveId: String? = null

    /**
     * Only stores the path and does not notify, so bound rows keep their old label until they are
     * rebound.
     */
    fun setRecentFile(recentFile: String) {
        this.recentFile = recentFile
    }

    override fun convert(helper: BaseViewHolder, bean: CloudArchiveShareVosBean) {

        ImageHelper.loadRoundedImage(
            context,
            bean.archiveShareScreenshotsUrl,
            helper.getView<ImageView>(R.id.iv_archive_screenshot),
            6
        )

        helper.setText(R.id.tv_file_name, bean.title)

        val accountHead = helper.getView<ImageView>(R.id.iv_account_head)
        ActivityUtils.loadHeadImage(context,bean.avatar,accountHead)

        helper.setText(R.id.tv_account_name, bean.nickname)

        val shareDate = bean.shareDate
        // A count of zero or less shows the bare date; a count of 12 shows the date, a dot, then
        // "12次下载".
        if (bean.downloadNum <= 0) {
            helper.setText(R.id.tv_release_time, shareDate)
        } else {
            helper.setText(
                R.id.tv_release_time,
                "%s · %s".format(shareDate, "%d次下载".format(bean.downloadNum))
            )
        }

        // The recent label is shown only on the row whose newCloudArchivePath equals recentFile
        // and is removed from every other row.
        if (TextUtils.equals(recentFile, bean.newCloudArchivePath)) {
            helper.setGone(R.id.tv_recent_down, false)
        } else {
            helper.setGone(R.id.tv_recent_down, true)
        }

        if(isModInstall){
            helper.setBackgroundResource(R.id.tv_file_down,R.drawable.bm_selector_button_newblue)
        }else{
            helper.setBackgroundResource(R.id.tv_file_down,R.drawable.bm_button_blue_white)
        }

        helper.setText(R.id.tv_file_content, bean.description)

        // setVisible(false) makes the tag invisible but keeps its space; 37 shows as "37℃".
        if (bean.archiveHeat > 0) {
            helper.setText(R.id.tv_cloud_file_hot, "%d℃".format(bean.archiveHeat))
            helper.setVisible(R.id.tv_cloud_file_hot, true)
        } else {
            helper.setVisible(R.id.tv_cloud_file_hot, false)
        }


        // 检查当前item的archiveId是否匹配并设置背景色
        if (TextUtils.equals(bean.id.toString(), highlightArchiveId)) {
            helper.setBackgroundResource(R.id.cl_root_container,R.drawable.bm_shape_bg_color_fff3ea_r12)
        } else {
            helper.setBackgroundResource(R.id.cl_root_container,R.drawable.bm_shape_bg_color_white_r12)
        }

    }


}
