/*
 * Lays out a share card in code as three stacked parts: the app row, the features text and the
 * user row, with 16 dp padding at the sides and 8 dp at the top and bottom. Each setter fills one
 * child. Images load by URL through ImageHelper, with the user's picture cut round, and texts are
 * set directly. So the setters can run in any order and again when the view is rebound.
 */
package com.torvenix.pellanix.appcenter.ui.view.homepage.item

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.ImageHelper

/**
 * A shared app on the home page: its icon, name, size and downloads, its features, and the user
 * who shared it.
 */
class BmHomeShareItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val shareIcon = ImageView(context)
    private val shareName = TextView(context)
    private val downloads = TextView(context)
    private val features = TextView(context)
    private val userIcon = ImageView(context)
    private val userName = TextView(context)

    init {
        orientation = VERTICAL
        val dp = resources.displayMetrics.density
        // The app row puts the 48 dp icon beside a column with the name above the size and
        // downloads.
        val app = LinearLayout(context)
        app.gravity = Gravity.CENTER_VERTICAL
        app.addView(shareIcon, LayoutParams((48 * dp).toInt(), (48 * dp).toInt()))
        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        texts.addView(shareName)
        texts.addView(downloads)
        app.addView(texts)
        addView(app)
        // The features show at most two lines and end in an ellipsis when the text is longer.
        features.maxLines = 2
        features.ellipsize = TextUtils.TruncateAt.END
        addView(features)
        val user = LinearLayout(context)
        user.gravity = Gravity.CENTER_VERTICAL
        user.addView(userIcon, LayoutParams((20 * dp).toInt(), (20 * dp).toInt()))
        user.addView(userName)
        addView(user)
        setPadding((16 * dp).toInt(), (8 * dp).toInt(), (16 * dp).toInt(), (8 * dp).toInt())
    }

    fun setShareIcon(url: String?) = ImageHelper.loadImageSimple(context, url, shareIcon)

    fun setShareName(text: String?) {
        shareName.text = text
    }

    /** The package size and the download count, side by side. */
    fun setShareDownloads(size: String?, downloadText: String?) {
        // Null or empty parts are dropped before the join with two spaces: size "12MB" with a null
        // download text gives just "12MB".
        downloads.text = listOf(size, downloadText).filter { !TextUtils.isEmpty(it) }.joinToString("  ")
    }

    fun setUserIcon(url: String?) = ImageHelper.loadCircleImage(context, url, userIcon)

    fun setUserName(text: String?) {
        userName.text = text
    }

    /** The features are HTML. */
    fun setShareFeatures(html: String?) {
        // Null clears the text instead of being parsed; any other string is parsed as HTML, so
        // tags such as <b> style it.
        features.text = if (html == null) "" else Html.fromHtml(html)
    }
}
