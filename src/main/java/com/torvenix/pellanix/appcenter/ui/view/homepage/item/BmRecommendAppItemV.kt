package com.torvenix.pellanix.appcenter.ui.view.homepage.item

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import java.text.DecimalFormat

/**
 * A row of an app list on the home pages: the icon with its corner marks, the name, a line of the
 * tags with the download count and size, an introduction line, and the download button on the
 * right. parentLayout is the part that opens the app's details.
 */
class BmRecommendAppItemV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val parentLayout = LinearLayout(context)
    val downBtn = BmDetailProgressNewButton(context)
    private val icon = BmRoundCardImageView(context)
    private val appName = TextView(context)
    private val tagsInfo = TextView(context)
    private val introduce = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val dp = resources.displayMetrics.density
        parentLayout.orientation = HORIZONTAL
        parentLayout.gravity = Gravity.CENTER_VERTICAL
        parentLayout.addView(icon, LayoutParams((60 * dp).toInt(), (60 * dp).toInt()))
        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        texts.setPadding((10 * dp).toInt(), 0, 0, 0)
        appName.textSize = 15f
        appName.setSingleLine()
        tagsInfo.textSize = 11f
        tagsInfo.setSingleLine()
        introduce.textSize = 12f
        introduce.setSingleLine()
        introduce.ellipsize = TextUtils.TruncateAt.END
        texts.addView(appName)
        texts.addView(tagsInfo)
        texts.addView(introduce)
        parentLayout.addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(parentLayout, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(downBtn, LayoutParams((64 * dp).toInt(), (28 * dp).toInt()))
        setPadding((16 * dp).toInt(), (8 * dp).toInt(), (16 * dp).toInt(), (8 * dp).toInt())
    }

    fun setAppIcon(url: String?) = icon.setIconImage(url)

    fun setAppName(name: String?) {
        appName.text = name
    }

    fun setTagImage(marks: List<AppCornerMarkEntity>?) = icon.setTagImage(marks)

    /** The first tags, then the download count (in 万 from 10000) and the package size. */
    fun setTagsInfo(tags: List<TagsEntity>?, downloadNum: Int, size: String?) {
        val parts = ArrayList<String>()
        tags?.take(2)?.mapNotNullTo(parts) { it.name }
        if (downloadNum > 0) parts.add(downloadText(downloadNum))
        if (!TextUtils.isEmpty(size)) parts.add(size!!)
        tagsInfo.text = parts.joinToString(" · ")
    }

    fun setTagsAndDownloadInfo(tags: List<TagsEntity>?, downloadNum: Int, size: String?) = setTagsInfo(tags, downloadNum, size)

    /** The keywords where there are any, else the tag name and the summary. */
    fun setIntroduceLayout(keywords: List<AppKeywordsEntity>?, tagName: String?, summary: String?) {
        val words = keywords?.mapNotNull { it.word?.trim() }?.filter { it.isNotEmpty() }
        introduce.text = if (!words.isNullOrEmpty()) {
            words.joinToString(" ")
        } else {
            listOf(tagName, summary).filter { !TextUtils.isEmpty(it) }.joinToString(" | ")
        }
    }

    fun setOnButtonListener(listener: OnClickListener) = downBtn.setOnButtonListener(listener)

    fun updateProgress(progress: Int) = downBtn.updateProgress(progress)

    fun updateStatus(info: AppInfo) = downBtn.updateStatus(info)

    companion object {
        /** 12345 gives "1.2万下载", 9999 gives "9999次下载". */
        @JvmStatic
        fun downloadText(downloadNum: Int): String =
            if (downloadNum >= 10000) DecimalFormat("0.0").format(downloadNum / 10000.0) + "万下载"
            else "${downloadNum}次下载"
    }
}
