/*
 * A compound view that inflates a name-and-value row layout into itself. Callers can set both
 * texts from strings or from string resources, or strip the drawables from the value text.
 */
package com.torvenix.pellanix.usercenter.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.torvenix.pellanix.usercenter.databinding.ItemUserInfoBinding

/**
 * 用户信息Item
 */
class UserInfoItem : LinearLayout {
    /**
     * Every constructor assigns it, so it is non-null after construction; the safe calls below
     * only satisfy the nullable type.
     */
    var binding: ItemUserInfoBinding? = null

    constructor(context: Context): super(context) {
        inflateBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        inflateBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context) {
        // Passing this with attachToParent true adds the inflated row as a child of this
        // LinearLayout.
        binding = ItemUserInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setItem(name: String?, value: String?) {
        binding?.let {
            it.idItemUserInfoName.text = name
            it.idItemUserInfoValue.text = value
        }
    }

    fun clearValueDrawable() {
        binding?.idItemUserInfoValue?.apply {
            // Removes all four compound drawables and their padding, so the value text keeps no
            // leftover gap.
            compoundDrawablePadding = 0
            setCompoundDrawables(null, null, null, null)
        }
    }

    // 隐藏箭头: the value's arrow icon is the drawable clearValueDrawable takes away.
    fun hideArrow() = clearValueDrawable()

    fun setItem(@StringRes name: Int, @StringRes value: Int) {
        binding?.let {
            it.idItemUserInfoName.setText(name)
            it.idItemUserInfoValue.setText(value)
        }
    }
}
