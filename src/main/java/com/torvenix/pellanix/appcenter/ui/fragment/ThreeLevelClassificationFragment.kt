/*
 * Shows one category screen. It fetches entries for the argument id through ThreeClassificationVM,
 * then shows them as a clickable vertical list with an optional row of sub-tabs, or only as tabs
 * when the first entry's level is 3. Below them it hosts a ClassificationCommentFragment in a
 * child container. The fragment keeps selection state in shared fields: selectedIndex,
 * selectedSubIndex, filterCode, dataId and the package size bounds. Each user action (list click,
 * tab click, size filter pick) updates some of these fields and calls loadMore, which builds a
 * fresh child fragment from the current values.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.core.appcenter.view.popup.FilterPopupWindow
import app.common.util.ActivityUtils
import app.common.util.CommonParams
import app.core.common.data.check.AppCheckHelpers
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.pellanix.appcenter.databinding.FragmentThreeLevelClassificationBinding
import com.torvenix.pellanix.appcenter.ui.adapter.GameThreeClassifyAdapter
import com.torvenix.pellanix.appcenter.vm.ThreeClassificationVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.common.util.DensityUtils
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Is also the list item click listener, so list clicks come back to onItemClick.
 */
class ThreeLevelClassificationFragment : LazyVmFragment<FragmentThreeLevelClassificationBinding>(), OnItemClickListener {
    private var viewModel: ThreeClassificationVM? = null
    private var title: String? = null
    private var filterCode: String? = null
    private var dataId: String? = null
    /**
     * Size bounds are in bytes; the default of 0 to Long.MAX_VALUE applies no size limit. Both are
     * passed to the child fragment on every loadMore.
     */
    private var packageSizeStart: Long = 0L
    private var packageSizeEnd: Long = Long.MAX_VALUE
    private var filterPopup: FilterPopupWindow? = null
    /**
     * Read in lazyInit, with -1 when the argument is missing, and sent as the "id" request
     * parameter.
     */
    private var categoryId = 0
    /**
     * Code of the list entry to preselect when the first result arrives.
     */
    private var tagCode: String? = null
    private var loadService: LoadService<*>? = null
    private var adapter: GameThreeClassifyAdapter? = null
    /**
     * The latest entries from request; onItemClick and populateTabs change their flags in place.
     */
    private var entities: List<BmIndicatorChildEntity>? = null
    private var subEntities: List<BmIndicatorChildEntity>? = null
    /**
     * Index of the chosen sub-tab. It is kept when another list row is picked and reset to 0 only
     * when the new tab list is too short.
     */
    private var selectedSubIndex = 0
    private var selectedIndex = 0
    /**
     * The last child fragment shown. While it is null, showChildFragment uses add instead of
     * replace.
     */
    var childFragment: Fragment? = null
    /**
     * Runs on every non-empty result in request, so each call builds a new popup and new click
     * listener in place of the old ones. A picked position maps to a byte range; for example,
     * position 2 gives 20*1024*1024 = 20971520 to 52428800.
     */
    private fun setupSizeFilterPopup() {
        val items = listOf(getString(R.string.all_size)
                , getString(R.string.below_20m)
                , getString(R.string.between20_50m)
                , getString(R.string.between50_100m)
                , getString(R.string.between100_500m)
                , getString(R.string.above_500m)
        )
        filterPopup = FilterPopupWindow(context,
                object : FilterPopupWindow.OnFilterSelectListener {

                    override fun onFilterSelected(position: Int, label: String) {
                        getBaseBinding()?.f?.setText(label)
                        // A position outside 0..5 leaves the range as it was but still reloads.
                        when (position) {
                            0 -> {
                                packageSizeStart = 0L
                                packageSizeEnd = Long.MAX_VALUE
                            }

                            1 -> {
                                packageSizeStart = 0L
                                packageSizeEnd = 20L * 1024 * 1024
                            }

                            2 -> {
                                packageSizeStart = 20L * 1024 * 1024
                                packageSizeEnd = 50L * 1024 * 1024
                            }

                            3 -> {
                                packageSizeStart = 50L * 1024 * 1024
                                packageSizeEnd = 100L * 1024 * 1024
                            }

                            4 -> {
                                packageSizeStart = 100L * 1024 * 1024
                                packageSizeEnd = 500L * 1024 * 1024
                            }

                            5 -> {
                                packageSizeStart = 500L * 1024 * 1024
                                packageSizeEnd = Long.MAX_VALUE
                            }
                        }
                        // Reloading replaces the child fragment, so the new size range takes
                        // effect at once.
                        loadMore()
                    }
                }, items)
        // This non-null local shadows the field, and the click lambda below toggles this instance.
        val filterPopup = requireNotNull(filterPopup)
        filterPopup.setBackgroundDrawable(
                ColorDrawable(-0x69000000)
        )
        filterPopup.setAnimationStyle(R.style.pop_animation)
        //添加pop窗口关闭事件
        filterPopup.setOnDismissListener(
                PopupDismissListener()
        )
        //初始显示文案
        getBaseBinding()?.f?.setText(items[0])

        //点击切换弹窗
        getBaseBinding()?.f?.setOnClickListener(View.OnClickListener {
            // The guard reads the field, not the captured local.
            if (null == this@ThreeLevelClassificationFragment.filterPopup) return@OnClickListener


            if (filterPopup.isShowing()) {
                filterPopup.dismiss()
            } else {
                // Anchored to view c, with b's height as the offset, or 0 when the binding is
                // gone.
                filterPopup.showPopup(
                        getBaseBinding()?.c,
                        getBaseBinding()?.b?.getHeight() ?: 0
                )
                // The arrow points up while the popup is open; PopupDismissListener turns it back
                // down.
                updateArrowIcon(getBaseBinding()?.f, true)
            }
        })
    }

