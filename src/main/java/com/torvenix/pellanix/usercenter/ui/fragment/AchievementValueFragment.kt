/*
 * Shows a paged list of achievement detail entries. BasePageLoadFragment drives the loading and
 * refreshing through the view model and adapter supplied here. The only state this fragment adds
 * is a transFlag string, which newInstance puts into the arguments and initView copies into the
 * view model.
 */
package com.torvenix.pellanix.usercenter.ui.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.AchievementValueAdapter
import com.torvenix.pellanix.usercenter.bean.AchievementDetailsEntity
import com.torvenix.pellanix.usercenter.databinding.FragmentAchievementValueBinding
import com.torvenix.pellanix.usercenter.vm.AchievementValueVM

class AchievementValueFragment :BasePageLoadFragment<AchievementDetailsEntity, FragmentAchievementValueBinding>() {

    /**
     * 构造方法，创建对象时携带参数
     */
    companion object {
        /**
         * Putting the flag in the arguments Bundle lets the fragment manager restore it when it
         * recreates the fragment.
         */
        fun newInstance(transFlag: String): AchievementValueFragment {
            val fragment = AchievementValueFragment()
            var args = Bundle().apply {
                putString("transFlag",transFlag)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun createAdapter(): BaseQuickAdapter<AchievementDetailsEntity, BaseViewHolder>?  = valueAdapter

    override fun getLayoutId(): Int = R.layout.fragment_achievement_value
    
    override fun getRecyclerViewId(): Int = R.id.recycler_view

    override fun getRefreshLayoutId(): Int = R.id.refreshLayout

    override fun initView() {
        // orEmpty turns a missing argument, or missing arguments, into "" rather than null.
        viewModel.transFlag = arguments?.getString("transFlag").orEmpty()
    }

    /**
     * JvmName renames the property getter so it does not clash on the JVM with the getViewModel()
     * override below.
     */
    @get:JvmName("achievementValueVM")
    val viewModel: AchievementValueVM by viewModels()
    override fun getViewModel() = viewModel
    private val valueAdapter = AchievementValueAdapter()
}
