package com.torvenix.pellanix.msgcenter.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.core.common.jump.JumpRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import com.torvenix.pellanix.msgcenter.viewmodel.UserMessageViewModel
import com.torvenix.pellanix.mvp.ui.adapter.messageCenter.BmMessageAdapter
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentMessageListBinding

/**
 * A tab of the message center that lists the groups of one message type (their titles and unread
 * counts); a group opens its own list through its jump rule (the message sub-list page).
 */
abstract class MessageTabFragment(private val messageType: Int) :
    BasePageLoadFragment<UserMessageEntity, FragmentMessageListBinding>(), OnItemClickListener {

    private val userMessageViewModel: UserMessageViewModel by viewModels()

    private val messageAdapter = BmMessageAdapter(messageType)

    override fun getRecyclerViewId(): Int = R.id.recycler_view

    override fun getRefreshLayoutId(): Int = R.id.refreshLayout

    override fun getLayoutId(): Int = R.layout.fragment_message_list

    override fun getViewModel(): BasePageLoadViewModel<UserMessageEntity> = userMessageViewModel

    override fun createAdapter(): BaseQuickAdapter<UserMessageEntity, BaseViewHolder>? =
        messageAdapter.apply { setOnItemClickListener(this@MessageTabFragment) }

    override fun initViewModel() {
        super.initViewModel()
        userMessageViewModel.messageType = messageType
    }

    /** After "all read": the loaded groups show no unread mark (the request is the page's). */
    fun markAllRead() {
        for (entity in messageAdapter.data) {
            entity.readState = 1
            entity.unreadNum = 0
        }
        messageAdapter.notifyDataSetChanged()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity = messageAdapter.getItem(position)
        JumpRouter.jump(context, entity.jumpRule, Bundle().apply { putString("title", entity.title) })
    }
}
