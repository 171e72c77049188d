/*
 * Wraps the view_game_select_tag data-binding layout as a tag with text and a close control. Every
 * constructor inflates it into this FrameLayout. The binding is public and nullable, and both
 * setters reach textView and closeView through safe calls.
 */
package com.torvenix.pellanix.appcenter.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ViewGameSelectTagBinding

class GameSelectTagView : FrameLayout {
    var binding: ViewGameSelectTagBinding? = null

    constructor(context: Context) : super(context) {
        inflateBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this with attachToRoot true adds the inflated layout as a child of this view.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_game_select_tag, this, true)
    }

    fun setOnCloseListener(listener: View.OnClickListener?) {
        // A null listener is ignored rather than clearing the old one, so a close listener set
        // earlier stays attached.
        listener?.let { binding?.closeView?.setOnClickListener(it) }
    }

    fun setText(str: String?) {
        binding?.textView?.text = str
    }
}