    /**
     * 初始化界面list
     */
    private fun initLists() {
        // Gives both fields empty lists before the first response; request later replaces
        // entities.
        entities = ArrayList()
        subEntities = ArrayList()
    }

    /**
     * LoadSir wraps view a; a reload click shows loading and repeats the whole request.
     */
    private fun initLoadSir() {
        loadService = LoadSir.getDefault().register(getBaseBinding()?.a,
                Callback.OnReloadListener {
                    loadService?.showCallback(LoadingCallback::class.java)
                    request()
                })
    }

    /**
     * Packs the current title, filter, dataId and size range into a new Bundle and shows a new
     * ClassificationCommentFragment each time.
     */
    private fun loadMore() {
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("filter", filterCode)
        bundle.putString("dataId", dataId)
        bundle.putLong("packageSizeStart", packageSizeStart)
        bundle.putLong("packageSizeEnd", packageSizeEnd)
        showChildFragment(
                ClassificationCommentFragment.newInstance(bundle)
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_three_level_classification
    }

    /**
     * Order matters. LoadSir must be registered before showCallback, and the adapter must exist
     * before request, because the observer calls setNewInstance on it.
     */
    override fun lazyInit() {
        viewModel = getFragmentViewModel(ThreeClassificationVM::class.java)
        categoryId = getArguments()?.getInt("id", -1) ?: -1
        tagCode = getArguments()?.getString("tagCode")
        title = getArguments()?.getString("title")
        //初始化listview
        getBaseBinding()?.e?.setLayoutManager(
                LinearLayoutManager(context)
        )
        initLoadSir()
        initLists()
        setupAdapter()
        loadService?.showCallback(LoadingCallback::class.java)
        request()
    }

    /**
     * Starts with no data; rows arrive in request through setNewInstance.
     */
    private fun setupAdapter() {
        adapter = GameThreeClassifyAdapter(null)
        requireNotNull(adapter).setOnItemClickListener(this)
        getBaseBinding()?.e?.setAdapter(adapter)
    }

    /**
     * Marks only the clicked entry as flagged and redraws the list. It then takes the filter and
     * sub-tabs from the adapter's data, which is the same list request gave to setNewInstance.
     */
    override fun onItemClick(
            adapter: BaseQuickAdapter<*, *>, view: View,
            position: Int,
    ) {
        selectedIndex = position
        val entities = this.entities
        if (entities != null) {
            for (entity in entities) {
                entity.setFlag(false)
            }
            entities[position].setFlag(true)
        }
        this.adapter?.notifyDataSetChanged()
        filterCode = this.adapter?.data?.get(position)?.getFilter()
        //判断子分类是否存在
        val subEntities: List<BmIndicatorChildEntity>? = this.adapter?.data?.get(position)?.getSubTab()

        // Keeps the previous sub-tab choice when it fits. For example, selectedSubIndex 3 with a
        // new row of 2 tabs resets to 0 and flags the first tab.
        if (subEntities != null && subEntities.isNotEmpty()) {
            for (i in subEntities.indices) {
                subEntities[i].setFlag(false)
            }
            if (subEntities.size > selectedSubIndex) {
                subEntities[selectedSubIndex].setFlag(true)
            } else {
                selectedSubIndex = 0
                subEntities[0].setFlag(true)
            }
            // populateTabs also sets dataId to the flagged tab's data id before loadMore runs.
            populateTabs(subEntities)
        } else {
            dataId = ""
            getBaseBinding()?.d?.removeAllViews()
        }
        loadMore()
    }

    /**
     * Builds the common parameters plus the category id and observes the result with this fragment
     * as lifecycle owner.
     */
    fun request() {
        val map: MutableMap<String, Any> = CommonParams.buildParams(context)
        map["id"] = categoryId
        viewModel
                ?.getClassifyByParentId(map)?.observe(this, Observer { entities ->
                    if (entities != null && 0 != entities.size) {
                        loadService?.showSuccess()
                        setupSizeFilterPopup()
                        this@ThreeLevelClassificationFragment.entities = entities
                        // The first entry's level chooses the layout. At level 3 the entries
                        // themselves become tabs and list e is hidden.
                        if (entities[0].getLevel() == 3) {
                            getBaseBinding()?.e?.setVisibility(View.GONE)
                            filterCode = entities[0].getFilter()
                            // If selectedSubIndex is out of range, no tab is flagged and dataId
                            // stays at the first entry's id.
                            if (entities.size > selectedSubIndex) {
                                entities[selectedSubIndex].setFlag(true)
                            }
                            populateTabs(entities)
                        } else {
                            getBaseBinding()?.e?.setVisibility(View.VISIBLE)
                            // Preselects the first entry whose code equals tagCode. With no match,
                            // selectedIndex keeps its previous value, which is 0 at first.
                            if (!TextUtils.isEmpty(tagCode)) {
                                for (i in entities.indices) {
                                    if (TextUtils.equals(tagCode, entities[i].getCode())) {
                                        selectedIndex = i
                                        break
                                    }
                                }
                            }
                            entities[selectedIndex].setFlag(true)
                            adapter?.setNewInstance(entities as MutableList<BmIndicatorChildEntity>?)
                            filterCode = entities[selectedIndex].getFilter()
                            // Sub-tabs are rebuilt only when hasValidSubTab accepts them;
                            // otherwise the tab row is left as it was.
                            if (AppCheckHelpers.hasValidSubTab(entities[selectedIndex].getSubTab())) {
                                subEntities = entities[selectedIndex].getSubTab()
                                if ((subEntities?.size ?: 0) > selectedSubIndex) {
                                    subEntities?.get(selectedSubIndex)?.setFlag(true)
                                }
                                populateTabs(subEntities)
                            }
                        }
                        // Both branches end by showing the child for the chosen filter and tab.
                        loadMore()
                    } else {
                        // With a network, an empty list shows EmptyCallback and null shows
                        // ErrorCallback; with no network, TimeoutCallback is shown.
                        if (BmNetWorkUtils.isNetAvailable()) {
                            if (entities != null && entities.size == 0) {
                                loadService?.showCallback(EmptyCallback::class.java)
                            } else {
                                loadService?.showCallback(ErrorCallback::class.java)
                            }

                        } else {
                            //无网络
                            loadService?.showCallback(TimeoutCallback::class.java)
                        }
                    }
                })
    }

    /**
     * 动态添加TextView类型标签
     */
    @SuppressLint("InflateParams")
    fun populateTabs(entities: List<BmIndicatorChildEntity>?) {
        // Returns early when the fragment is detached or the list is null, then rebuilds row d
        // from scratch.
        val context = context
        if (context == null || entities == null) {
            return
        }
        getBaseBinding()?.d?.removeAllViews()
        //第一个分类数据
        dataId = entities[0]?.getDataId().toString()
        // dataId defaults to the first entry's id and is overwritten by each flagged entry in the
        // loop, so the last flagged entry wins.
        var i = 0
        val count: Int = entities.size
        while (i < count) {
            val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Adds a 4dp gap to the right of each tab.
            params.setMargins(0, 0, DensityUtils.dp2px(context, 4.0f), 0)

            val tabView = LayoutInflater.from(context).inflate(R.layout.item_classify_type, null) as TextView
            tabView.text = entities[i]?.getName()
            tabView.layoutParams = params

            // The flagged tab gets the highlighted colour and background.
            if (entities[i]?.isFlag() == true) {
                tabView.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                tabView.background = ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_e0f0ff_r10)
                dataId = entities[i]?.getDataId().toString()
            } else {
                tabView.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                tabView.background = ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_f8f9fb_r10)
            }
            getBaseBinding()?.d?.addView(tabView)
            //设置标签Tag对应下表
            getBaseBinding()?.d?.getChildAt(i)?.tag = i
            // Captured per tab for the click handler. The tag set just above holds the index that
            // becomes selectedSubIndex.
            val entity = entities[i]
            //刷新回调
            tabView.setOnClickListener(
                    View.OnClickListener { v ->
                        val index = v.tag as Int
                        // The click sets selectedSubIndex and dataId from the tapped tab.
                        // filterCode comes from the outer entities at selectedIndex, not from the
                        // tab.
                        selectedSubIndex = index
                        dataId = entity?.getDataId().toString()
                        filterCode = this@ThreeLevelClassificationFragment.entities?.get(selectedIndex)?.getFilter()
                        val tabCount = getBaseBinding()?.d?.childCount ?: 0
                        for (j in 0 until tabCount) {
                            // The cast holds because only this method adds children to d, and all
                            // of them are TextViews.
                            val view = getBaseBinding()?.d?.getChildAt(j) as TextView
                            // Restyles every tab so only the tapped one is highlighted; entity
                            // flags are not changed here.
                            if (tabView === view) {
                                view.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                                view.background = ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_e0f0ff_r10)
                            } else {
                                view.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                                view.background = ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_f8f9fb_r10)
                            }
                        }
                        loadMore()
                    })
            i++
        }
    }

    /**
     * Closing the popup by any route turns the arrow back down.
     */
    private inner class PopupDismissListener : PopupWindow.OnDismissListener {
        override fun onDismiss() {
            //改变显示的按钮图片为向下的箭头
            updateArrowIcon(getBaseBinding()?.f, false)
        }
    }

    /**
     * 显示内容页
     * 首次记得先add 再replace
     */
    private fun showChildFragment(fragment: Fragment) {
        // Skips the change while the fragment is detached or its activity is finishing.
        if (!isAdded || ActivityUtils.isActivityFinished(activity)) {
            //暂不处理
            return
        }
        val transaction: FragmentTransaction = getChildFragmentManager().beginTransaction()
        // Uses add only the first time, when nothing was shown yet; later calls replace the
        // previous child. commitAllowingStateLoss lets the commit run even after state has been
        // saved.
        if (!fragment.isAdded() && null == childFragment) {
            transaction.add(R.id.fragment_container, fragment).commitAllowingStateLoss()
        } else {
            transaction.replace(R.id.fragment_container, fragment).commitAllowingStateLoss()
        }
        childFragment = fragment
    }

    /**
     * 更改筛选按钮图标
     *
     * @param isArrowTop 箭头是否朝上
     */
    private fun updateArrowIcon(textView: TextView?, isArrowTop: Boolean) {
        // setCompoundDrawables uses the drawable's own bounds, so the bounds are set to 12x6dp
        // first.
        val context = context
        if (context == null) {
            return
        }

        val drawable: Drawable?
        drawable = if (isArrowTop) {
            ContextCompat.getDrawable(context, R.drawable.task_date_top_arrow)
        } else {
            ContextCompat.getDrawable(
                    context, R.drawable.task_date_bottom_arrow
            )
        }
        drawable?.setBounds(
                0,
                0,
                AutoSizeUtils.dp2px(activity, 12.0f),
                AutoSizeUtils.dp2px(activity, 6.0f)
        )
        textView?.setCompoundDrawables(null, null, drawable, null)
    }

    companion object {
        /**
         * The argument keys written here are the ones lazyInit reads back.
         */
        fun newInstance(title: String?, id: Int, tagCode: String?): ThreeLevelClassificationFragment {
            val fragment = ThreeLevelClassificationFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putInt("id", id)
            bundle.putString("tagCode", tagCode)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
