/*
 * Shows the tags passed in through the intent as a row of rounded, single-line text chips under an
 * action bar titled from the intent's "title" extra. loadData reads the tag list and hands each
 * name and id to addTagView. addTagView builds the chip and inserts it at the front of
 * tagContainer. Tapping a chip opens AppCommonIndicatorActivity for that tag.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import android.content.Intent
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityGameLabelBinding
import com.torvenix.pellanix.appcenter.ui.activity.AppCommonIndicatorActivity
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.TagsEntity

import app.core.common.base.config.DataBindingConfig
import app.common.util.ImageHelper
import support.widget.lib.base.util.DensityUtil

class GameLabelActivity : BmBaseActivity<ActivityGameLabelBinding>() {
    /**
     * Filled by loadData from the serialized "tagList" extra; it stays null until then.
     */
    var tagList: MutableList<TagsEntity>? = null

    override fun getDataBindingConfig(): DataBindingConfig? {
        return DataBindingConfig(getLayoutId(), null)
    }

    override fun getClassName(): String {
        return getString(R.string.game_label_page)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_game_label
    }

    override fun initView() {
        initActionBar()
    }

    override fun loadData() {
        // 获取标签列表标签名并动态添加到页面上。点击标签响应跳转到标签详情页。
        tagList = intent.getSerializableExtra("tagList") as MutableList<TagsEntity>
        tagList?.let {
            // Walking backwards while addTagView inserts at index 0 keeps the list order: for [A,
            // B, C], C goes in first, then B before it, then A, giving A, B, C.
            for (i in it.indices.reversed()) {
                // A null name produces an empty chip rather than being skipped.
                val tagName = it[i].name ?: ""
                addTagView(tagName, it[i].id)
            }
        }
    }

    private fun addTagView(tagName: String, tagId: Int) {
        val tag = TextView(this@GameLabelActivity)
        tag.background = ImageHelper.createCornerDrawable(
                this@GameLabelActivity,
                ContextCompat.getColor(this@GameLabelActivity, R.color.color_C4C4C4),
                14
        )
        // Chips are a fixed 28dp tall and as wide as their text plus the 15dp side padding; the
        // 20dp top and 15dp right margins space them apart in the container.
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(this@GameLabelActivity, 28.0))
        layoutParams.run {
            leftMargin = 0
            bottomMargin = DensityUtil.dip2px(this@GameLabelActivity, 0.0)
            topMargin = DensityUtil.dip2px(this@GameLabelActivity, 20.0)
            rightMargin = DensityUtil.dip2px(this@GameLabelActivity, 15.0)
        }
        tag.layoutParams = layoutParams
        tag.setSingleLine()
        tag.setPadding(
                DensityUtil.dip2px(this@GameLabelActivity, 15.0),
                0,
                DensityUtil.dip2px(this@GameLabelActivity, 15.0),
                0
        )
        tag.text = tagName
        tag.gravity = Gravity.CENTER
        tag.setTextColor(ContextCompat.getColor(this@GameLabelActivity, R.color.color_323232))
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        // The captured tagName and tagId go to the next screen as its "title" and "manage_dataid",
        // with "tagname" as the page code.
        tag.setOnClickListener {
            val intent =
                    Intent(this@GameLabelActivity, AppCommonIndicatorActivity::class.java).apply {
                        putExtra("title", tagName)
                        putExtra("manage_dataid", tagId)
                        putExtra("pageCode", "tagname")
                    }
            startActivity(intent)
        }
        //添加到父View
        binding?.tagContainer?.addView(tag, 0)
    }

    private fun initActionBar() {
        val title = intent.getStringExtra("title")
        binding?.run {
            // Without a "title" extra, the fallback word is used in place of the game name.
            actionBar?.setMiddleTitle("${title?:"游戏"}的热门标签", "#000000")
            actionBar?.setActionBarBackgroundColor("#ffffff")
            actionBar?.setBackBtnResource(R.drawable.back_black)
            actionBar?.backBtn?.setOnClickListener { finish() }
        }
    }
}
