/*
 * Keeps at most one RadioButton checked among the buttons placed directly in this LinearLayout or
 * nested inside child ViewGroups, and stores the selection as an id in checkedId. When a child is
 * added, addView first scans it for an already checked button. The installed
 * HierarchyChangeForwarder then attaches CheckedChangeHandler to every RadioButton in the child
 * and detaches it on removal. User taps, which arrive through the handler, and check() both
 * uncheck the old button while suppressListener is set, so that toggle does not re-enter the
 * handler, and then report once through setCheckedId.
 */
package com.torvenix.pellanix.basecommons.weight

import android.annotation.TargetApi
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.annotation.IdRes

class ForumRadioGroup : LinearLayout {
    /**
     * Holds -1 when no button is checked.
     */
    private var checkedId = -1
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    private var checkedIdListener: OnCheckedIdChangeListener? = null

    /**
     * This stays installed as the real hierarchy listener, and outside listeners go into its
     * delegate instead of replacing it.
     */
    private var hierarchyForwarder: HierarchyChangeForwarder? = null
    // 为true时忽略子RadioButton的选中回调，避免切换选中状态时重复处理
    private var suppressListener = false

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    @TargetApi(21)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    /**
     * Every constructor calls this, so the forwarder is in place before inflation adds any child.
     */
    private fun init() {
        checkedChangeListener = CheckedChangeHandler()
        hierarchyForwarder = HierarchyChangeForwarder()
        super.setOnHierarchyChangeListener(hierarchyForwarder)
    }

