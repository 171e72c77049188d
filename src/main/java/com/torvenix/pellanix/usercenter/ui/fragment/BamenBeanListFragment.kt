/*
 * Shows a paged list of bean records for the current user. newInstance stores an int code in the
 * arguments. initView maps that code to a transFlag, sets the user id on the view model, and
 * registers a LoadSir wrapper around the refresh layout so that a reload shows a loading state and
 * refreshes the list.
 */
package com.torvenix.pellanix.usercenter.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.prefs.UserManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.BamenBeanAdapter
import com.torvenix.pellanix.usercenter.bean.useinfo.BamenBeanRecordInfo
import com.torvenix.pellanix.usercenter.databinding.FragmentBamenBeanListBinding
import com.torvenix.pellanix.usercenter.vm.BamenBeanListVM
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadSir

class BamenBeanListFragment : BasePageLoadFragment<BamenBeanRecordInfo, FragmentBamenBeanListBinding>() {

    /**
     * 构造方法
     */
    companion object {
        fun newInstance(requestParams: Int): BamenBeanListFragment {
            val args = Bundle().apply {
                putInt("requestParams", requestParams)
            }
            val fragment = BamenBeanListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Renamed for the same reason as in the other page fragments: the getter would otherwise clash
     * with getViewModel().
     */
    @get:JvmName("bamenBeanListVM")
    val viewModel: BamenBeanListVM by viewModels()
    override fun getViewModel() = viewModel

    override fun createAdapter(): BaseQuickAdapter<BamenBeanRecordInfo, BaseViewHolder>? = beanAdapter

    override fun getLayoutId(): Int = R.layout.fragment_bamen_bean_list

    override fun getRecyclerViewId(): Int = R.id.recycler_view

    override fun getRefreshLayoutId(): Int = R.id.refreshLayout

    override fun initView() {
        // getInt returns 0 when the key is absent. The value is null only when there are no
        // arguments at all.
        val position = arguments?.getInt("requestParams")
        // For example, 1 gives "income" and 2 gives "expenditure". Any other value, including 0 or
        // null, leaves transFlag at the view model's own value.
        when(position){
            1 ->{
                viewModel.transFlag = "income"
            }
            2 ->{
                viewModel.transFlag = "expenditure"
            }
        }
        // With no logged-in user the id falls back to 0L.
        viewModel.userId = UserManager.getUserInfo()?.userId ?: 0L
        loadService = LoadSir.getDefault().register(baseBinding?.refreshLayout, object : Callback.OnReloadListener {
            override fun onReload(v: View) {
                // The loading callback is shown before refresh() so the error or empty view is
                // replaced while the new page loads.
                loadService?.showCallback(LoadingCallback::class.java)
                refresh()
            }
        })
    }

    private val beanAdapter = BamenBeanAdapter()
}
