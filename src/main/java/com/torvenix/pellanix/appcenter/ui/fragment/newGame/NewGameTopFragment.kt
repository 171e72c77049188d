/*
 * Shows a paged, pull-to-refresh top list of new games for one data id. That id is passed in
 * through the arguments bundle built by newInstance and is forwarded to NewGameTopVM. The base
 * page-load fragment gets its adapter, view ids and view model from the overrides. The kept
 * columnAdapter receives download progress, install and uninstall updates.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.newGame

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentNewGameTopBinding
import com.torvenix.pellanix.appcenter.ui.adapter.AppColumnListAdapter
import com.torvenix.pellanix.appcenter.vm.newgame.NewGameTopVM
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverPageLoadFragment
import app.shared.download.manager.AppIdUtils

/**
 * 生产注意：初始化的时候传入dataId
 */

open class NewGameTopFragment : BaseObserverPageLoadFragment<AppInfoEntity, FragmentNewGameTopBinding>() {

    /**
     * 新游top榜绑定的适配器
     */
    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        // The concrete adapter is kept for the download callbacks, and its title here is a fixed
        // string.
        columnAdapter = AppColumnListAdapter(context, null, "新游top榜")
        return columnAdapter
    }

    private var columnAdapter: AppColumnListAdapter? = null


    override fun getRecyclerViewId(): Int = R.id.new_game_top_recycler_view

    override fun getRefreshLayoutId(): Int = R.id.new_game_top_refresh_layout

    private var viewModel: NewGameTopVM? = null

    override fun getPageViewModel(): BasePageLoadViewModel<AppInfoEntity>? = viewModel

    private var dataId: String? = null
    override fun getLayoutId(): Int = R.layout.fragment_new_game_top

    override fun initView() {
        if (arguments != null) {
            // A bundle without the key, or one built by newInstance(null), gives null.
            dataId = arguments?.getString(DATA_ID_KEY)
            // The id reaches the view model only if initViewModel has already set viewModel;
            // otherwise the safe call skips it and only the local field holds the id.
            viewModel?.dataId = dataId

        }

    }

    override fun initViewModel() {

        viewModel = getFragmentViewModel(NewGameTopVM::class.java)
    }


    override fun onProgress(integers: Any?) {
        columnAdapter?.updateProgress(integers as AppInfo?)
    }
    override fun onInstalled(integers: Any?) {
        integers.let {
            // Here a null info or null appid falls back to -1L before the isValidAppId check.
            val info = it as AppInfo?
            if (AppIdUtils.isValidAppId(info?.appid ?: -1L)) {
                columnAdapter?.updateInstallState(info)
            }
        }
    }

    override fun onUnInstall(integers: Any?): Int {
        integers.let {
            val info = it as AppInfo?
            if (AppIdUtils.isValidAppId(info?.appid ?: -1L)) {
                // As with install, only ids that pass isValidAppId update the row, and uninstall
                // goes through updateProgress.
                columnAdapter?.updateProgress(info)
            }
        }
        return super.onUnInstall(integers)
    }

    companion object {
        const val DATA_ID_KEY = "data_id"
        const val pageSize = 10


        fun newInstance(dataId: String?): NewGameTopFragment {
            val fragment = NewGameTopFragment()
            val bundle = Bundle()
            // The id is stored under DATA_ID_KEY, which initView reads back; a null id is stored
            // as null.
            bundle.putString(DATA_ID_KEY, dataId)
            fragment.arguments = bundle
            return fragment
        }

    }

}
