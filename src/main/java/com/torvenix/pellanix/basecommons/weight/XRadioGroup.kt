/*
 * Finds radio buttons by walking the whole view tree below it and gives each one the same shared
 * listener, so checking any button leads to setChecked. setChecked sets the state of every button,
 * records the id and tells the listener. The updating flag stops those changes from coming back in
 * through the shared listener. Buttons are hooked when inflation finishes and whenever a child is
 * added.
 */
package com.torvenix.pellanix.basecommons.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton

/**
 * A radio group whose radio buttons may sit at any depth (for example in several rows): checking
 * one unchecks the others, and the listener gets the id of the checked one.
 */
class XRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(group: XRadioGroup?, checked: Int)
    }

    /**
     * NO_ID means that no button is checked.
     */
    var checkedRadioButtonId = View.NO_ID
        private set
    private var listener: OnCheckedChangeListener? = null
    private var updating = false

    /**
     * Reacts only when a button becomes checked from outside setChecked; unchecks are ignored
     * because setChecked already sets every button.
     */
    private val childListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        if (!updating && isChecked) {
            setChecked(button.id)
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    fun check(id: Int) {
        // Checking the id that is already checked does nothing and notifies no one; clearing with
        // NO_ID always goes through and notifies.
        if (id != View.NO_ID && id == checkedRadioButtonId) {
            return
        }
        setChecked(id)
    }

    fun clearCheck() {
        setChecked(View.NO_ID)
    }

    private fun setChecked(id: Int) {
        updating = true
        for (button in radioButtons(this)) {
            // With NO_ID, every button ends up unchecked.
            button.isChecked = button.id == id && id != View.NO_ID
        }
        updating = false
        checkedRadioButtonId = id
        listener?.onCheckedChanged(this, id)
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // Hooks the added child and any radio buttons nested inside it.
        child?.let { hook(it) }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Catches buttons nested in inflated rows; a button that is already hooked just gets the
        // same listener again.
        hook(this)
    }

    private fun hook(view: View) {
        for (button in radioButtons(view)) {
            // Every button needs an id, because the group tracks and reports the checked button by
            // its id.
            if (button.id == View.NO_ID) {
                button.id = View.generateViewId()
            }
            button.setOnCheckedChangeListener(childListener)
        }
    }

    private fun radioButtons(view: View): List<RadioButton> {
        // A depth-first search that collects buttons in child order.
        if (view is RadioButton) return listOf(view)
        if (view !is ViewGroup) return emptyList()
        val out = ArrayList<RadioButton>()
        for (i in 0 until view.childCount) {
            out += radioButtons(view.getChildAt(i))
        }
        return out
    }
}
