package com.torvenix.pellanix.msgcenter.ui.rvadapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.UpFetchModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.R
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity

/**
 * The system messages of one sender, oldest on top: older pages are fetched when the list is
 * pulled at its top. Each row shows the message's title and a red dot while it is unread.
 */
class BmSysSubMessageAdapter :
    BaseQuickAdapter<UserMessageEntity, BaseViewHolder>(R.layout.item_message), UpFetchModule {

    override fun convert(holder: BaseViewHolder, item: UserMessageEntity) {
        holder.setText(R.id.tv_message_title, item.title)
        holder.setGone(R.id.iv_message_unread, item.readState == 1)
        holder.setGone(R.id.tv_message_unread_num, true)
    }
}
