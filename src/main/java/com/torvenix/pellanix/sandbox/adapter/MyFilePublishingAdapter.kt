/*
 * BaseQuickAdapter binds each shared archive to one item_my_file_published row through convert.
 * LoadMoreModule lets the list ask for the next page when it reaches the end.
 */
package com.torvenix.pellanix.sandbox.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.FilePublishedBean

/**
 * My shared archives still under audit: like the published list, with the state "审核中".
 */
class MyFilePublishingAdapter(data: MutableList<FilePublishedBean.CloudArchiveShareVosBean>) :
    BaseQuickAdapter<FilePublishedBean.CloudArchiveShareVosBean, BaseViewHolder>(
        R.layout.item_my_file_published,
        data
    ), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, bean: FilePublishedBean.CloudArchiveShareVosBean) {
        helper.setText(R.id.tv_file_name, bean.title)
        // The game-name slot shows the archive file name.
        helper.setText(R.id.tv_game_name, bean.archiveFile)
        val time = bean.lastModifiedTime
        // A 19-character time shows its first 10 characters. A null time, or one of 10 characters
        // or fewer, leaves the text empty.
        helper.setText(R.id.tv_file_time, if (time != null && time.length > 10) "提交时间：" + time.substring(0, 10) else "")
        helper.setText(R.id.tv_content, bean.description)
        helper.setText(R.id.tv_file_state, "审核中")
        helper.setTextColor(R.id.tv_file_state, Color.parseColor("#FF8C00"))
    }
}
