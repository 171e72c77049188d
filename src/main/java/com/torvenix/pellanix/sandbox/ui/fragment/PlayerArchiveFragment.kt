/*
 * Lists one tab of shared player archives, chosen by a type taken from the arguments. It loads
 * only page 1, holding up to PAGE_SIZE rows. lazyInit reads the type, wires up the list and
 * pull-to-refresh, then makes the first request. Every request, including each refresh, calls
 * listArchive and observes the LiveData it returns; that observer stops the refresh spinner and
 * replaces the rows.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.util.CommonParams
import app.common.util.RouteNavigator
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.adapter.ArchiveDetailsAdapter
import com.torvenix.pellanix.sandbox.bean.CloudArchiveSharesEntity
import com.torvenix.pellanix.sandbox.databinding.PlayerArchiveFragmentBinding
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM

/**
 * One tab of the players' archives (PlayerArchiveActivity): type 1 the picked ones, 2 the newest,
 * 3 the hottest, the first page of each. A row opens the archive's details.
 */
class PlayerArchiveFragment : LazyVmFragment<PlayerArchiveFragmentBinding>(), OnRefreshListener {

    private var mSandboxCloudVM: SandboxCloudVM? = null
    private val mAdapter = ArchiveDetailsAdapter(arrayListOf())
    /**
     * Type 1 is the default when no argument was given.
     */
    private var type = 1

    override fun getLayoutId(): Int = R.layout.player_archive_fragment

    override fun initViewModel() {
        mSandboxCloudVM = getFragmentViewModel(SandboxCloudVM::class.java)
    }

    override fun lazyInit() {
        // The argument is set by newInstance; without it, the type falls back to 1.
        type = arguments?.getInt(ARG_TYPE, 1) ?: 1
        baseBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        baseBinding?.recyclerView?.adapter = mAdapter
        baseBinding?.refreshLayout?.setOnRefreshListener(this)
        mAdapter.setOnItemClickListener { _, _, position ->
            val entity = mAdapter.data[position]
            // The share id is passed as a long under "shareArchiveId" to the details route.
            RouteNavigator.navigate(Bundle().apply { putLong("shareArchiveId", entity.id) }, "/modManager/ArchiveDetailsActivity")
        }
        requestData()
    }

    private fun requestData() {
        val params = CommonParams.buildStringParams(context)
        params["type"] = type.toString()
        params["pageNum"] = "1"
        params["pageSize"] = PAGE_SIZE.toString()
        // Each call adds an observer, tied to this fragment, on the LiveData returned by that
        // call. finishRefresh runs on every result, so the spinner stops even when the result is
        // null.
        mSandboxCloudVM?.listArchive(params)?.observe(this) { list ->
            baseBinding?.refreshLayout?.finishRefresh()
            // A null result keeps the rows already shown.
            if (list != null) {
                val rows: List<CloudArchiveSharesEntity> = list
                // Replaces the whole list, so rows from an earlier load are dropped.
                mAdapter.setNewInstance(rows.toMutableList())
            }
        }
    }

    /**
     * A pull reloads page 1 rather than loading a further page.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestData()
    }

    companion object {
        private const val ARG_TYPE = "type"
        /**
         * With pageNum fixed at 1, at most 20 archives are ever shown.
         */
        private const val PAGE_SIZE = 20

        /**
         * Stores the type under ARG_TYPE, where lazyInit reads it.
         */
        @JvmStatic
        fun newInstance(type: Int): PlayerArchiveFragment = PlayerArchiveFragment().apply {
            arguments = Bundle().apply { putInt(ARG_TYPE, type) }
        }
    }
}
