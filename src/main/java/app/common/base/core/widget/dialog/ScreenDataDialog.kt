/*
 * Builds its content anew on each show: the title, both pickers and an OK button stacked
 * vertically. It then places the window under the anchor before the base show. The pickers live as
 * long as the dialog, so confirming posts whatever dates they hold and then dismisses.
 */
package app.common.base.core.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import com.torvenix.pellanix.basecommons.bean.DateBean
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * The date-range filter of a list (the bill list): a start and an end date; confirming posts the
 * range as a [DateBean] ("yyyy-MM-dd" each) on the EventBus. Shown below [anchor] when one is given.
 */
class ScreenDataDialog(context: Context, private val anchor: View?) : Dialog(context) {

    /**
     * Read on each show, so set it before calling show.
     */
    var title: String? = null

    /**
     * Made once per dialog, so a second show starts from the dates picked last time.
     */
    private val startPicker = DatePicker(context)
    private val endPicker = DatePicker(context)

    override fun show() {
        val titleView = TextView(context).apply { text = title; gravity = Gravity.CENTER }
        val confirm = Button(context).apply {
            text = context.getString(android.R.string.ok)
            setOnClickListener {
                EventBus.getDefault().post(DateBean().apply {
                    starttime = format(startPicker)
                    endtime = format(endPicker)
                })
                dismiss()
            }
        }
        // A picker still sitting in the previous show's layout is detached first, because adding a
        // view that already has a parent throws.
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            (startPicker.parent as? ViewGroup)?.removeView(startPicker)
            (endPicker.parent as? ViewGroup)?.removeView(endPicker)
            addView(startPicker)
            addView(endPicker)
            addView(confirm)
        })
        // An anchor at screen y 200 that is 48 px tall gives window y 248, counted from the top
        // because gravity is TOP.
        anchor?.let {
            val location = IntArray(2)
            it.getLocationOnScreen(location)
            window?.attributes = window?.attributes?.apply {
                gravity = Gravity.TOP
                y = location[1] + it.height
            }
        }
        super.show()
    }

    /**
     * DatePicker months run from 0, hence the +1: month 2 with day 5 becomes "03" and "05" in the
     * text.
     */
    private fun format(picker: DatePicker): String =
        String.format(Locale.US, "%04d-%02d-%02d", picker.year, picker.month + 1, picker.dayOfMonth)
}
