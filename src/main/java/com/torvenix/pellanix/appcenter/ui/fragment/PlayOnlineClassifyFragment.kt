/*
 * Shows a classification screen with three levels of entries and a size filter, and shows the
 * matching list in a child fragment. refresh observes the view model's category data. It copies
 * the first template's entries into categories, the first category's tags into the RecyclerView
 * list, and that tag's sub-entries into filterItems, and builds a popup for each level. Picking a
 * category, tag, filter entry or size range updates the shared indexes, derives filter and dataId
 * again from them and calls loadMore. The three popups open against the same view, and opening one
 * dismisses the other two.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.appcenter.databinding.FragmentPlayOnlineClassifyBinding
import com.torvenix.pellanix.appcenter.ui.adapter.GameClassifyListAdapter
import com.torvenix.pellanix.appcenter.vm.PlayOnlineVm
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.base.core.appcenter.view.popup.FilterPopupWindow
import app.core.common.data.check.AppCheckHelpers
import app.common.util.ActivityUtils
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 分类页面
 */
class PlayOnlineClassifyFragment : LazyVmFragment<FragmentPlayOnlineClassifyBinding>(), OnItemClickListener {

    /**
     * Displays classifyItems. setNewInstance receives that same list object, which replaceAll
     * later refills in place.
     */
    private var adapter: GameClassifyListAdapter? = null
    private var loadService: LoadService<*>? = null
    private var viewModel: PlayOnlineVm? = null
    /**
     * Derived from the selected tag and filter entry on every selection and handed to the child
     * fragment by loadMore.
     */
    private var filter: String? = null
    private var dataId: String? = null

    /**
     * Package size bounds in bytes. The defaults, 0 to Long.MAX_VALUE, match the first size
     * option, which covers all sizes.
     */
    private var packageSizeStart:Long = 0
    private var packageSizeEnd:Long = Long.MAX_VALUE


    /**
     * Level one comes from templates[0].data. The lists are created once in initLists and only
     * refilled afterwards, so references held elsewhere stay current.
     */
    private var categories: MutableList<BmIndicatorChildEntity>? = null//分类
    private var classifyItems: MutableList<BmIndicatorChildEntity>? = null//分类标签
    private var filterItems: MutableList<BmIndicatorChildEntity>? = null//分类标签筛选

    private var categoryPopup: FilterPopupWindow? = null//分类选择弹窗
    private var filterPopup: FilterPopupWindow? = null//分类筛选选择弹窗
    private var sizePopup: FilterPopupWindow? = null//游戏包大小筛选选择弹窗

    /**
     * Indexes into categories, then into that category's subTab, then into that tag's subTab.
     * Choosing a higher level resets the lower indexes to 0.
     */
    private var categoryIndex = 0//所选分类
    private var detailIndex = 0//所选筛选
    private var subIndex = 0//所选标签



    companion object {
        fun newInstance(): PlayOnlineClassifyFragment {
            return PlayOnlineClassifyFragment()
        }
    }


    override fun getLayoutId(): Int = R.layout.fragment_play_online_classify

    /**
     * The lists and the adapter must exist before refresh, because its observer fills them.
     * loadService must be registered before the loading callback can be shown.
     */
    override fun lazyInit() {
        viewModel = getFragmentViewModel(PlayOnlineVm::class.java)
        baseBinding?.d?.layoutManager= LinearLayoutManager(context)
        initLoadSir()
        initLists()
        initAdapter()
        loadService?.showCallback(LoadingCallback::class.java)
        refresh()

    }

    private fun initLists() {
        categories = ArrayList()
        classifyItems = ArrayList()
        filterItems = ArrayList()
    }


    private fun initAdapter() {
        adapter = GameClassifyListAdapter(null)
        adapter?.setOnItemClickListener(this)
        baseBinding?.d?.adapter = adapter
    }

