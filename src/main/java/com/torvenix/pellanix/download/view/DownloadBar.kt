package com.torvenix.pellanix.download.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A download row's progress: the bar, and under it the status (speed, paused, failed) on the left
 * and the size text (HTML with font colours) on the right.
 */
class DownloadBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val statusView = TextView(context)
    private val sizeView = TextView(context)

    init {
        orientation = VERTICAL
        progressBar.max = 100
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val texts = LinearLayout(context)
        statusView.textSize = 11f
        sizeView.textSize = 11f
        sizeView.gravity = Gravity.END
        texts.addView(statusView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        texts.addView(sizeView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(texts, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setStatus(status: String?) {
        statusView.text = status
    }

    /** The size text may hold font tags, e.g. "<font color='#323232'>1.2M/</font>". */
    fun setSize(size: String?) {
        sizeView.text = Html.fromHtml(size ?: "")
    }

    /** The status belongs to the running bar: a finished download shows neither, only its size text. */
    fun setmProgressBarVisibility(visible: Boolean) {
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
        statusView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setProgressBar(progress: Int) {
        progressBar.progress = progress
    }
}
