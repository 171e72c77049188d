/*
 * Shows a paged, pull-to-refresh list of notice messages using NoticeAdapter and a
 * UserMessageViewModel whose messageType is set to 2. Tapping a row routes through its jumpRule,
 * passing the title. If the row was unread, the tap also reports it read by id, updates the row,
 * lowers the shared notice count and posts that count on EventBus. lazyInit adds a decoration that
 * labels expired messages. markAllRead flips every loaded row to read in memory only, without a
 * request.
 */
package com.torvenix.pellanix.msgcenter.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.common.util.CommonParams
import app.core.common.jump.JumpRouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import com.torvenix.pellanix.msgcenter.ui.widget.MessageExpireDecoration
import com.torvenix.pellanix.msgcenter.viewmodel.UserMessageViewModel
import com.torvenix.pellanix.mvp.ui.adapter.messageCenter.NoticeAdapter
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentMessageListBinding
import com.torvenix.pellanix.usercenter.event.MessageCountEntity
import org.greenrobot.eventbus.EventBus

/**
 * 个人消息--通知消息
 */
class NoticeFragment : BasePageLoadFragment<UserMessageEntity, FragmentMessageListBinding>(),
    OnItemClickListener {

    /**
     * Fragment-scoped view model, returned to the base class through getViewModel so paging loads
     * go through it.
     */
    private val userMessageViewModel: UserMessageViewModel by viewModels()

    val noticeAdapter = NoticeAdapter()

    override fun getRecyclerViewId(): Int {
        return R.id.recycler_view
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.refreshLayout
    }


    /**
     * Registers this fragment as the click handler before the base class gets the adapter.
     */
    override fun createAdapter(): BaseQuickAdapter<UserMessageEntity, BaseViewHolder>? {
        noticeAdapter.setOnItemClickListener(this@NoticeFragment)
        return noticeAdapter
    }

    /**
     * 消息父布局点击一键已读调用
     */
    fun markAllRead() {
        // Changes only the rows already loaded; the server call is made by the parent activity.
        val dataList = noticeAdapter.data
        for (sysEntity in dataList) {
            sysEntity.readState = 1
            sysEntity.unreadNum = 0
        }
        noticeAdapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_list
    }

    override fun initViewModel() {
        super.initViewModel()

        // Set before paging starts so that loads request notices (type 2).
        userMessageViewModel.messageType = 2
    }

    override fun lazyInit() {
        super.lazyInit()
        // The decoration is added only when both the context and the binding are available;
        // otherwise no expired labels are drawn.
        getBaseContext()?.also { context ->
            getBaseBinding()?.recyclerView?.let {

                it.addItemDecoration(object : MessageExpireDecoration(context) {
                    override fun getGroupTitle(position: Int): String? {
                        // Returns the label only for an in-range row whose expireFlag is 0. The
                        // size and index checks stop data[position] from throwing when the
                        // decoration asks about a position outside the loaded list.
                        if ((noticeAdapter.data.size > 0) && (position >= 0) && (position < noticeAdapter.data.size) && noticeAdapter.data[position].expireFlag == 0)
                            return "以下是过期消息"


                        return ""
                    }
                })
            }

        }

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val userMessageEntity: UserMessageEntity = noticeAdapter.getItem(position)  //获取当前点击的对象
        val bundle = Bundle()
        bundle.putString("title", userMessageEntity.title)
        JumpRouter.jump(context, userMessageEntity.jumpRule, bundle)
        // Already-read rows skip the request and the count change, so tapping one again never
        // lowers noticeNum a second time.
        if (userMessageEntity.readState != 1) {
            val map: MutableMap<String, Any> =
                CommonParams.getParams(context)
            map["type"] = 2

            map["targetId"] = userMessageEntity.id
            userMessageViewModel.setMsgReadId(map)
            userMessageEntity.readState = 1
            adapter.notifyItemChanged(position)
            // The count is a shared singleton. For example, noticeNum 3 becomes 2, and posting the
            // object lets subscribers refresh their badges.
            MessageCountEntity.getInstance().noticeNum =
                MessageCountEntity.getInstance().noticeNum - 1
            EventBus.getDefault().post(MessageCountEntity.getInstance())
        }
    }

    override fun getViewModel(): UserMessageViewModel {
        return userMessageViewModel
    }

    companion object {

        @JvmStatic
        fun newInstance(): NoticeFragment {
            val args = Bundle()
            val fragment = NoticeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
