/*
 * Shows a calendar dialog for picking a rebate date and applies the picked date to
 * RebateApplySubmitActivity's view model. The calendar runs from the first day of the month that
 * lies daysBack days before today to the last day of the current month, and highlightedDates are
 * marked when there are any. A tap only records the day. Pressing OK runs DateConfirmListener,
 * which looks through the host's rebateInfos for an entry of the selected child user that has an
 * application on that day, then fills the form from it.
 */
package com.torvenix.pellanix.welfarecenter.ui.activity.rebate

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import app.common.util.ToastUtils
import app.core.base.welfare.ui.calendar.decorator.DaysBackDecorator
import app.core.base.welfare.ui.calendar.decorator.HighlightDecorator
import app.core.base.welfare.ui.calendar.decorator.TodayDecorator
import com.torvenix.pellanix.usercenter.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import org.threeten.bp.LocalDate

class SimpleCalendarDialogFragment : AppCompatDialogFragment(), OnDateSelectedListener {

    /**
     * Stays null until the user taps a day, and in that case OK does nothing.
     */
    private var selectedDate: CalendarDay? = null

    /**
     * 可回退的天数
     */
    var daysBack = 0

    /**
     * 高亮显示的日期
     */
    var highlightedDates: List<CalendarDay>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.run {
            val inflater = layoutInflater
            @SuppressLint("InflateParams") val dialogView: View = inflater.inflate(R.layout.dialog_basic_calendar_view, null)
            val widget: MaterialCalendarView = dialogView.findViewById<View>(R.id.calendarView) as MaterialCalendarView
            //设置当前默认时间
            widget.addDecorator(TodayDecorator(this))
            // The highlight decorator is added only when there is at least one date to mark.
            if (highlightedDates != null && !highlightedDates!!.isEmpty()) {
                widget.addDecorator(HighlightDecorator(Color.RED, highlightedDates))
            }

            widget.addDecorator(DaysBackDecorator(daysBack))

            //MAX MIN TIME
            val date = LocalDate.now()
            //得到返利的最小月份
            var min = date.minusDays(daysBack.toLong())
            // The start is rounded down to the first of its month. With daysBack 0 the range is
            // just the current month, and larger values pull it back to the first of whichever
            // month lies daysBack days ago.
            val minDate = LocalDate.of(min.year, min.monthValue, 1) //最小设置月初
            val maxDate = LocalDate.of(date.year, date.monthValue, date.lengthOfMonth()) //最大为月底

            // Months are passed as monthValue - 1, so CalendarDay is given zero-based months here.
            // DateConfirmListener uses the same conversion, so its equality check against
            // selectedDate matches.
            widget.state().edit().setMinimumDate(CalendarDay.from(minDate.year, minDate.monthValue - 1, 1)).setMaximumDate(CalendarDay.from(maxDate.year, maxDate.monthValue - 1, maxDate.dayOfMonth)).commit()

            widget.setOnDateChangedListener(this@SimpleCalendarDialogFragment)
            return AlertDialog.Builder(this)
                    .setView(dialogView)
                    .setPositiveButton(android.R.string.ok, DateConfirmListener(this))
                    .create()
        }

            // With no activity attached, an empty dialog without a calendar is returned.
            return AlertDialog.Builder(activity).create()



    }

    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        this.selectedDate = date
    }

    /**
     * Acts only when the host is RebateApplySubmitActivity, because it reads and writes that
     * activity's viewModel.
     */
    inner class DateConfirmListener(private val hostActivity: FragmentActivity) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            //根据当前选择的日期来更新数据
            if(selectedDate == null){
                return
            }
            hostActivity.let{
                if(it !is RebateApplySubmitActivity){
                    return
                }

                // A null or empty rebate list ends the lookup silently, with no toast.
                val list = it.viewModel.rebateInfos
                if(list.isNullOrEmpty()){
                    return
                }
                val size = list.size - 1
                // Entries are skipped unless both the entry's child user and the selected child
                // user exist and their childUserId values are equal.
                for (i in 0..size) {
                    //查看哪个游戏
                    val rebateInfo = list[i] ?: continue
                    //判断是否为自己
                    if(rebateInfo.childUserInfo == null || it.viewModel.selectedChildUser == null || rebateInfo.childUserInfo?.childUserId != it.viewModel.selectedChildUser?.childUserId){
                        //不同角色
                        continue
                    }

                    //去得到该游戏的可选的返利信息集合
                    var j = 0
                    // indexOf returns the first equal element, so duplicate entries resolve to the
                    // earliest index.
                    val infoIndex = list.indexOf(rebateInfo)
                    val rebates = rebateInfo.rebateApplications?.size ?: 0
                    while (j < rebates) {
                        val application = rebateInfo.rebateApplications?.get(j)
                        if (application != null) {
                            //判断选择的时间是否存在这个返利信息
                            if(!TextUtils.isEmpty(application.rebateDate)){
                                // LocalDate.parse expects ISO yyyy-MM-dd text and throws
                                // DateTimeParseException on anything else.
                                val date = LocalDate.parse(application.rebateDate)
                                val day = CalendarDay.from(date.year, date.monthValue - 1, date.dayOfMonth)
                                if(selectedDate == day){
                                    //获取当前日期返利信息所在对象中的位置
                                    val applicationIndex = rebateInfo.rebateApplications?.indexOf(application) ?: 0
                                    // The selected day is filled first and the form fields second.
                                    // return@let then ends the whole search, so no toast appears
                                    // once a match is found.
                                    it.viewModel.fillSelectedDay(list,infoIndex,applicationIndex)
                                    it.viewModel.fillFromApplication(list,infoIndex,applicationIndex)
                                    return@let
                                }
                            }

                        }

                        j++
                    }
                    // The toast appears for each matching child-user entry that has no application
                    // on the chosen day, before the loop moves on to the next entry.
                    ToastUtils.showToast(it, "当前日期无返利信息");
                }
            }

        }
    }
}
