/*
 * Shows a paged list of AppInfoEntity rows with ZeroYuanColumnAdapter. The paging itself lives in
 * BasePageLoadFragment, and this class only supplies its view ids, layout, adapter and
 * ZeroYuanColumnVM. The column id comes from the arguments and reaches the view model in lazyInit.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentZeroYuanZoneBinding
import com.torvenix.pellanix.appcenter.ui.adapter.ZeroYuanColumnAdapter
import com.torvenix.pellanix.appcenter.vm.oneyuan.ZeroYuanColumnVM
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity

class ZeroYuanColumnFragment :
    BasePageLoadFragment<AppInfoEntity, FragmentZeroYuanZoneBinding>() {

    /**
     * Scoped to this fragment and created on first access of value.
     */
    private val viewModelLazy = viewModels<ZeroYuanColumnVM>()

    private var dataId: Int? = 0

    override fun getRecyclerViewId(): Int {
        return R.id.recycler_view
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.refresh_layout
    }

    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? =
        ZeroYuanColumnAdapter(null)

    override fun getViewModel(): ZeroYuanColumnVM {
        return viewModelLazy.value
    }

    override fun getLayoutId(): Int? = R.layout.fragment_zero_yuan_list

    /**
     * The id goes to the view model before super.lazyInit() runs. A missing argument gives 0.
     */
    override fun lazyInit() {
        dataId = arguments?.getInt("data_id", 0)
        getViewModel().setDataId(dataId ?: 0)
        super.lazyInit()
    }


    companion object {
        /**
         * Uses the "data_id" key that lazyInit reads.
         */
        fun newInstance(dataId: Int) : ZeroYuanColumnFragment {
            return ZeroYuanColumnFragment().apply {
                arguments = Bundle().apply {
                    putInt("data_id", dataId)
                }
            }
        }
    }


}
