/*
 * Runs a tag picker screen with two linked areas: a strip of selected-tag chips (flAddedTag) and a
 * catalog of tags grouped by classification (llTagsContainer). initView marks any tags passed in
 * through the "addedTags" extra as selected, and loadData asks the view model for the catalog,
 * which the observer draws through renderTagGroups. Selection is held in three places that must be
 * kept in step: the selectedTags list, the isSelected flag on each bean, and the bean stored as
 * each view's tag. A search box redraws the catalog with a filtered copy of the groups. Closing
 * the screen returns the selected list as the "addedTags" result.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityAddTagsBinding
import com.torvenix.pellanix.appcenter.ui.view.GameSelectTagView
import com.torvenix.pellanix.appcenter.vm.appsharedetails.AddTagsVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo
import com.torvenix.pellanix.basecommons.weight.FlowLineNewLinLayout
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.shared.core.base.text.TextWatcherAdapter
import app.common.util.ActivityUtils
import app.common.util.PrefsCache
import app.common.util.ToastUtils
import app.constants.AppConstants
import app.prefs.NumberUtils
import support.widget.lib.base.util.DensityUtil
import java.util.ArrayList

class AddTagsActivity : BmBaseActivity<ActivityAddTagsBinding>() {

    /**
     * Stays null until the first tag is added; addSelectedTag creates it as a java.util.ArrayList,
     * which is what makes the ArrayList casts on the way back hold.
     */
    private var selectedTags: MutableList<GameTagsInfo.TagListBean>? = null
    /**
     * Cap checked by the catalog click handler; the value 10 is used unless the "biu_tag_num" pref
     * replaces it.
     */
    private var maxSelectable: Int = 10
    /**
     * The full catalog, used to restore the catalog after a search is cleared; it is only replaced
     * when the view model delivers a non-empty list.
     */
    private var tagGroups: List<GameTagsInfo>? = null

    val viewModel: AddTagsVM by viewModels()
    var loadService: LoadService<*>? = null

    override fun getClassName(): String {
        return getString(R.string.bm_add_tags_page)
    }

    override fun getLayoutId(): Int = R.layout.activity_add_tags

    override fun initView() {
        initActionBar()
        binding?.flAddedTag?.setNoMaxLines(true)
        // The scroll container shows the loading state until renderTagGroups switches it to empty
        // or success.
        loadService = binding?.scrollContainer?.let { LoadSir.getDefault().register(it) }
        loadService?.showCallback(LoadingCallback::class.java)

        //标签最大可选数量
        val maxNum = NumberUtils.toInt(PrefsCache.getString("biu_tag_num"), -1)
        // The -1 fallback passed in marks a missing or unusable pref; any other value, for example
        // "5", sets the cap to 5 and shows it in the hint.
        if (maxNum != -1) {
            maxSelectable = maxNum
            val maxTagHintContent = "（最多可选择" + maxNum + "个标签）"
            binding?.maxTagHint?.text = maxTagHintContent
        }

        // A non-empty query draws the filtered copy, and clearing the box draws tagGroups again.
        // Selection survives these redraws because filterTags reuses the same bean objects.
        binding?.searchInput?.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(s.toString())) {
                    val filterTags = filterTags(s.toString())
                    renderTagGroups(filterTags)
                } else {
                    renderTagGroups(tagGroups)
                }
            }
        })

        // Runs before the catalog arrives, so these chips exist first; createTagLayout later marks
        // the matching catalog beans selected by tagId.
        loadAddedTags()
    }

    override fun observe() {
        // A null or empty list leaves tagGroups unchanged but still renders, which shows the empty
        // state.
        viewModel.tags.observe(this, Observer { list ->
            if (list?.isNotEmpty() == true) {
                tagGroups = list
                renderTagGroups(list)
            } else {
                renderTagGroups(list)
            }
        })
    }

    override fun loadData() {
        viewModel.getGameTags()
    }

    override fun onBackPressed() {
        // With nothing selected, no result is set, so the caller receives the default cancelled
        // result instead of an empty list.
        if (selectedTags?.isNotEmpty() == true) {
            val intent = Intent()
            intent.putParcelableArrayListExtra("addedTags", selectedTags as ArrayList<GameTagsInfo.TagListBean>?)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    private fun loadAddedTags() {
        val tags = intent.getParcelableArrayListExtra<GameTagsInfo.TagListBean>("addedTags")
        if (tags?.isNotEmpty() == true) {
            for (i in 0 until tags.size) {
                val addedTag = tags[i]
                addSelectedTag(addedTag)
            }
        }
    }

    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitle(R.string.bm_add_tags_page, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        // Mirrors onBackPressed so the toolbar back button returns the same result.
        binding?.actionBar?.backBtn?.setOnClickListener {
            if (selectedTags?.isNotEmpty() == true) {
                val intent = Intent()
                intent.putParcelableArrayListExtra("addedTags", selectedTags as ArrayList<GameTagsInfo.TagListBean>?)
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        }
    }
    /**
     * 添加已选择的标签
     */
    private fun addSelectedTag(bean: GameTagsInfo.TagListBean?) {
        if (bean == null) {
            return
        }
        val gameSelectTagView = GameSelectTagView(this@AddTagsActivity)
        val tagLl = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT)
        tagLl.leftMargin = 0
        tagLl.bottomMargin = 0
        tagLl.topMargin = DensityUtil.dpToPx(this@AddTagsActivity, 7.0)
        tagLl.rightMargin = DensityUtil.dpToPx(this@AddTagsActivity, 7.0)
        gameSelectTagView.layoutParams = tagLl
        if (!TextUtils.isEmpty(bean.tagName)) {
            gameSelectTagView.setText(bean.tagName)
        }
        gameSelectTagView.tag = bean
        // Closing a chip removes it from the strip and the list, then resets the matching catalog
        // view and beans to unselected.
        gameSelectTagView.setOnCloseListener(View.OnClickListener {
            if (gameSelectTagView.tag != null) {
                val tag = gameSelectTagView.tag as GameTagsInfo.TagListBean
                removeSelectedTag(tag)
                val childTag = gameSelectTagView.tag as GameTagsInfo.TagListBean
                deselectTag(childTag)
            }
        } as View.OnClickListener?)

        if (selectedTags == null) {
            selectedTags = ArrayList()
        }
        selectedTags?.add(bean)
        binding?.flAddedTag?.addView(gameSelectTagView)
    }

    /**
     * 移除已选择的标签
     */
    private fun removeSelectedTag(bean: GameTagsInfo.TagListBean?) {
        if (bean == null) {
            return
        }
        if ((binding?.flAddedTag?.childCount?:0) > 0) {
            val childCount = binding?.flAddedTag?.childCount
            for (i in 0 until (childCount?:0)) {
                val childView = binding?.flAddedTag?.getChildAt(i)
                var childTag: GameTagsInfo.TagListBean? = null
                if (childView?.tag is GameTagsInfo.TagListBean) {
                    childTag = childView.tag as GameTagsInfo.TagListBean
                }
                if (bean.tagId == childTag?.tagId) {
                    selectedTags?.remove(childTag)
                    binding?.flAddedTag?.removeView(childView)
                }
            }
        }
    }

    /**
     * 取消选择标签
     */
    private fun deselectTag(selectBean: GameTagsInfo.TagListBean?) {
        if (selectBean == null) {
            return
        }
        if (binding == null) {
            return
        }
        val tagsContainerChildCount = binding?.llTagsContainer?.childCount
        for (i in 0 until (tagsContainerChildCount?:0)) {
            // Only the flow rows hold tag views; the title TextViews added between them are
            // skipped by this check.
            if (binding?.llTagsContainer?.getChildAt(i) is FlowLineNewLinLayout) {
                val flowLineNewLinLayout = binding?.llTagsContainer?.getChildAt(i) as FlowLineNewLinLayout
                val count = flowLineNewLinLayout.childCount
                for (j in 0 until count) {
                    val childAt = flowLineNewLinLayout.getChildAt(j) as TextView
                    if (childAt.tag != null) {
                        val bean = childAt.tag as GameTagsInfo.TagListBean
                        if (bean.tagId == selectBean.tagId) {
                            selectBean.isSelected = false
                            bean.isSelected = false
                            childAt.setBackgroundResource(R.drawable.bm_shape_bg_stroke_c4c4c4_r2)
                            childAt.setTextColor(ContextCompat.getColor(this@AddTagsActivity, R.color.color_323232))
                        }
                    }
                }
            }
        }

        if (tagGroups?.isNotEmpty() == true) {
            for (i in tagGroups!!.indices) {
                val gameTagsInfo = tagGroups!![i]
                val tagList = gameTagsInfo.getTagList()
                if (tagList != null) {
                    for (bean in tagList) {
                        if (selectBean.tagId == bean.tagId) {
                            bean.isSelected = false
                        }
                    }
                }
            }
        }
    }

    // 创建标签分类标题
    private fun createClassificationTitle(context: Context, gameTagInfo: GameTagsInfo): TextView? {

        if (ActivityUtils.isDestroyed(context)) {
            return null
        }
        val tagLl = LinearLayout.LayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT)
        tagLl.topMargin = DensityUtil.dpToPx(context, 20.0)
        val tv = TextView(context)
        tv.layoutParams = tagLl
        tv.textSize = 12f
        tv.setTextColor(ContextCompat.getColor(this@AddTagsActivity, R.color.color_323232))
        tv.text = gameTagInfo.classificationName
        return tv
    }

    // 创建标签的流式布局
    private fun createTagLayout(context: Context, tagList: List<GameTagsInfo.TagListBean>?): FlowLineNewLinLayout? {
        if (ActivityUtils.isDestroyed(context)) {
            return null
        }
        if (tagList.isNullOrEmpty()) return null
        val flowLineNewLinLayout = FlowLineNewLinLayout(context,true)
        for (i in tagList.indices) {
            val bean = tagList[i]
            // This only ever sets the flag to true. Deselection is recorded on the bean by the
            // click handler or by deselectTag, not here.
            if (selectedTags?.isNotEmpty() == true) {
                for (j in selectedTags!!.indices) {
                    val selectBean = selectedTags!![j]
                    if (bean.tagId == selectBean.tagId) {
                        bean.isSelected = true
                    }
                }
            }
            val tv = TextView(context)
            val tagLl = ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT)

            tagLl.leftMargin = 0
            tagLl.bottomMargin = 0
            tagLl.topMargin = DensityUtil.dpToPx(this@AddTagsActivity, 12.0)
            tagLl.rightMargin = DensityUtil.dpToPx(this@AddTagsActivity, 12.0)
            tv.layoutParams = tagLl
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            tv.gravity = Gravity.CENTER

            if (bean.isSelected) {
                tv.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r2)
                tv.setTextColor(ContextCompat.getColor(this@AddTagsActivity, R.color.color_ffffff))
            } else {
                tv.setBackgroundResource(R.drawable.bm_shape_bg_stroke_c4c4c4_r2)
                tv.setTextColor(ContextCompat.getColor(this@AddTagsActivity, R.color.color_323232))
            }

            tv.setPadding(DensityUtil.dpToPx(this@AddTagsActivity, 12.0), DensityUtil.dpToPx(this@AddTagsActivity, 6.0), DensityUtil.dpToPx(this@AddTagsActivity, 12.0), DensityUtil.dpToPx(this@AddTagsActivity, 6.0))
            tv.setSingleLine()
            tv.text = bean.tagName
            tv.tag = bean
            // Each click toggles the bean. A selected tag is restyled and removed. An unselected
            // tag is added only while fewer than maxSelectable are chosen; for example, with a cap
            // of 10 and 10 chosen, it shows a toast and returns before the flip below, so nothing
            // changes.
            tv.setOnClickListener { v ->
                val textView = v as TextView
                val tagBean = v.getTag() as GameTagsInfo.TagListBean
                if (tagBean.isSelected) {
                    textView.setBackgroundResource(R.drawable.bm_shape_bg_stroke_c4c4c4_r2)
                    textView.setTextColor(ContextCompat.getColor(this@AddTagsActivity, R.color.color_323232))
                    removeSelectedTag(tagBean)
                } else {
                    // A null selectedTags means nothing has been added yet, so the cap cannot have
                    // been reached.
                    if (selectedTags != null && (selectedTags?.size ?: AppConstants.EMPTY_SIZE) >= maxSelectable) {
                        val maxTagHintContent = "(最多可选择" + maxSelectable + "个标签)"
                        ToastUtils.showShort(this@AddTagsActivity, maxTagHintContent)
                        return@setOnClickListener
                    } else {
                        textView.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r2)
                        textView.setTextColor(ContextCompat.getColor(this@AddTagsActivity, R.color.color_ffffff))
                        //添加选择的标签
                        addSelectedTag(tagBean)
                    }
                }
                // The flip runs after both branches have acted on the old value, so those branches
                // must read isSelected before this line.
                tagBean.isSelected = !tagBean.isSelected
            }
            flowLineNewLinLayout.addView(tv)
        }
        return flowLineNewLinLayout
    }

    /**
     * Clears the container first so repeated renders, such as one per keystroke, replace the
     * catalog rather than stacking copies. Null or empty input shows the empty state.
     */
    private fun renderTagGroups(tagGroups: List<GameTagsInfo>?) {
        binding?.llTagsContainer?.removeAllViews()
        if (tagGroups.isNullOrEmpty()) {
            loadService?.showCallback(EmptyCallback::class.java)
            return
        }
        loadService?.showSuccess()
        for (gameTagInfo in tagGroups) {
            val tagTitle = createClassificationTitle(this@AddTagsActivity, gameTagInfo)
            if (tagTitle != null) {
                binding?.llTagsContainer?.addView(tagTitle)
            }
            val tagLayout = createTagLayout(this@AddTagsActivity, gameTagInfo.getTagList())
            if (tagLayout != null) {
                binding?.llTagsContainer?.addView(tagLayout)
            }
        }
    }

    // 按关键字（忽略大小写）筛选各分类下的标签
    private fun filterTags(keyword: String): List<GameTagsInfo>? {
        if (tagGroups.isNullOrEmpty()) return null
        val filteredGroups: MutableList<GameTagsInfo> = ArrayList()

        for (gameTagsInfo in tagGroups!!) {
            // The copy holds the original beans, so selection changes made while filtering also
            // apply to tagGroups.
            val newGameTagsInfo = GameTagsInfo()
            newGameTagsInfo.classificationId = gameTagsInfo.getClassificationId()
            newGameTagsInfo.classificationName = gameTagsInfo.getClassificationName()
            val tagList = gameTagsInfo.getTagList()
            if (tagList != null && tagList.size > 0) {
                val filteredTags: MutableList<GameTagsInfo.TagListBean> = ArrayList()
                for (bean in tagList) {
                    if (bean.tagName.isNullOrEmpty()) {
                        continue
                    }
                    val tagName = bean.tagName.lowercase()
                    if (tagName.contains(keyword.lowercase())) {
                        filteredTags.add(bean)
                    }
                }
                newGameTagsInfo.tagList = filteredTags
            }
            filteredGroups.add(newGameTagsInfo)
        }
        return filteredGroups
    }
}
