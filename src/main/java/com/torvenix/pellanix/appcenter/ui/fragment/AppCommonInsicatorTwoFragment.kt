/*
 * Hosts a tab strip whose tabs each map to a child list fragment, plus a size filter popup that
 * all the tabs share. onCreate reads the tab entries from the arguments. On lazy init,
 * setupIndicator builds one AppCommonListFragment per entry, setupPopup creates the filter, and
 * the first child is shown. Tab clicks and filter picks both end in switchFragment and
 * setFilterCondition. They share selectedIndex, minSize and maxSize, so a newly selected tab
 * receives the size range already chosen. setupIndicator must run before the first switchFragment,
 * because it is what fills fragments.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.pellanix.appcenter.databinding.FragmentCommonIndicatorBinding
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import app.base.core.appcenter.view.popup.FilterPopupWindow
import app.common.util.DensityUtils
import app.common.util.EventReporter
import app.core.common.data.check.AppCheckHelpers
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class AppCommonInsicatorTwoFragment :
    LazyVmFragment<FragmentCommonIndicatorBinding>() {

    /**
     * Tab entries parsed from the arguments in onCreate; this stays null when there are no
     * arguments or no list, which gives zero tabs.
     */
    private var tabEntities: ArrayList<BmIndicatorChildEntity>? = null

    private var pagerAdapter: SectionsPagerAdapter? = null

    // adapter
    private var navigatorAdapter: CommonNavigatorAdapter? = null

    private var tabName: String? = null

    /**
     * Child fragments in the same order as tabEntities; tab clicks and filter picks look children
     * up by that shared position.
     */
    private var fragments: MutableList<Fragment>? = null

    /**
     * The child now shown in framelayout; switchFragment compares against it to skip repeated
     * selections and to know which child to hide.
     */
    private var currentFragment: Fragment? = null

    /**
     * Moves the indicator's selection on click, since no pager is attached; it stays null if the
     * magicIndicator binding is missing.
     */
    private var magicHelper: FragmentContainerHelper? = null

    private var filterPopup: FilterPopupWindow? = null

    /**
     * Position of the last clicked tab, which the filter callback uses to pick the child to
     * refilter; it starts at 0 to match the first child shown in lazyInit.
     */
    private var selectedIndex: Int = 0;

    /**
     * Byte range passed to the lists; the defaults put no limit on size.
     */
    private  var minSize = 0L
    private  var maxSize = Long.MAX_VALUE

    companion object{
        fun newInstance(bundle: Bundle?): AppCommonInsicatorTwoFragment {
            val f = AppCommonInsicatorTwoFragment()
            f.arguments = bundle
            return f
        }
    }

    override fun getLayoutId() = R.layout.fragment_common_indicator

    override fun lazyInit() {
        setupIndicator()
        setupPopup()
        // Toggles the popup: a tap while it is showing closes it, otherwise it opens at linDivide,
        // with recommend's current height passed to show.
        baseBinding?.tvFilter?.setOnClickListener {
            if (filterPopup!=null && filterPopup!!.isShowing) {
                filterPopup!!.dismiss()
            } else {
                baseBinding?.recommend?.let { recommend ->
                    val height = recommend.height
                    filterPopup?.show(baseBinding?.linDivide, height)
                }
            }
        }

        // Only shows a first child when entries exist, because an empty fragments list has no
        // element 0.
        if (AppCheckHelpers.isNotEmpty(tabEntities)) {
            fragments?.let { switchFragment(it[0]) }
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments!=null){
            tabEntities =  arguments?.getParcelableArrayList("jump_tab_commoninsicator")
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Closes the popup when this page becomes invisible, so it does not stay over another
        // page.
        if (!isVisibleToUser) {
            if (filterPopup!=null &&filterPopup!!.isShowing){
                filterPopup!!.dismiss()
            }
        }
    }

    // 设置磁贴
    private fun setupIndicator() {
        fragments = ArrayList()
        tabEntities?.let {
            // Builds one bundle per tab from the shared arguments; for example, tab_name "Games"
            // and entry name "Puzzle" become "Games-Puzzle", and each tab also gets its own dataId
            // and filter.
            for (i in 0 until it.size){
                val bundle = Bundle()
                tabName = arguments?.getString("tab_name")
                bundle.putString("tdCodeName",arguments?.getString("tdCodeName"))
                bundle.putString("tab_name",arguments?.getString("tab_name")+"-"+tabEntities?.get(i)?.name)
                bundle.putString("code",arguments?.getString("code"))
                tabEntities?.get(i)?.let { it1 -> bundle.putInt("manage_dataid" , it1.dataId) }
                bundle.putString("jump_common_list_filter",tabEntities?.get(i)?.filter)
                arguments?.let {arguments-> bundle.putBoolean( "jump_ismode_page", arguments.getBoolean("jump_ismode_page")) }
                fragments?.add(AppCommonListFragment.newInstance(bundle))
            }
            // The container is made visible only when a tab list was supplied.
            baseBinding?.framelayout?.visibility=View.VISIBLE
        }


        pagerAdapter =
            SectionsPagerAdapter(childFragmentManager)
        fragments?.let { pagerAdapter?.addList(it) }
        navigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The number of tabs follows tabEntities, so it is zero when that list is null.
                return tabEntities?.size ?: 0
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator =
                    LinePagerIndicator(context)
                indicator.setRoundRadius(10f)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setLineWidth(
                    DensityUtils.dp2px(context, 0F).toFloat()
                )
                indicator.setColors(activity?.let { ContextCompat.getColor(it,R.color.color_dfdfdf) })
                return indicator
            }

            override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                val clipPagerTitleView = ColorTransitionPagerTitleView(context)
                clipPagerTitleView.text = tabEntities?.get(position)?.name
                clipPagerTitleView.textSize = 14f
                activity?.apply {
                    clipPagerTitleView.normalColor = ContextCompat.getColor(this,R.color.color_909090)
                    clipPagerTitleView.selectedColor = ContextCompat.getColor(this,R.color.main_color)
                }
                // Records the position, shows that child and pushes the current size range to it
                // so its list matches the filter label, then moves the indicator, reports the
                // click and closes the popup.
                clipPagerTitleView.setOnClickListener {
                    selectedIndex = position
                    fragments?.apply {
                       val fragment = get(position)
                        if (fragment!=null){
                            switchFragment(fragment)
                            val mFragment = fragment as AppCommonListFragment
                            mFragment.setFilterCondition(minSize, maxSize)
                        }
                    }
                    magicHelper?.handlePageSelected(position)
                    EventReporter.trackEvent(context, "新版Tab栏目点击", tabName + "-" + tabEntities?.get(position)?.name)
                    if (filterPopup!=null && filterPopup!!.isShowing){
                        filterPopup!!.dismiss()
                    }

                }
                return clipPagerTitleView
            }
        }
        val commonNavigator =
            CommonNavigator(activity)
        commonNavigator.adapter = navigatorAdapter
        baseBinding?.magicIndicator?.let {
            it.navigator = commonNavigator
            magicHelper = FragmentContainerHelper(it)
        }
    }

    private fun setupPopup() {
        // 初始化分类筛选
        filterPopup = FilterPopupWindow(
            context, object : FilterPopupWindow.OnFilterSelectedListener {

                //筛选项点击回调
                override fun onFilterSelected(index: Int, filterText: String) {
                    baseBinding?.tvFilter?.text = filterText
                    if (fragments!=null && fragments!!.size>0) {
                        // Only the child at selectedIndex is refiltered here; other tabs get the
                        // range when they are next clicked.
                        val fragment = fragments!![selectedIndex]
                        if (fragment is AppCommonListFragment) {
                            // 按大小区间筛选：20M / 50M / 100M / 500M
                            when (index) {
                                // For example, index 2 sets 20971520 to 52428800 bytes, that is 20
                                // MiB to 50 MiB; index 0 removes the limit, and any index not
                                // listed leaves the previous range as it was.
                                0 -> {
                                    minSize = 0L
                                    maxSize = Long.MAX_VALUE
                                }
                                1 -> {
                                    minSize = 0L
                                    maxSize = 20971520L
                                }
                                2 -> {
                                    minSize = 20971520L
                                    maxSize = 52428800L
                                }
                                3 -> {
                                    minSize = 52428800L
                                    maxSize = 104857600L
                                }
                                4 -> {
                                    minSize = 104857600L
                                    maxSize = 524288000L
                                }
                                5 -> {
                                    minSize = 524288000L
                                    maxSize = Long.MAX_VALUE
                                }
                            }
                            // 刷新列表
                            fragment.setFilterCondition(minSize, maxSize)
                        }
                    }
                }
            }
        )
        val colorDrawable = ColorDrawable(-0x69000000)
        filterPopup?.setBackgroundDrawable(colorDrawable)
        filterPopup?.animationStyle = R.style.pop_animation

    }

    /**
     *  切换显示的子 Fragment
     */
    private fun switchFragment(fragment: Fragment) {
        // Selecting the tab that is already shown commits no transaction.
        if (fragment == currentFragment) {
            return
        }
        val transaction = childFragmentManager?.beginTransaction()
        // A child is added the first time it is shown and later only hidden or shown, so each
        // child keeps its view and list state instead of being recreated; commitAllowingStateLoss
        // lets the switch go through even after state has been saved.
        if (!fragment.isAdded) {
            if (currentFragment==null) {
                transaction?.add(R.id.framelayout, fragment)?.commitAllowingStateLoss()
            } else {
                transaction?.hide(currentFragment!!)?.add(R.id.framelayout, fragment)?.commitAllowingStateLoss()
            }
        } else {
            if (currentFragment!=null) {
                transaction?.hide(currentFragment!!)?.show(fragment)?.commitAllowingStateLoss()
            }
        }
        // Updated in every case so that the next switch knows which child to hide.
        currentFragment = fragment


    }
}