    /**
     * Called again whenever filterItems is refilled. It replaces the popup and re-binds label f,
     * so the popup always lists the current tag's entries. A null name shows as an empty row.
     */
    private fun buildFilterPopup(){
        if (filterItems != null){
            val list = ArrayList<String>()
            filterItems!!.forEach {
                list.add(it.name?:"")
            }
            if (!ActivityUtils.isContextUnavailable(context)) filterPopup = FilterPopupWindow(
                context, object : FilterPopupWindow.OnFilterSelectListener {
                    override fun onFilterSelected(position: Int, item: String?) {
                        detailIndex = position
                        baseBinding?.f?.text = item

                        // The entry is read from categories rather than filterItems. Both hold the
                        // same objects, because filterItems is a copy of this subTab.
                        val categoryEntity = categories?.get(categoryIndex)

                        val classifyEntity = categoryEntity?.subTab?.get(subIndex)
                        filter = classifyEntity?.filter

                        val detailEntity = classifyEntity?.subTab?.get(detailIndex)
                        // When there is no third-level entry, dataId becomes null.
                        dataId = detailEntity?.dataId?.toString()

                        loadMore()

                    }
                }, list
            )

            filterPopup?.setBackgroundDrawable(ColorDrawable(0x97000000.toInt()))
            filterPopup?.animationStyle = R.style.pop_animation
            filterPopup?.setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    applyArrowDrawable(baseBinding?.f, false)
                }

            })

            // The label starts at the first entry, or is empty when there is none.
            baseBinding?.f?.text = filterItems?.getOrNull(0)?.name

            // Tapping the label while its popup is open closes it. Otherwise the other two popups
            // are closed first, so at most one is visible at a time.
            baseBinding?.f?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (filterPopup == null) {
                        return
                    }

                    if (filterPopup != null && filterPopup!!.isShowing) {
                        filterPopup?.dismiss()
                    } else {
                        if (categoryPopup != null) {
                            categoryPopup?.dismiss()
                        }

                        if (sizePopup != null) {
                            sizePopup?.dismiss()
                        }

                        if (filterPopup != null) {
                            // Shown against view c, with list d's height passed in, or 0 when the
                            // binding is gone.
                            filterPopup?.showAt(baseBinding?.c, baseBinding?.d?.height ?: 0)

                        }
                        // The arrow points up while the popup is open. The dismiss listener turns
                        // it down again.
                        applyArrowDrawable(baseBinding?.f, true)
                    }


                }

            })

        }

    }

    /**
     * Builds a popup with six fixed size ranges. Unlike the other popups it does not depend on
     * loaded data, and label e starts on the first range.
     */
    private fun buildSizePopup(){
        if (ActivityUtils.isContextUnavailable(context)) return
        val list: List<String> = listOf(
            getString(R.string.all_size),
            getString(R.string.below_20m),
            getString(R.string.between20_50m),
            getString(R.string.between50_100m),
            getString(R.string.between100_500m),
            getString(R.string.above_500m)
        )

        sizePopup = FilterPopupWindow(
            context, object : FilterPopupWindow.OnFilterSelectListener {
                override fun onFilterSelected(position: Int, item: String?) {
                    baseBinding?.e?.text = item
                    // Neighbouring ranges share their boundary value. For example, position 2
                    // gives 20 * 1024 * 1024 = 20971520 up to 50 * 1024 * 1024 = 52428800 bytes. A
                    // position outside 0..5 keeps the previous bounds.
                    when (position) {
                        0 -> {
                            packageSizeStart = 0
                            packageSizeEnd = Long.MAX_VALUE
                        }
                        1 -> {
                            packageSizeStart = 0
                            packageSizeEnd   = 20 * 1024 * 1024
                        }
                        2 -> {
                            packageSizeStart = 20 * 1024 * 1024
                            packageSizeEnd   = 50 * 1024 * 1024
                        }
                        3 -> {
                            packageSizeStart = 50 * 1024 * 1024
                            packageSizeEnd   = 100 * 1024 * 1024
                        }
                        4 -> {
                            packageSizeStart = 100 * 1024 * 1024
                            packageSizeEnd   = 500 * 1024 * 1024
                        }
                        5 -> {
                            packageSizeStart = 500 * 1024 * 1024
                            packageSizeEnd   = Long.MAX_VALUE
                        }
                    }


                    // getOrNull lets a missing level yield a null filter or dataId instead of
                    // throwing. The size change then reloads with the current category selection.
                    val categoryEntity = categories?.getOrNull(categoryIndex)

                    val classifyEntity = categoryEntity?.subTab?.getOrNull(subIndex)
                    filter = classifyEntity?.filter

                    val detailEntity = classifyEntity?.subTab?.getOrNull(detailIndex)
                    dataId = detailEntity?.dataId?.toString()

                    loadMore()
                }
            }, list
        )

        sizePopup?.setBackgroundDrawable(ColorDrawable(0x97000000.toInt()))
        sizePopup?.animationStyle = R.style.pop_animation
        sizePopup?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                applyArrowDrawable(baseBinding?.e, false)
            }

        })

        baseBinding?.e?.text = list[0]

        baseBinding?.e?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (sizePopup == null) {
                    return
                }

                if (sizePopup != null && sizePopup!!.isShowing) {
                    sizePopup?.dismiss()
                } else {
                    if (filterPopup != null) {
                        filterPopup?.dismiss()
                    }
                    if (categoryPopup != null) {
                        categoryPopup?.dismiss()
                    }
                    if (sizePopup != null) {
                        sizePopup?.showAt(baseBinding?.c, baseBinding?.d?.height ?: 0)
                    }
                    applyArrowDrawable(baseBinding?.e, true)
                }

            }

        })

    }

    /**
     * Does nothing without a usable context or when categories is empty, so categoryPopup stays
     * null and the label's click handler returns early.
     */
    private fun buildCategoryPopup() {

        if (ActivityUtils.isContextUnavailable(context)) return
        if (AppCheckHelpers.checker.isEmpty(categories)) {
            return
        }


        val list = ArrayList<String>()

        categories?.forEach {
            list.add(it.name?:"")
        }

        categoryPopup = FilterPopupWindow(
            context, object : FilterPopupWindow.OnFilterSelectListener {
                override fun onFilterSelected(position: Int, item: String?) {

                    // A new category invalidates the old tag and filter positions, so both go back
                    // to the first entry.
                    categoryIndex = position
                    subIndex = 0
                    detailIndex = 0

                    baseBinding?.g?.text = item
                    //二级标签
                    replaceAll(classifyItems, categories?.get(categoryIndex)?.subTab)

                    // Clears every flag and sets the first one, so the first tag of the new
                    // category is highlighted.
                    classifyItems?.forEach {
                        it.setFlag(false)
                    }

                    classifyItems?.getOrNull(0)?.setFlag(true)
                    adapter?.setNewInstance(classifyItems)


                    //三级标签
                    replaceAll(filterItems, categories?.get(categoryIndex)?.subTab?.getOrNull(subIndex)?.subTab)
                    // filterItems now holds the first tag's entries, so the filter popup and label
                    // f are rebuilt to match.
                    buildFilterPopup()

                    val categoryEntity = categories?.get(categoryIndex)
                    val classifyEntity = categoryEntity?.subTab?.getOrNull(subIndex)
                    filter = classifyEntity?.filter

                    val detailEntity = classifyEntity?.subTab?.getOrNull(detailIndex)
                    dataId = detailEntity?.dataId?.toString()
                    loadMore()

                }
            }, list
        )

        categoryPopup?.setBackgroundDrawable(ColorDrawable(0x97000000.toInt()))
        categoryPopup?.animationStyle = R.style.pop_animation
        categoryPopup?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                applyArrowDrawable(baseBinding?.g, false)
            }

        })

        // Index 0 exists here because the empty check above returned early otherwise.
        baseBinding?.g?.text = categories?.get(0)?.name

        baseBinding?.g?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (categoryPopup == null) {
                    return
                }

                if (categoryPopup != null && categoryPopup!!.isShowing) {
                    categoryPopup?.dismiss()
                } else {
                    if (filterPopup != null) {
                        filterPopup?.dismiss()
                    }
                    if (sizePopup != null) {
                        sizePopup?.dismiss()
                    }
                    if (categoryPopup != null) {
                        categoryPopup?.showAt(baseBinding?.c, baseBinding?.d?.height ?: 0)

                    }
                    applyArrowDrawable(baseBinding?.g, true)
                }

            }

        })

    }

    /**
     * LoadSir wraps view a. The reload listener shows the loading page again and calls refresh.
     */
    private fun initLoadSir() {
        val loadSir = LoadSir.getDefault()
        loadService = loadSir.register(baseBinding?.a, Callback.OnReloadListener {
            loadService?.showCallback(LoadingCallback::class.java)
            refresh()
        })
    }


    /**
     * Builds a new child fragment from the current filter, dataId and size bounds on every call. A
     * null filter or dataId is stored in the Bundle as null.
     */
    private fun loadMore() {
        val args: Bundle? = Bundle()
        args!!.putString("filter", filter)
        args!!.putString("dataId", dataId)
        args!!.putLong("packageSizeStart", packageSizeStart)
        args!!.putLong("packageSizeEnd", packageSizeEnd)
        showChildFragment(PlayOnlineCommentFragment.newInstance(args))
    }


    /**
     * Success requires a non-null entity with non-empty templates. Only the first template's data
     * is used.
     */
    private fun refresh() {
        viewModel?.categoryList("appH5gameClassify")?.observe(this, Observer<BmIndicatorEntity> { indicatorEntity ->
            if (indicatorEntity != null && !AppCheckHelpers.checker.isEmpty(indicatorEntity.templates)) {
                loadService?.showSuccess()

                // The size popup is built before the data check, so it exists even when the
                // template has no data.
                buildSizePopup()

                val data = indicatorEntity.templates?.get(0)?.data
                if (data != null){
                    replaceAll(categories, indicatorEntity.templates?.get(0)?.data)
                    buildCategoryPopup()

                    // On load the first category's first tag is preselected and flagged, and its
                    // filter becomes the current one.
                    if (AppCheckHelpers.checker.isNotEmpty(categories?.getOrNull(0)?.subTab)) {
                        //二级标签
                        replaceAll(classifyItems, categories?.getOrNull(0)?.subTab)
                        filter = classifyItems?.get(0)?.filter
                        classifyItems?.get(0)?.setFlag(true)
                        adapter?.setNewInstance(classifyItems)

                        //3级标签
                        if (AppCheckHelpers.checker.isNotEmpty(classifyItems?.get(0)?.subTab)) {
                            replaceAll(filterItems, classifyItems?.get(0)?.subTab)
                            // dataId comes from the first level-three entry. When that level is
                            // empty, dataId keeps its previous value, which is null on the first
                            // load.
                            dataId = filterItems?.get(0)?.dataId?.toString()
                            buildFilterPopup()
                        }
                    }

                    // Runs even when the first category has no tags, using whatever filter and
                    // dataId are already set.
                    loadMore()
                }


            } else {
                if (BmNetWorkUtils.isNetworkAvailable()) {
                    // Elvis binds tighter than ==, so a null entity or null templates give -1 and
                    // show the error page. Only an empty templates list shows the empty page.
                    if (indicatorEntity?.templates?.size ?: -1 == 0){
                        loadService?.showCallback(EmptyCallback::class.java)
                    }else{
                        loadService?.showCallback(ErrorCallback::class.java)
                    }

                } else {
                    // Without a network connection the timeout page is shown, whatever the entity
                    // holds.
                    loadService?.showCallback(TimeoutCallback::class.java)
                }
            }
        })
    }


    /**
     * Single selection: every flag is cleared, then the tapped row is set. detailIndex starts
     * again at the first filter of the tapped tag.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        classifyItems?.let { items ->
            items.forEach {
                it.setFlag(false)
            }
            items[position].setFlag(true)
        }
        subIndex = position
        detailIndex = 0

        // Every row is redrawn so that the previously highlighted row loses its mark.
        adapter.notifyDataSetChanged()

        val categoryEntity = categories?.get(categoryIndex)
        val classifyEntity = categoryEntity?.subTab?.get(subIndex)
        filter = classifyEntity?.filter

        // Level three is refilled from the tapped tag, and its popup and label f are rebuilt. A
        // tag without subTab leaves filterItems empty.
        replaceAll(filterItems, classifyEntity?.subTab)
        buildFilterPopup()

        val detailEntity = classifyEntity?.subTab?.getOrNull(detailIndex)
        dataId = detailEntity?.dataId?.toString()

        loadMore()
    }


    /**
     * Clears src and copies target's elements into it, keeping the same list object. A null target
     * leaves src empty, and a null src makes the call do nothing.
     */
    private fun replaceAll(src: MutableList<BmIndicatorChildEntity>?, target: List<BmIndicatorChildEntity>?){
        src?.clear()
        target?.forEach {
            src?.add(it)
        }

    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set to 12 by 6 dp first.
     * The arrow goes in the right slot, and the left, top and bottom drawables are cleared.
     * Nothing changes without a context.
     */
    private fun applyArrowDrawable(tv: TextView?, isUp: Boolean) {
        if (context != null) {
            var drawable: Drawable? = null
            if (isUp) {
                drawable =
                    ContextCompat.getDrawable(context!!, R.drawable.task_date_top_arrow)
            } else {
                drawable =
                    ContextCompat.getDrawable(context!!, R.drawable.task_date_bottom_arrow)
            }

            drawable?.let {
                it.setBounds(
                    0,
                    0,
                    AutoSizeUtils.dp2px(context!!, 12f),
                    AutoSizeUtils.dp2px(context!!, 6f)
                )
            }
            tv?.setCompoundDrawables(null, null, drawable, null)
        }
    }


    /**
     * Both branches replace the contents of fragment_container. commitAllowingStateLoss commits
     * even after the state has been saved, in which case this change can be lost on restore.
     */
    private fun showChildFragment(fragment: Fragment) {
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        if (!fragment.isAdded) {    // 如果要显示的fragment没有添加则添加到容器中
            fragmentTransaction.replace(R.id.fragment_container, fragment)
            fragmentTransaction.commitAllowingStateLoss()
        } else {
            fragmentTransaction.replace(R.id.fragment_container, fragment)
            fragmentTransaction.commitAllowingStateLoss()
        }
    }


}
