/*
 * Shows a ranking page whose tabs come from a category list fetched for a fixed channel code, with
 * one child list fragment per tab. After lazyInit registers a LoadSir state layer on the content
 * area and shows loading, the observed result either builds the tabs or picks an empty, error or
 * timeout page. setupTabs creates the child fragments and titles and wires a MagicIndicator
 * navigator, whose title clicks call switchFragment and move the indicator through
 * FragmentContainerHelper. switchFragment keeps added children in the frame and hides or shows
 * them rather than replacing them, and records the visible one in currentFragment.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import app.core.common.data.check.AppCheckHelpers
import app.common.util.DensityUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.appcenter.databinding.FragmentPlayOnlineListBinding
import com.torvenix.pellanix.appcenter.vm.PlayOnlineVm
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class PlayOnlineListFragment : LazyVmFragment<FragmentPlayOnlineListBinding>() {
    /**
     * Channel code sent to categoryList on every request, including retries from the LoadSir
     * layer.
     */
    private val channelCode = "appH5gameTop"
    /**
     * Child list fragments built by setupTabs; tab clicks and the first-result switch index into
     * this list by tab position.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Tab labels; the size is the navigator's tab count, and a non-empty list is what makes
     * requestData show the first child.
     */
    private val titles = ArrayList<String>()
    private var currentFragment: Fragment? = null // 当前选中的Fragment
    /**
     * Set at the end of setupTabs, after the navigator is attached, so title clicks can report the
     * selected index to the indicator.
     */
    private var pagerHelper: FragmentContainerHelper? = null
    private var loadService: LoadService<*>? = null
    private var viewModel: PlayOnlineVm? = null
    companion object Factory {
        fun create() : PlayOnlineListFragment {
            return PlayOnlineListFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_play_online_list
    }

    override fun lazyInit() {
        viewModel = getFragmentViewModel(PlayOnlineVm::class.java)
        initLoadSir()
        loadService?.showCallback(LoadingCallback::class.java)
        requestData()
    }

    private fun initLoadSir() {
        // The retry lambda runs when a state page is tapped; by then register has returned and
        // loadService is assigned, so it can show loading again and repeat the request.
        loadService = LoadSir.getDefault().register(baseBinding?.contentLayout) {
            loadService?.showCallback(LoadingCallback::class.java)
            requestData()
        }
    }
    private fun requestData() {
        // The observer is bound to this fragment's lifecycle and is added to whatever LiveData
        // categoryList returns for the channel code.
        viewModel?.categoryList(channelCode)?.observe(this, Observer { data ->
            if (data != null && !AppCheckHelpers.isEmpty(data.templates)) {
                loadService?.showSuccess()
                baseBinding?.magicIndicator?.visibility = View.VISIBLE // 分类指示器显示出来
                baseBinding?.viewLine?.visibility = View.VISIBLE // Line
                // 只有一个子列表的显示方式
                if (data.templates?.get(0)?.data != null && data.templates?.get(0)?.data?.size == 1) {
                    // With exactly one entry in the first template, its subTab list becomes the
                    // tabs; for example one entry holding three subTab items gives three tabs, and
                    // a null subTab gives none.
                    val isubTab = data.templates?.get(0)?.data?.get(0)?.subTab
                    setupTabs(isubTab, data)
                } else {
                    // With any other entry count the entries themselves become tabs; when
                    // hasContent is false, setupTabs is skipped although the indicator is already
                    // visible.
                    val bindIndicatorCauseEmpty = AppCheckHelpers.hasContent(data.templates?.get(0)?.data)
                    if (bindIndicatorCauseEmpty) {
                        setupTabs(data.templates?.get(0)?.data, data)
                    }
                }
            } else {
                // 需要检查网络的情况
                val result = BmNetWorkUtils.isNetworkAvailable()
                // Reached only when data is null or its templates are empty; without network the
                // timeout page is shown whatever the data was.
                if (result) {
                    // 区分数据正常为空和请求失败
                    if (data?.templates != null && data.templates?.isEmpty()!!) {
                        // A non-null but empty templates list counts as a successful empty result;
                        // a null result or null templates shows the error page.
                        loadService?.showCallback(EmptyCallback::class.java)
                    } else {
                        loadService?.showCallback(ErrorCallback::class.java)
                    }
                } else {
                    loadService?.showCallback(TimeoutCallback::class.java)
                }
            }
            // Runs after every result, failures included; whenever titles holds items the first
            // child is shown, and switchFragment ignores it if it is already current.
            if (AppCheckHelpers.hasContent(titles)) {
                switchFragment(fragments[0])
            }
        })
    }

    /**
     * Turns each entry into one title and one AppCommonListFragment, then builds the navigator;
     * entity only adds the first template's code and the playOnline flag to each bundle.
     */
    private fun setupTabs(list: List<BmIndicatorChildEntity>?, entity: BmIndicatorEntity?) {
        // 清空数据
        titles.clear()
        if (list != null) {
            for (i in list.indices) {
                titles.add(list[i].name ?: "")
                var bundle = Bundle()
                // Each child gets its entry's dataId and filter, fixed label strings, and a tab
                // name made of the ranking prefix plus the entry name.
                bundle.putInt("manage_dataid", list[i].dataId)
                bundle.putString("jump_common_list_filter", list[i].filter)
                bundle.putString("tdCodeName", "榜单")
                bundle.putString("tab_name", "榜单-" + list[i].name)
                if (entity != null) {
                    bundle.putString("code", entity.templates?.get(0)?.code)
                    bundle.putString("playOnline", "playOnline")
                }
                fragments.add(AppCommonListFragment.create(bundle))
            }
        }
        // A new navigator is built and attached each time setupTabs runs.
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The count is read from titles, so tab positions match title indices.
            override fun getCount() = titles.size
            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.roundRadius = 10f
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineWidth = DensityUtils.dp2px(context, 0f).toFloat()
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.color_dfdfdf))
                return linePagerIndicator
            }
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = titles[index]
                colorTransitionPagerTitleView.textSize = 14f
                colorTransitionPagerTitleView.normalColor =
                    ContextCompat.getColor(context, R.color.color_909090)
                colorTransitionPagerTitleView.selectedColor =
                    ContextCompat.getColor(context, R.color.main_color)
                // A click shows the fragment at the same index and tells pagerHelper, which moves
                // the indicator to that tab.
                colorTransitionPagerTitleView.setOnClickListener {
                    switchFragment(fragments[index])
                    pagerHelper?.handlePageSelected(index)
                }
                return colorTransitionPagerTitleView
            }
        }
        baseBinding?.magicIndicator?.navigator = commonNavigator
        pagerHelper = FragmentContainerHelper(baseBinding?.magicIndicator)
    }

    /** 用于切换Fragment  */
    private fun switchFragment(fragment: Fragment) {
        if (fragment != currentFragment) { // 如果不是同一个Fragment,再进行切换，否则没有意义

            // Transactions use commitAllowingStateLoss, so a switch after state is saved still
            // commits, though it may be lost on restore.
            val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()

            if (!fragment.isAdded) { // 如果没有被add进去
                if (currentFragment != null) {
                    // On first visit the previous child is hidden and the new one added to
                    // frame_layout, so earlier children keep their views and state.
                    fragmentTransaction.hide(currentFragment!!)
                        .add(R.id.frame_layout, fragment).commitAllowingStateLoss()
                } else {
                    fragmentTransaction.add(R.id.frame_layout, fragment).commitAllowingStateLoss()
                }
            } else {
                // An already-added fragment is shown by hiding the current child instead of adding
                // it again.
                if (currentFragment != null) {
                    fragmentTransaction.hide(currentFragment!!)
                        .show(fragment).commitAllowingStateLoss()
                }
            }
            // Updated whenever the fragment differs, so the next call compares against this one.
            currentFragment = fragment
        }
    }
}
