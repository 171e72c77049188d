package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.BmHomeTabPagerAdapter

/**
 * The home tab of the main screen: the recommend, boutique and collection pages under a row of
 * titles. It also holds the three pages' cached templates, which the splash screen reads from the
 * cache (LoadingVM) before the pages exist, so that each page shows them while its first load runs.
 */
class BmHomeTabFragment : Fragment() {

    /** Told by a home page how far its list has scrolled. */
    interface TabSelectListener {
        fun onTabSelected(scrollOffset: Int)
    }

    private val tabViews = ArrayList<TextView>()

    /**
     * The pages' titles, cache keys and fragments by class name, in tab order. A page whose
     * fragment isn't in the build is left out.
     */
    private val pages: List<Triple<Int, String, String>> by lazy {
        listOf(
            Triple(R.string.home_tab_recommend, KEY_RECOMMEND, "$PACKAGE.HomeRecommendFragment"),
            Triple(R.string.home_tab_boutique, KEY_BOUTIQUE, "$PACKAGE.HomeBoutiqueFragment"),
            Triple(R.string.home_tab_collection, KEY_COLLECTION, "$PACKAGE.HomeCollectionFragment")
        ).filter { isInBuild(it.third) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_bm_home_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pager = view.findViewById<ViewPager>(R.id.home_view_pager) ?: return
        val tabBar = view.findViewById<LinearLayout>(R.id.home_tab_bar) ?: return
        pager.adapter = BmHomeTabPagerAdapter(
            childFragmentManager,
            pages.map { childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, it.third) },
            pages.map { getString(it.first) }
        )
        pages.forEachIndexed { index, page ->
            val tabView = TextView(requireContext())
            tabView.text = getString(page.first)
            tabView.gravity = Gravity.CENTER
            tabView.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            tabView.setOnClickListener { pager.setCurrentItem(index, false) }
            tabBar.addView(tabView)
            tabViews.add(tabView)
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
        selectTab(0)
    }

    private fun selectTab(index: Int) {
        currentKey = pages.getOrNull(index)?.second ?: KEY_RECOMMEND
        tabViews.forEachIndexed { i, view ->
            view.setTextColor(ContextCompat.getColor(requireContext(), if (i == index) R.color.main_color else R.color.color_909090))
        }
    }

    private fun isInBuild(className: String): Boolean =
        try {
            Class.forName(className, false, requireContext().classLoader)
            true
        } catch (e: ClassNotFoundException) {
            false
        }

    companion object {
        private const val PACKAGE = "com.torvenix.pellanix.appcenter.ui.fragment.home"
        private const val KEY_RECOMMEND = "homeOneData"
        private const val KEY_BOUTIQUE = "homeBoutiqueData"
        private const val KEY_COLLECTION = "homeCollectionData"

        private val cachedTemplates = HashMap<String, List<BmHomeNewTemplates>>()

        /** The cache key of the page shown now. */
        private var currentKey = KEY_RECOMMEND

        @JvmStatic
        fun setRecommendTemplates(templates: List<BmHomeNewTemplates>) {
            cachedTemplates[KEY_RECOMMEND] = templates
        }

        @JvmStatic
        fun setBoutiqueTemplates(templates: List<BmHomeNewTemplates>) {
            cachedTemplates[KEY_BOUTIQUE] = templates
        }

        @JvmStatic
        fun setCollectionTemplates(templates: List<BmHomeNewTemplates>) {
            cachedTemplates[KEY_COLLECTION] = templates
        }

        /** The recommend page's cached templates, or null when none were cached. */
        @JvmStatic
        fun getCache(): List<BmHomeNewTemplates>? = cachedTemplates[KEY_RECOMMEND]

        /** The cached templates of the page shown now (a page reads them when it is first shown). */
        @JvmStatic
        fun getHomeTemplates(): List<BmHomeNewTemplates>? = cachedTemplates[currentKey]
    }
}
