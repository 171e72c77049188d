package com.torvenix.pellanix.msgcenter.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import com.torvenix.pellanix.msgcenter.ui.rvadapter.BmSysSubMessageAdapter
import com.torvenix.pellanix.msgcenter.viewmodel.UserMessageViewModel
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentMessageSysSublistBinding
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.core.common.jump.JumpRouter

/**
 * 系统消息
 */
class SysMsgSubFragment : LazyVmFragment<FragmentMessageSysSublistBinding>() {

    companion object {

        @JvmStatic
        fun newInstance(type: String, targetId: String) = SysMsgSubFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
                putString("targetId", targetId)
            }
        }
    }

    var type: String? = null
    var targetId: String? = null
    var loadService: LoadService<*>? = null

    var adapter = BmSysSubMessageAdapter()

    override fun getLayoutId() = R.layout.fragment_message_sys_sublist

    override fun lazyInit() {

        baseBinding?.recyclerView?.let {
            loadService = LoadSir.getDefault().register(it) { loadService?.showCallback(LoadingCallback::class.java)
                viewModel.refresh() }
        }

        viewModel.targeted = true

        arguments?.let {
            type = it.getString("type")
            targetId = it.getString("targetId")
            viewModel.messageType = type?.toInt() ?: -1
            viewModel.targetId = targetId
        }

        adapter = BmSysSubMessageAdapter()
        adapter.upFetchModule.setOnUpFetchListener {
            adapter.upFetchModule.isUpFetching = true
            viewModel.loadNextPage()
        }
        adapter.upFetchModule.isUpFetchEnable = true
        adapter.setOnItemClickListener { baseQuickAdapter, _, position ->
            (baseQuickAdapter.data[position] as UserMessageEntity?)?.let {
                val bundle = Bundle().apply {
                    putString("title", it.title)
                }
                JumpRouter.jump(context,it.jumpRule,bundle)
            }
        }
        baseBinding?.recyclerView?.let { recyclerView: RecyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
        }

        adapter.upFetchModule.isUpFetching = true
        viewModel.refresh()
    }

    val viewModel: UserMessageViewModel by viewModels()

    private fun scrollToBottom() {

        (baseBinding?.recyclerView?.layoutManager as LinearLayoutManager?)?.run {
            scrollToPositionWithOffset(adapter.data.size + adapter.headerLayoutCount - 1, 0)
        }
    }

    override fun observe() {

        viewModel.pageData.observe(this, Observer {
            adapter.upFetchModule.isUpFetching = false
            loadService?.showSuccess()

            if (viewModel.page == 1) {
                adapter.setList(it)
                scrollToBottom()
            } else {
                if (it != null && it.isNotEmpty()) {
                    adapter.addData(0, it)
                }
            }
        })

        viewModel.loadMoreEmpty.observe(this, Observer {
            adapter.upFetchModule.isUpFetchEnable = false
        })

        viewModel.loadMoreError.observe(this, Observer {
            adapter.upFetchModule.isUpFetching = false
        })

        viewModel.refreshEmpty.observe(this, Observer {
            loadService?.showCallback(EmptyCallback::class.java)
        })

        viewModel.errorMessage.observe(this, Observer {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService?.showCallback(TimeoutCallback::class.java)
            } else {
                loadService?.showCallback(ErrorCallback::class.java)
            }
        })
    }
}
