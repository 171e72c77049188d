/*
 * Binds the user's published save shares into item_my_file_published rows: title, archive file,
 * publish date, description and a status tag that appears only for known statuses.
 */
package com.torvenix.pellanix.sandbox.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.FilePublishedBean

class MyFilePublishedAdapter(data: MutableList<FilePublishedBean.CloudArchiveShareVosBean>) :
    BaseQuickAdapter<FilePublishedBean.CloudArchiveShareVosBean, BaseViewHolder>(
        R.layout.item_my_file_published,
        data
    ), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, bean: FilePublishedBean.CloudArchiveShareVosBean) {
        helper.setText(R.id.tv_file_name, bean.title)
        helper.setText(R.id.tv_game_name, bean.archiveFile)
        // Keeps only the first 10 characters, so a 19-character timestamp keeps its leading date
        // part. A null value, or one of 10 characters or fewer, shows an empty text.
        if(bean.lastModifiedTime!=null&& bean.lastModifiedTime.length > 10){
            helper.setText(
                R.id.tv_file_time,
                "发布时间：" + bean.lastModifiedTime.substring(0, 10)
            )
        }else{
            helper.setText(R.id.tv_file_time, "")
        }
        helper.setText(R.id.tv_content, bean.description)
        // Hidden by default, so a reused row never keeps the tag from another bean. Only status 1
        // and status 2 show it again.
        helper.setGone(R.id.tv_file_state,true)
        // Status 1 shows "已上架" in green on the publishing background. Status 2 shows "已下架" in the
        // color_ff3b30 color on the unpublish background.
        if (bean.status == 1) {
            helper.setGone(R.id.tv_file_state,false)
            helper.setText(R.id.tv_file_state, "已上架")
            helper.setTextColor(R.id.tv_file_state, Color.parseColor("#22A658"))
            helper.setBackgroundResource(R.id.tv_file_state,R.drawable.bg_cloud_file_publishing)
        } else if(bean.status == 2) {
            helper.setGone(R.id.tv_file_state,false)
            helper.setText(R.id.tv_file_state, "已下架")
            helper.setTextColor(
                R.id.tv_file_state,
                context.resources.getColor(R.color.color_ff3b30)
            )
            helper.setBackgroundResource(R.id.tv_file_state,R.drawable.bg_cloud_file_unpublish)
            
        }
    }
}
