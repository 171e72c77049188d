/*
 * Builds its row entirely in code, left to right: the 32 dp head image, a zero-width spacer with
 * weight 1 that pushes everything after it to the right edge, the audit text, a 16 dp red round
 * badge, and a "…" text that serves as the more button. The host wires taps through the
 * set*Listener methods. The badge stays hidden until setUnreadCount receives a positive number.
 */
package com.torvenix.pellanix.sandbox.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.ImageHelper
import com.torvenix.pellanix.sandbox.R

/**
 * The sandbox home page's bar: the user's head (tap: the user's page), the archive audit entry
 * with its count of archives waiting, and the "more" button of the MOD menu.
 */
class ModActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val headIcon: ImageView
    val modMoreView: View
    private val examineView: TextView
    private val unreadView: TextView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = dp(12)
        // Horizontal padding is 12 dp and vertical padding is half that, 6 dp.
        setPadding(pad, pad / 2, pad, pad / 2)
        headIcon = ImageView(context).apply { setImageResource(R.drawable.weidenglu_touxiang) }
        addView(headIcon, LayoutParams(dp(32), dp(32)))
        addView(View(context), LayoutParams(0, 1, 1f))
        examineView = TextView(context).apply {
            text = context.getString(R.string.sandbox_archive_audit)
            setTextColor(Color.parseColor("#333333"))
        }
        addView(examineView)
        unreadView = TextView(context).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            gravity = Gravity.CENTER
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.parseColor("#FF3B30"))
            }
            // GONE takes no space, so the bar shows no empty badge until a positive count arrives.
            visibility = GONE
        }
        addView(unreadView, LayoutParams(dp(16), dp(16)))
        modMoreView = TextView(context).apply {
            text = "…"
            setPadding(pad, 0, 0, 0)
            setTextColor(Color.parseColor("#333333"))
        }
        addView(modMoreView)
    }

    fun setHead(url: String?) {
        // A null or empty URL restores the default head image instead of leaving the previous
        // picture in place.
        if (url.isNullOrEmpty()) {
            headIcon.setImageResource(R.drawable.weidenglu_touxiang)
        } else {
            ImageHelper.loadImage(context, url, headIcon)
        }
    }

    fun setHeadListener(listener: OnClickListener?) {
        headIcon.setOnClickListener(listener)
    }

    fun setExamineListener(listener: OnClickListener?) {
        examineView.setOnClickListener(listener)
    }

    fun setModMoreListener(listener: OnClickListener?) {
        modMoreView.setOnClickListener(listener)
    }

    /** The number of archives waiting for audit; none hides the count. */
    fun setUnreadCount(count: Int?) {
        if (count == null || count <= 0) {
            hideUnreadPoint()
        } else {
            // Counts above 99 show as "99+": 150 gives "99+", while 7 gives "7". A null, zero or
            // negative count hides the badge instead.
            unreadView.text = if (count > 99) "99+" else count.toString()
            showUnreadPoint()
        }
    }

    fun showUnreadPoint() {
        unreadView.visibility = VISIBLE
    }

    fun hideUnreadPoint() {
        unreadView.visibility = GONE
    }

    /**
     * Converts dp to pixels with the view's display metrics and truncates the result. At density
     * 3.0, dp(12) is 36.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}
