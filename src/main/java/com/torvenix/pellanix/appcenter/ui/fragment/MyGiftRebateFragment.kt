/*
 * Shows a paged list of rebate gift codes, lets the user copy a code's card number to the
 * clipboard, and reports the list total over EventBus. createAdapter builds the adapter and routes
 * clicks on each row's copy view back to onItemChildClick. onViewCreated calls lazyInit and then
 * observes the view model's rebate data, posting a ReceiveEvent whenever a total arrives.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.ReceiveEvent
import com.torvenix.pellanix.appcenter.data.bean.gift.RebateGiftCodeListBean
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean
import com.torvenix.pellanix.appcenter.databinding.FragmentRebateGiftCodeBinding
import com.torvenix.pellanix.appcenter.ui.adapter.RebateGiftCodeAdapter
import com.torvenix.pellanix.appcenter.vm.MyGiftVM
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import app.common.util.ToastUtils
import org.greenrobot.eventbus.EventBus

/**
 * @property rebateGiftCodeAdapter RebateGiftCodeAdapter
 */
class MyGiftRebateFragment : BasePageLoadFragment<RebateGiftCodeBean, FragmentRebateGiftCodeBinding>(),
    OnItemChildClickListener {

    /**
     * A delegated property gets a JVM getter named getViewModel, which would clash with the
     * getViewModel() override below, so the getter is given a different JVM name.
     */
    @get:JvmName("getGiftViewModel")
    private val viewModel by viewModels<MyGiftVM>()

    //刷新布局id
    override fun getRefreshLayoutId() = R.id.refresh_layout
    override fun getRecyclerViewId() = R.id.recycler_view

    /**
     * Assigned only in createAdapter, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rebateGiftCodeAdapter: RebateGiftCodeAdapter

    override fun createAdapter(): BaseQuickAdapter<RebateGiftCodeBean, BaseViewHolder> {
         // Passing null starts the adapter with no items.
         rebateGiftCodeAdapter = RebateGiftCodeAdapter(null)
         rebateGiftCodeAdapter.setOnItemChildClickListener(this)
         // Only views registered here dispatch to onItemChildClick, so without this tapping
         // tv_copy does nothing.
         rebateGiftCodeAdapter.addChildClickViewIds(R.id.tv_copy)
        return rebateGiftCodeAdapter
    }

    override fun getLayoutId(): Int = R.layout.fragment_rebate_gift_code

    companion object {
        fun createFragment(): MyGiftRebateFragment {
            val fragment = MyGiftRebateFragment()
            return fragment
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes adapter.data directly, and each item is cast to RebateGiftCodeBean
        // before the view id is checked.
        val rebateGiftCodeBean = adapter.data[position] as RebateGiftCodeBean
        when (view.id) {
            R.id.tv_copy -> {
                val clipboard: ClipboardManager =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                // Only the row's cardNo is copied; "text" is the clip's label, not its content.
                val clip: ClipData = ClipData.newPlainText(
                    "text",
                    rebateGiftCodeBean.cardNo
                )
                clipboard.setPrimaryClip(clip)
                ToastUtils.showToast(requireContext(), "复制成功~")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lazyInit()
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // is not added twice if the view is recreated.
        viewModel.rebateGiftCodeData.observe(viewLifecycleOwner, Observer<RebateGiftCodeListBean> { bean ->
            bean?.total?.toInt()?.let {
                EventBus.getDefault().post(ReceiveEvent(2, it))
            }
        })
    }


    /**
     * Hands the base class the same delegated MyGiftVM instance that this fragment observes.
     */
    override fun getViewModel(): MyGiftVM {
        return viewModel
    }


}
