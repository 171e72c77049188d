package com.torvenix.pellanix.mvp.ui.adapter.messageCenter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.R
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity

/**
 * The rows of a reply or praise message list, page by page: each shows the message's title, a red
 * dot while it is unread and its count of unread replies. type is the list kind that the screen
 * gives.
 */
open class BmMessageAdapter(val type: Int) :
    BaseQuickAdapter<UserMessageEntity, BaseViewHolder>(R.layout.item_message), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: UserMessageEntity) {
        holder.setText(R.id.tv_message_title, item.title)
        holder.setGone(R.id.iv_message_unread, item.readState == 1)
        holder.setText(R.id.tv_message_unread_num, item.unreadNum.toString())
        holder.setGone(R.id.tv_message_unread_num, item.unreadNum <= 0)
    }
}
