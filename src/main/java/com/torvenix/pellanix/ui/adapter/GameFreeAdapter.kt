/*
 * Binds each free-game entry of a load-more list into one row. A row shows a name and icon from
 * the nested app, a corner mark, a line of tags and size, keyword labels in the row's existing
 * text views, a check box and a divider. convert drives each row and hands the tags and keywords
 * to the private helpers. The helpers only change the views they are given and do nothing when a
 * view is null. The check box shows the entry's flag, so a caller that changes flags must rebind
 * the rows before the change shows.
 */
package com.torvenix.pellanix.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

/**
 * 免费游戏列表
 *
 */
class GameFreeAdapter(data: MutableList<AppInfoEntity?>?)
    :
    BaseQuickAdapter<AppInfoEntity?, BaseViewHolder>(R.layout.bm_item_free_activity_app_info, data),
    LoadMoreModule {

    override fun convert(helper: BaseViewHolder, entity: AppInfoEntity?) {
        // A null entry leaves the recycled row showing whatever it was last bound to.
        entity ?: return

        val sizeStr: String?
        val tvTag = helper.getViewOrNull<TextView>(R.id.tv_tags_show)
        val flKeywords = helper.getViewOrNull<LinearLayout>(R.id.ll_item_app_keywords)
        val roundCardImageView = helper.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)
        // Without an app object, the name and icon are not set, so a recycled row keeps the values
        // from its previous item.
        if (entity.app != null) {
            helper.setText(R.id.app_name, entity.app?.name)
            roundCardImageView?.setIconImage(entity.app?.icon)
        }


        roundCardImageView?.setTagImage(entity.appCornerMarks)

        // sizeStr is the package size text, or empty when there is no package, and it is appended
        // last on the tag line.
        if (entity.androidPackage != null) {
            sizeStr = entity.androidPackage?.sizeStr
        } else {
            sizeStr = ""
        }

        bindTagsText(entity.tags, tvTag, sizeStr)
        bindKeywords(entity, flKeywords)

        helper.getViewOrNull<CheckBox>(R.id.check_box)?.isChecked = entity.flag

        // The divider is hidden only on the row whose entity is at the last position in data, so
        // the list has no trailing line.
        if (this@GameFreeAdapter.getItemPosition(entity) == (this@GameFreeAdapter.data.size - 1)) {
            helper.setGone(R.id.view_line, true)
        } else {
            helper.setGone(R.id.view_line, false)
        }

    }

    private fun bindKeywords(entity: AppInfoEntity, layout: LinearLayout?) {
        val keywordsEntityData = entity.appKeywords
        if (keywordsEntityData != null && keywordsEntityData.size > 0) {
            layout?.visibility = View.VISIBLE
            fillKeywordViews(keywordsEntityData, layout)
        } else {
            layout?.visibility = View.GONE
        }
    }

    private fun fillKeywordViews(list: List<AppKeywordsEntity>?, rootLayout: LinearLayout?) {
        if (list != null && list.size > 0) {
            val size = list.size
            if (rootLayout != null) {
                val rootChildCount = rootLayout.childCount

                // Child views are reused, not created, and each child i shows keyword i. Extra
                // children are hidden, keywords beyond the child count are dropped, and an empty
                // word hides its child. For example, 3 children and the keywords ["a", ""] show
                // "a" in the first child and hide the other two.
                for (i in 0 until rootChildCount) {
                    val child = rootLayout.getChildAt(i)
                    if (child == null) {
                        throw NullPointerException("null cannot be cast to non-null type android.widget.TextView")
                    }

                    val textView = child as TextView
                    if (i < size) {
                        textView.visibility = View.VISIBLE
                        val word = list[i].word
                        if (!TextUtils.isEmpty(word)) {
                            textView.text = word
                        } else {
                            textView.visibility = View.GONE
                        }
                    } else {
                        child.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun bindTagsText(
        tags: List<TagsEntity>?,
        tagTv: TextView?,
        sizeStr: String?
    ) {
        val textBuilder = StringBuilder()
        if (tags != null && !tags.isEmpty()) {
            val tagSize = tags.size
            // Only the first two tag names are used, joined by " · ", and later tags are skipped.
            // Two spaces then separate the tags from the size. For example, tags [Action, RPG,
            // Casual] with size "50MB" give "Action · RPG  50MB", and no tags give just "50MB".
            for (i in 0 until tagSize) {
                if (i != 0) {
                    if (i == 1) {
                        textBuilder.append(" ")
                            .append("·")
                            .append(" ")
                        textBuilder.append(tags[i].name)
                    }
                } else {
                    textBuilder.append(tags[i].name)
                }
            }

            textBuilder.append("  ")
        }
        textBuilder.append(sizeStr)
        tagTv?.text = textBuilder.toString()
    }


}
