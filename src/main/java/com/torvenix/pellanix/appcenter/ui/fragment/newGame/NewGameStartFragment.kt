/*
 * Shows a paged, pull-to-refresh list of new-game test entries, with rows grouped under sticky
 * date headers. The base page-load fragment gets its adapter, view ids and NewGameStartVM from the
 * overrides here. The adapter is also kept in columnAdapter so that download progress, install and
 * uninstall callbacks can update its rows.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.newGame

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentNewGameStartBinding
import com.torvenix.pellanix.appcenter.ui.adapter.AppColumnListAdapter
import com.torvenix.pellanix.appcenter.vm.newgame.NewGameStartVM
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.weight.StickyDecoration
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverPageLoadFragment
import app.shared.download.manager.AppIdUtils

/**
 * 新游开测fragment
 */

class NewGameStartFragment : BaseObserverPageLoadFragment<AppInfoEntity, FragmentNewGameStartBinding>() {


    /**
     * 新游开测绑定的适配器
     */
    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        // The adapter is kept in the field as well as returned, because the callbacks below need
        // the concrete AppColumnListAdapter for updateProgress and updateInstallState.
        columnAdapter = AppColumnListAdapter(context, null, getString(R.string.new_game_start))
        return columnAdapter
    }

    private var columnAdapter: AppColumnListAdapter? = null
    override fun getRecyclerViewId(): Int = R.id.new_game_recycler_view

    override fun getRefreshLayoutId(): Int = R.id.new_game_refresh_layout
    private var viewModel: NewGameStartVM? = null

    /**
     * Returns null until initViewModel has assigned viewModel.
     */
    override fun getPageViewModel(): BasePageLoadViewModel<AppInfoEntity>? = viewModel

    override fun getLayoutId(): Int = R.layout.fragment_new_game_start

    override fun initView() {
        getBaseBinding()?.newGameRecyclerView?.addItemDecoration(object : StickyDecoration(context) {
            override fun getStickyHeaderName(position: Int): String {
                // A row's header text is its date; a missing adapter, a position past the end of
                // the data, or a null or empty date all give an empty string. For example, with 3
                // items, position 3 yields "".
                return if (columnAdapter != null && position < (columnAdapter?.data?.size ?: 0)) {
                    val appInfoEntity = columnAdapter?.data?.get(position)
                    if (!TextUtils.isEmpty(appInfoEntity?.date)) appInfoEntity?.date.toString() else ""

                } else {
                    ""
                }

            }
        })
    }

    override fun initViewModel() {

        viewModel = getFragmentViewModel(NewGameStartVM::class.java)
    }

    override fun onProgress(integers: Any?) {
        // The payload is cast to AppInfo?, so a null payload reaches the adapter as null.
        columnAdapter?.updateProgress(integers as AppInfo?)
    }

    override fun onInstalled(integers: Any?) {
        integers.let {
            // A null info or null appid falls back to 0L, and the row is updated only when
            // isValidAppId accepts that id.
            val info = it as AppInfo?
            if (AppIdUtils.isValidAppId(info?.appid ?: 0L)) {
                columnAdapter?.updateInstallState(info)
            }
        }
    }


    override fun onUnInstall(integers: Any?): Int {
        integers.let {
            val info = it as AppInfo?
            if (AppIdUtils.isValidAppId(info?.appid ?: 0L)) {
                // On uninstall the row is refreshed through updateProgress, not
                // updateInstallState, and the base class result is returned unchanged.
                columnAdapter?.updateProgress(info)
            }
        }
        return super.onUnInstall(integers)
    }


    companion object {

        fun newInstance(): NewGameStartFragment {
            return NewGameStartFragment()
        }

        const val pageSize = 10

    }

}
