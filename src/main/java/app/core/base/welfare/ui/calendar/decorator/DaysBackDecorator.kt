/*
 * Greys out every calendar day outside a window that ends today and starts daysBack days earlier;
 * both ends are fixed when the decorator is built.
 */
package app.core.base.welfare.ui.calendar.decorator

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import java.util.Calendar

/**
 * Disables every day outside the last daysBack days up to today.
 */
class DaysBackDecorator(daysBack: Int) : DayViewDecorator {

    private val today = CalendarDay.today()
    private val first = CalendarDay.from(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysBack) })

    /**
     * Both ends count as inside: with daysBack 7 and today the 10th, the 3rd through the 10th stay
     * enabled and all other days are disabled.
     */
    override fun shouldDecorate(day: CalendarDay): Boolean = !day.isInRange(first, today)

    override fun decorate(view: DayViewFacade) {
        view.setDaysDisabled(true)
    }
}
