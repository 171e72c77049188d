package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentAppCommonBinding
import com.torvenix.pellanix.appcenter.ui.adapter.AppCommonListAdapter
import com.torvenix.pellanix.appcenter.vm.AppCommonVM
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity

/**
 * One app list of a "more"/tab page, page by page: the block manage_dataid with its filter, a
 * keyword, or the other list named by jump_common_ohter_list_http (open-service "kaifu", shared
 * apps "shareapp"); setFilterCondition narrows it to a game-size range.
 */
class AppCommonListFragment : BasePageLoadFragment<AppInfoEntity, FragmentAppCommonBinding>() {

    private val viewModel: AppCommonVM by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_app_common

    override fun getRefreshLayoutId(): Int = R.id.refresh_layout

    override fun getRecyclerViewId(): Int = R.id.recycler_view

    override fun getViewModel(): BasePageLoadViewModel<AppInfoEntity> = viewModel

    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder> = AppCommonListAdapter()

    override fun initView() {
        val args = arguments ?: return
        viewModel.params["dataId"] = args.getInt("manage_dataid", 0)
        args.getString("jump_common_list_filter")?.let { viewModel.params["filter"] = it }
        args.getString("jump_common_list_keyword")?.let { viewModel.params["keyword"] = it }
        args.getString("jump_common_ohter_list_http")?.let { viewModel.params["listType"] = it }
        args.getString("code")?.let { viewModel.params["code"] = it }
        viewModel.params["pageSize"] = "10"
    }

    /** Shows only the games whose size (bytes) lies in [minSize, maxSize], from the first page. */
    fun setFilterCondition(minSize: Long, maxSize: Long) {
        viewModel.params["minSize"] = minSize
        viewModel.params["maxSize"] = maxSize
        if (adapter != null) refresh()
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): AppCommonListFragment =
            AppCommonListFragment().apply { arguments = bundle }

        @JvmStatic
        fun create(bundle: Bundle?): AppCommonListFragment = newInstance(bundle)
    }
}
