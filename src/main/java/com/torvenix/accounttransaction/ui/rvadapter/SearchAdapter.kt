/*
 * Shows searchable apps grouped by initial letter, with a letter header on the first row of each
 * group and the current keyword coloured inside each app name. Grouping relies on data already
 * being ordered by letters. A header is drawn only where a row's position equals the first
 * position whose letters map to the same section code. keyword is set by the caller and read
 * during each bind, so visible rows are restyled only when they are bound again.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.util.ImageHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.AtSearchEntity
import com.torvenix.pellanix.accounttransaction.R
import java.util.Locale

class SearchAdapter : BaseQuickAdapter<AtSearchEntity, BaseViewHolder>(
    R.layout.adapter_item_search
), LoadMoreModule {
    var keyword: String? = null
    /**
     * Scans the data rows, with header layouts excluded from the count, and uppercases each first
     * letter before comparing. It returns the index of the first row whose letter has the given
     * char code, or -1 if none matches. For example, section 66 matches the first row whose
     * letters start with b or B.
     */
    fun getPositionForSection(section: Int): Int {
        val itemCount = itemCount - headerLayoutCount
        for (i in 0 until itemCount) {
            val sortStr = data[i].letters
            val firstChar = sortStr?.uppercase(Locale.getDefault())?.get(0)
            if (firstChar != null && firstChar.code == section) {
                return i
            }
        }
        return -1
    }

    /**
     * Returns the char code of the first character of letters as stored, with no case change, or
     * -1 when letters is null.
     */
    fun getSectionForPosition(position: Int): Int {
        val sortStr = data[position].letters
        val firstChar = sortStr?.get(0)
        return firstChar?.code ?: -1
    }

    override fun convert(holder: BaseViewHolder, item: AtSearchEntity) {
        // The position comes from the first element in data equal to item, and the header check
        // compares that index with the section's first index.
        val position = data.indexOf(item)
        val section = getSectionForPosition(position)
        val positionForSection = getPositionForSection(section)
        if (position == positionForSection) {
            holder.setGone(R.id.item_app_tag_llt, false)
            holder.setText(R.id.item_app_tag, item.letters)
        } else {
            holder.setGone(R.id.item_app_tag_llt, true)
        }
        val app_name = holder.getView<TextView>(R.id.item_app_name)
        // The match uses indexOf with ignoreCase false, so it is case-sensitive and only the first
        // occurrence is coloured. For example, appName "Chess Chess" with keyword "Chess" colours
        // characters 0 to 5. With no match or a null appName, the plain name is shown.
        if (!TextUtils.isEmpty(keyword)) { // 需要显示的关键字的颜色
            val highlightColor = ContextCompat.getColor(context, R.color.main_color)
            val span = ForegroundColorSpan(highlightColor)
            val ssb = SpannableStringBuilder(item.appName)
            // 用ForegroundColorSpan 为关键词着色
            val index = item.appName?.indexOf(
                keyword ?: "", 0,
                false
            ) ?: -1

            if (index != -1) {
                ssb.setSpan(
                    span, index, index + (keyword?.length ?: 0),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                app_name.text = ssb
            } else {
                app_name.text = item.appName
            }
        } else {
            app_name.text = item.appName
        }
        ImageHelper.loadImageWithPlaceholder(
            context,
            item.icon,
            holder.getViewOrNull<View>(R.id.item_app_icon) as ImageView,
            10,
            R.drawable.default_icon
        )
    }


}
