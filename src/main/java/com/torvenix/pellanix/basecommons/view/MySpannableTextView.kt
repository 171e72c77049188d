/*
 * Truncates a string to a line limit and appends a tappable "...展开" link; tapping it shows the
 * full string followed by a tappable "收起" link, which switches back. setExpandableText measures
 * the content with a StaticLayout built by the companion helpers from the view's own text
 * settings, then builds both SpannableStrings so that each one's span installs the other. While a
 * link tap is handled, the view's click listener is removed and put back 20 ms later.
 */
package com.torvenix.pellanix.basecommons.view

import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatTextView
import app.common.util.DensityUtils
import com.torvenix.pellanix.basecommons.R

class MySpannableTextView : AppCompatTextView {

    /**
     * Line limit used by setExpandableText when measuring. It is reset to 2 at the end of each
     * truncating call, so setMaxLine must come before every call that needs another limit.
     */
    @JvmField
    var maxLine = 2

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    companion object {

        /**
         * 计算Layout
         */
        @RequiresApi(api = Build.VERSION_CODES.M)
        private fun buildLayoutApi23(textView: TextView, viewWidth: Int): StaticLayout {
            // Copies the view's spacing, padding, break and hyphenation settings so the measured
            // lines match what the view draws. A maxLines of -1 means no cap.
            val builder = StaticLayout.Builder.obtain(textView.text, 0, textView.text.length, textView.paint, viewWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                    .setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
                    .setIncludePad(textView.includeFontPadding)
                    .setBreakStrategy(textView.breakStrategy)
                    .setHyphenationFrequency(textView.hyphenationFrequency)
                    .setMaxLines(if (textView.maxLines == -1) Integer.MAX_VALUE else textView.maxLines)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setJustificationMode(textView.justificationMode)
            }
            // Ellipsizing is applied only when the view has no key listener, so it is not
            // editable.
            if (textView.ellipsize != null && textView.keyListener == null) {
                builder.setEllipsize(textView.ellipsize).setEllipsizedWidth(viewWidth)
            }
            return builder.build()
        }

        /**
         * 计算Layout
         */
        private fun buildLegacyLayout(textView: TextView, viewWidth: Int): StaticLayout {
            // This constructor takes the spacing multiplier before the extra spacing, the reverse
            // of the Builder's setLineSpacing.
            return StaticLayout(textView.text, 0, textView.text.length, textView.paint, viewWidth,
                    Layout.Alignment.ALIGN_NORMAL, textView.lineSpacingMultiplier, textView.lineSpacingExtra,
                    textView.includeFontPadding, textView.ellipsize, viewWidth)
        }
    }


    /**
     * 计算内容显示类型
     */
    private fun computeTruncateIndex(textView: TextView, content: String, viewWidth: Int, maxLine: Int): Int {
        // Putting the content on the view is a side effect; if no truncation follows, this plain
        // text is what remains shown.
        textView.text = content
        val layout =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    buildLayoutApi23(textView, viewWidth)
                } else {
                    buildLegacyLayout(textView, viewWidth)
                }
        if (layout.lineCount > maxLine) {
            // Offset of the first character of line index maxLine. With maxLine 2 and lines
            // starting at 0, 20 and 41, this returns 41, so characters 0..40 fit.
            return layout.getLineStart(maxLine)
        }
        return -1
    }

    fun setMaxLine(max: Int) {
        maxLine = max
    }

    /**
     * 更新内容
     */
    fun setExpandableText(
            content: String, maxLine: Int, textView: MySpannableTextView?, listener: View.OnClickListener?
    ) {
        if (listener != null && textView != null) {
            textView.setOnClickListener(listener)
        }
        System.currentTimeMillis()
        if (textView == null) {
            return
        }
        // Width is 0 before the view has been laid out, so 300dp is used in its place.
        val viewWidth =
                if (textView.width == 0) DensityUtils.dp2px(this.context, 300f) else textView.width
        val truncateIndex = computeTruncateIndex(textView, content, viewWidth, this.maxLine)
        // Negative means the content fits within the limit; it is shown as is, with no links.
        if (truncateIndex < 0) {
            textView.text = content
            return
        }
        // 使展开/收起的文字可点击
        textView.movementMethod = LinkMovementMethod.getInstance()
        // A cut at a newline keeps everything before it; otherwise 3 characters are dropped to
        // make room for "...". Index 41 keeps 38 characters. An index of 3 or less, not at a
        // newline, leaves the plain text and returns.
        val truncateText = if (content.length > truncateIndex) {
            when {
                '\n' == content[truncateIndex] -> content.substring(0, truncateIndex)
                truncateIndex > 3 -> content.substring(0, truncateIndex - 3)
                else -> null
            }
        } else {
            null
        } ?: return
        // The expand span starts here, covering "...展开".
        val hideStartIndex = truncateText.length
        val showFullText = "$truncateText...展开"
        val showFullTextLength = showFullText.length
        val spannableBuilderFull = SpannableString(showFullText)
        // The collapse span starts at content.length, covering the two spaces and "收起".
        val fillContentText = "$content  收起"
        val spannableBuilderNoEllipsis = SpannableString(fillContentText)
        // Each span holds the other string, so taps alternate between the two states.
        spannableBuilderNoEllipsis.setSpan(
                CollapseSpan(textView, spannableBuilderFull, listener), content.length, fillContentText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableBuilderFull.setSpan(
                ExpandSpan(textView, spannableBuilderNoEllipsis, listener), hideStartIndex,
                showFullTextLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //可见状态
        textView.text = spannableBuilderFull
        this.maxLine = 2
    }

    private class ExpandSpan(
            private val view: MySpannableTextView, private val targetText: SpannableString,
            private val listener: OnClickListener?
    ) : ClickableSpan() {

        /**
         * Removing the view's listener keeps this link tap from also reaching the whole-view click
         * handler.
         */
        override fun onClick(widget: View) {
            view.text = targetText
            view.setOnClickListener(null)
            // After 20 ms the original listener is put back.
            Handler().postDelayed(ExpandSpanRestorer(this), 20)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            //样式，利于定制
            ds.color = view.resources.getColor(R.color.main_color)
            ds.isAntiAlias = true
            ds.isUnderlineText = false
        }

        /**
         * 恢复点击监听
         */
        private class ExpandSpanRestorer(private val span: ExpandSpan) : Runnable {
            override fun run() {
                // With no listener given, the view is left with none.
                if (span.listener != null) {
                    span.view.setOnClickListener(span.listener)
                }
            }
        }
    }

    private class CollapseSpan(
            private val view: MySpannableTextView, private val targetText: SpannableString,
            private val listener: OnClickListener?
    ) : ClickableSpan() {

        /**
         * Mirrors ExpandSpan.onClick, switching back to the truncated text.
         */
        override fun onClick(widget: View) {
            view.text = targetText
            view.setOnClickListener(null)
            Handler().postDelayed(CollapseSpanRestorer(this), 20)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            //样式，利于定制
            ds.color = view.resources.getColor(R.color.main_color)
            ds.isAntiAlias = true
            ds.isUnderlineText = false
        }

        /**
         * 恢复点击监听
         */
        private class CollapseSpanRestorer(private val span: CollapseSpan) : Runnable {
            override fun run() {
                if (span.listener != null) {
                    span.view.setOnClickListener(span.listener)
                }
            }
        }
    }
}
