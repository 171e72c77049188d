/*
 * Each show builds a new DatePicker and AlertDialog, starting at today's date. The Builder holds
 * the context, the listener and the optional button colours, and build passes it to the private
 * constructor. On OK, the picked day becomes a Date at midnight and goes to the listener, with the
 * picker as its view. The dialog is kept so that dismiss closes the one shown last.
 */
package com.torvenix.pellanix.basecommons.weight.TimerPicker

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.DatePicker
import java.util.Calendar
import java.util.Date

/**
 * A date picker dialog: the user picks a day and confirms; the listener gets the picked date.
 * Built with [Builder]; YEAR_MONTH_DAY is the type the app uses.
 */
class TimePickerView private constructor(private val builder: Builder) {

    enum class Type { YEAR_MONTH_DAY }

    fun interface OnTimeSelectListener {
        fun onTimeSelect(date: Date, v: View?)
    }

    private var dialog: AlertDialog? = null

    fun show() {
        val context = builder.context
        val picker = DatePicker(context)
        val calendar = Calendar.getInstance()
        // Calendar months are zero-based, as DatePicker expects, so they pass through unchanged.
        picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null)
        val dialog = AlertDialog.Builder(context)
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val picked = Calendar.getInstance()
                // clear removes the current time of day, so the Date is the start of the picked
                // day in the default time zone.
                picked.clear()
                picked.set(picker.year, picker.month, picker.dayOfMonth)
                builder.listener.onTimeSelect(picked.time, picker)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        this.dialog = dialog
        dialog.show()
        // Colours are applied after show, because the dialog's buttons only exist once it has been
        // shown.
        builder.submitColor?.let { dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(it) }
        builder.cancelColor?.let { dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(it) }
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    class Builder(val context: Context, val listener: OnTimeSelectListener) {
        var submitColor: Int? = null
            private set
        var cancelColor: Int? = null
            private set
        /**
         * type is stored, but show builds the same day picker whatever its value.
         */
        var type: Type = Type.YEAR_MONTH_DAY
            private set

        fun setSubmitColor(color: Int): Builder = apply { submitColor = color }

        fun setCancelColor(color: Int): Builder = apply { cancelColor = color }

        fun setType(type: Type): Builder = apply { this.type = type }

        fun build(): TimePickerView = TimePickerView(this)
    }
}