    /**
     * During inflation setViewState only records checkedId. Here the recorded button is checked
     * again with callbacks muted, and the listener is told once inflation ends.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (checkedId != -1) {
            suppressListener = true
            setButtonChecked(checkedId, true)
            suppressListener = false
            setCheckedId(checkedId)
        }
    }

    /**
     * Replacing the forwarder would stop new buttons from getting CheckedChangeHandler, so the
     * caller's listener is kept as its delegate and still sees every add and remove.
     */
    override fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener) {
        hierarchyForwarder?.delegate = listener
    }

    /**
     * setViewState runs while the new child is not yet in the tree, so unchecking the previous id
     * through findViewById cannot reach the new button.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        setViewState(child)
        super.addView(child, index, params)
    }

    /**
     * For each checked button the previously checked one is unchecked, so the last one added wins.
     * For example, adding checked ids 1 then 2 leaves 1 unchecked and checkedId at 2.
     */
    private fun setViewState(child: View) {
        if (child is RadioButton) {
            if (child.isChecked) {
                suppressListener = true
                if (checkedId != -1) {
                    setButtonChecked(checkedId, false)
                }
                suppressListener = false
                setCheckedId(child.id)
            }
        } else if (child is ViewGroup) {
            for (i in 0 until child.childCount) {
                setViewState(child.getChildAt(i))
            }
        }
    }

    @IdRes
    fun getCheckedRadioButtonId(): Int {
        return checkedId
    }

    fun clearCheck() {
        check(-1)
    }

    /**
     * Re-checking the current id returns without a callback, but check(-1) on an already empty
     * group still calls the listener with -1.
     */
    fun check(@IdRes id: Int) {
        if (id != -1 && id == checkedId) {
            return
        }

        // Both toggles happen with the handler muted, so only setCheckedId below notifies.
        suppressListener = true
        if (checkedId != -1) {
            setButtonChecked(checkedId, false)
        }

        if (id != -1) {
            setButtonChecked(id, true)
        }
        suppressListener = false

        setCheckedId(id)
    }

    private fun setCheckedId(@IdRes id: Int) {
        this.checkedId = id
        checkedIdListener?.onCheckedIdChanged(this, checkedId)
    }

    /**
     * findViewById searches the whole subtree and returns the first match, so ids must be unique
     * within the group. A matching view that is not a RadioButton is ignored.
     */
    private fun setButtonChecked(id: Int, checked: Boolean) {
        val checkedView = findViewById<View>(id)
        if (checkedView != null && checkedView is RadioButton) {
            checkedView.isChecked = checked
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedIdChangeListener?) {
        checkedIdListener = listener
    }

    /**
     * Only ForumRadioGroup.LayoutParams pass this check.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is LayoutParams
    }

    override fun generateDefaultLayoutParams(): LinearLayout.LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun getAccessibilityClassName(): CharSequence {
        return ForumRadioGroup::class.java.name
    }

    inner class CheckedChangeHandler : CompoundButton.OnCheckedChangeListener {
        /**
         * Example: with id 1 checked, a tap on button 2 arrives here as (2, true). Unchecking 1
         * then fires (1, false), which stops at the suppress check, and the listener receives 2
         * exactly once.
         */
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (suppressListener) {
                return
            }

            // Unchecking any button other than the checked one changes nothing.
            if (!isChecked) {
                if (buttonView.id == checkedId) {
                    setCheckedId(-1)
                }
                return
            }

            // Suppressed while unchecking the previous button, so that change does not re-enter
            // this handler. The listener then reports the button that became checked; unchecking
            // the checked button clears the checked id.
            suppressListener = true

            if (getCheckedRadioButtonId() != -1) {
                setButtonChecked(getCheckedRadioButtonId(), false)
            }

            suppressListener = false
            setCheckedId(buttonView.id)
        }
    }

    /**
     * This fires only for direct children, so buttons inside a container get the handler only if
     * they are already in it when the container is added.
     */
    inner class HierarchyChangeForwarder : OnHierarchyChangeListener {
        var delegate: OnHierarchyChangeListener? = null

        override fun onChildViewAdded(parent: View, child: View) {
            setListener(child)
            delegate?.onChildViewAdded(parent, child)
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            clearListeners(child)
            delegate?.onChildViewRemoved(parent, child)
        }
    }

    private fun clearListeners(child: View) {
        when (child) {
            is RadioButton -> {
                child.setOnCheckedChangeListener(null)
            }
            is ViewGroup -> {
                for (i in 0 until child.childCount) {
                    clearListeners(child.getChildAt(i))
                }
            }
        }
    }

    private fun setListener(child: View) {
        when (child) {
            is RadioButton -> {
                // 没有id的RadioButton需要生成一个id才能被选中
                if (child.id == View.NO_ID) {
                    // The group tracks buttons only by id, so an id-less button takes its hashCode
                    // before the handler is attached.
                    child.id = child.hashCode()
                }

                child.setOnCheckedChangeListener(checkedChangeListener)
            }
            is ViewGroup -> {
                for (i in 0 until child.childCount) {
                    setListener(child.getChildAt(i))
                }
            }
        }
    }

    class LayoutParams : LinearLayout.LayoutParams {

        constructor(c: Context?, attrs: AttributeSet?) : super(c, attrs)
        constructor(w: Int, h: Int) : super(w, h)
        constructor(w: Int, h: Int, initWeight: Float) : super(w, h, initWeight)
        constructor(p: ViewGroup.LayoutParams?) : super(p)
        constructor(source: ViewGroup.MarginLayoutParams?) : super(source)

        /**
         * When layout_width or layout_height is absent, that side falls back to WRAP_CONTENT
         * instead of failing to read.
         */
        override fun setBaseAttributes(array: TypedArray, widthAttr: Int, heightAttr: Int) {
            width = if (array.hasValue(widthAttr)) {
                array.getLayoutDimension(widthAttr, "layout_width")
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }

            height = if (array.hasValue(heightAttr)) {
                array.getLayoutDimension(heightAttr, "layout_height")
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * Receives -1 when the selection is cleared.
     */
    interface OnCheckedIdChangeListener {
        fun onCheckedIdChanged(group: ForumRadioGroup?, @IdRes checkedId: Int)
    }
}
