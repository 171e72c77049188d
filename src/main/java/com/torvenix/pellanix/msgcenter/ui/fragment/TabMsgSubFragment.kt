package com.torvenix.pellanix.msgcenter.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import com.torvenix.pellanix.msgcenter.viewmodel.UserMessageViewModel
import com.torvenix.pellanix.mvp.ui.adapter.messageCenter.BmMessageAdapter
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentMessageListBinding
import com.torvenix.pellanix.usercenter.event.MessageCountEntity
import com.kingja.loadsir.core.LoadSir
import app.common.util.CommonParams
import app.core.common.jump.JumpRouter
import org.greenrobot.eventbus.EventBus

class TabMsgSubFragment :
    BasePageLoadFragment<UserMessageEntity, FragmentMessageListBinding>(),
    OnItemClickListener {

    companion object {

        @JvmStatic
        fun newInstance(type: String, targetId: String) = TabMsgSubFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
                putString("targetId", targetId)
            }
        }
    }

    private val viewModel: UserMessageViewModel by viewModels()
    override fun getViewModel(): BasePageLoadViewModel<UserMessageEntity> = viewModel

    override fun getRefreshLayoutId() = R.id.refreshLayout
    override fun getRecyclerViewId() = R.id.recycler_view

    override fun createAdapter(): BaseQuickAdapter<UserMessageEntity, BaseViewHolder>? = messageAdapter.apply { setOnItemClickListener(this@TabMsgSubFragment) }

    private var type: String? = null
    private var targetId: String? = null

    private val messageAdapter = BmMessageAdapter(4)

    /**
     * Marks every loaded message as read and clears the matching unread counter.
     */
    fun markAllRead() {

        for (data in messageAdapter.data) {
            data.readState = 1
            data.unreadNum = 0
        }
        messageAdapter.notifyDataSetChanged()

        val replyPraiseTotalNum = MessageCountEntity.getInstance().replyPraiseTotalNum
        if ("1" == targetId) {
            val replyNum = MessageCountEntity.getInstance().replyNum
            MessageCountEntity.getInstance().replyNum = 0
            MessageCountEntity.getInstance().replyPraiseTotalNum = ((replyPraiseTotalNum - replyNum))
        } else {
            val praiseNum = MessageCountEntity.getInstance().praiseNum
            MessageCountEntity.getInstance().praiseNum = 0
            MessageCountEntity.getInstance().replyPraiseTotalNum = ((replyPraiseTotalNum - praiseNum))
        }
        EventBus.getDefault().post(MessageCountEntity.getInstance())
    }

    override fun getLayoutId() = R.layout.fragment_message_list

    override fun initView() {
        loadService = LoadSir.getDefault().register(baseBinding?.container) { loadService?.showCallback(LoadingCallback::class.java)
            refresh() }
        loadService?.showCallback(LoadingCallback::class.java)

        viewModel.targeted = true

        arguments?.let {
            type = it.getString("type")
            targetId = it.getString("targetId")
            viewModel.messageType = type?.toInt() ?: -1
            viewModel.targetId = targetId
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        val item = messageAdapter.getItem(position)

        val bundle = Bundle().apply {
            putString("title", item.title)
        }

        JumpRouter.jump(context,item.jumpRule,bundle)

        if (item.readState != 1) {
            val msgRead = CommonParams.getRequestParams(context)
            msgRead["type"] = "1"
            msgRead["targetId"] = item.id
            viewModel.setMsgReadId(msgRead)

            item.readState = 1
            adapter.notifyItemChanged(position)

            MessageCountEntity.getInstance().replyPraiseTotalNum = MessageCountEntity.getInstance().replyPraiseTotalNum - 1
            if ("1" == targetId) {
                MessageCountEntity.getInstance().replyNum = MessageCountEntity.getInstance().replyNum - 1
            } else if ("2" == targetId) {
                MessageCountEntity.getInstance().praiseNum = MessageCountEntity.getInstance().praiseNum - 1
            }
            EventBus.getDefault().post(MessageCountEntity.getInstance())
        }
    }
}
