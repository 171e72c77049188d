/*
 * A two-button bottom bar for dialogs that inflates its layout into this LinearLayout. It keeps
 * the left and right buttons and the divider between them as public nullable fields. It offers
 * setters for the button texts, the right button's style and colour, which buttons are shown, and
 * hiding the divider.
 */
package com.torvenix.pellanix.basecommons.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.torvenix.pellanix.basecommons.R

/**
 * 对话框左右按钮一起的按钮模块
 */
class DialogBottomView : LinearLayout {

    var leftBtn: TextView? = null
    var rightBtn: TextView? = null
    var divider: View? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        val inflate = View.inflate(context, R.layout.view_dialog_bottom, this)
        leftBtn = inflate.findViewById(R.id.id_tv_view_dialogBottom_leftButton)
        rightBtn = inflate.findViewById(R.id.id_tv_view_dialogBottom_rightButton)
        divider = inflate.findViewById(R.id.divider)
    }

    fun setLeftBtnText(text: String?) {
        leftBtn?.text = text
    }

    fun setLeftBtnText(@StringRes resId: Int) {
        leftBtn?.setText(resId)
    }

    fun setRightBtnBold(typeId: Int) {
        // typeId is a Typeface style constant such as Typeface.BOLD; defaultFromStyle returns the
        // default font in that style.
        rightBtn?.typeface = Typeface.defaultFromStyle(typeId)
    }

    fun setRightBtnColor(colorId: Int) {
        // colorId is a colour resource id, resolved through resources, not a colour value.
        rightBtn?.setTextColor(resources.getColor(colorId))
    }

    fun setRightBtnText(text: String?) {
        rightBtn?.text = text
    }

    fun setRightBtnText(@StringRes resId: Int) {
        rightBtn?.setText(resId)
    }

    /**
     * 设置按钮显示模式：默认左右两个按钮都显示
     *
     *
     * 左右两个按钮均显示
     * [.MODE_HIDE_LEFT]   隐藏左侧按钮
     * [.MODE_HIDE_RIGHT]  隐藏右侧按钮
     *
     *
     * @param mode
     */
     fun setButtonVisibility(mode: Int) {
        // Each hide mode hides one button and never shows the other, so MODE_HIDE_LEFT after
        // MODE_HIDE_RIGHT leaves both buttons hidden; any other value, such as 0, shows both.
        when (mode) {
            MODE_HIDE_LEFT -> leftBtn?.visibility = View.GONE
            MODE_HIDE_RIGHT -> rightBtn?.visibility = View.GONE
            else -> {
                leftBtn?.visibility = View.VISIBLE
                rightBtn?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 隐藏按钮之间的分割线
     */
     fun hideDivider() {
        // Nothing in this class shows the divider again.
        divider?.visibility = View.GONE
    }

    companion object {

        /**
         * Mode values accepted by setButtonVisibility.
         */
        const val MODE_HIDE_LEFT = 1
        const val MODE_HIDE_RIGHT = 2
    }
}
