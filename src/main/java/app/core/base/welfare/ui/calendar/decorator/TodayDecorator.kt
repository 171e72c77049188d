/*
 * Sets today's date in bold; the date is read once, when the decorator is built, and never
 * refreshed.
 */
package app.core.base.welfare.ui.calendar.decorator

import android.app.Activity
import android.graphics.Typeface
import android.text.style.StyleSpan
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * Marks today (bold) in the calendar.
 */
class TodayDecorator(activity: Activity) : DayViewDecorator {

    private val today = CalendarDay.today()

    /**
     * Matches by CalendarDay equality, so only the one day equal to that captured date is
     * decorated.
     */
    override fun shouldDecorate(day: CalendarDay): Boolean = day == today

    override fun decorate(view: DayViewFacade) {
        view.addSpan(StyleSpan(Typeface.BOLD))
    }
}
