/*
 * Shows a paged list of apps for one id, using OneYuanTagAdapter. lazyInit passes the "data_id"
 * argument to the view model before the base class's initialisation runs. It also registers a
 * LoadSir service on the refresh layout, whose reload action shows the loading view and refreshes
 * the list.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle

import androidx.fragment.app.viewModels

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentZeroYuanListBinding
import com.torvenix.pellanix.appcenter.ui.adapter.OneYuanTagAdapter
import com.torvenix.pellanix.appcenter.vm.oneyuan.OneYuanTagVM
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadSir

class OneYuanTagFragment : BasePageLoadFragment<AppInfoEntity, FragmentZeroYuanListBinding>() {
    private val viewModelLazy = viewModels<OneYuanTagVM>()
    /**
     * Stays 0 until lazyInit runs. It becomes null only when the fragment has no arguments, and in
     * that case 0 is passed to the view model.
     */
    var dataId: Int? = 0

    override fun getRecyclerViewId(): Int = R.id.recycler_view

    override fun getRefreshLayoutId(): Int = R.id.refresh_layout

    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder> = OneYuanTagAdapter(null)

    override fun getLayoutId(): Int = R.layout.fragment_zero_yuan_list

    override fun lazyInit() {
        dataId = arguments?.getInt("data_id", 0)
        getViewModel().setDataId(dataId ?: 0)
        // Retrying from a LoadSir state shows the loading view first, then reloads from the start.
        loadService = (LoadSir.getDefault().register(getBaseBinding()?.refreshLayout, Callback.OnReloadListener {
            showLoadingView()
            refresh()
        }))
        super.lazyInit()
    }

    override fun getViewModel(): OneYuanTagVM {
        return viewModelLazy.value
    }

    companion object {
        /**
         * Same key as the literal used by the factory below and by lazyInit.
         */
        const val ARG_DATA_ID = "data_id"
        fun createWithDataId(dataId: Int): OneYuanTagFragment {
            val fragment = OneYuanTagFragment()
            Bundle().run {
                putInt("data_id", dataId)
                fragment.arguments = this
            }
            return fragment
        }
    }
}
