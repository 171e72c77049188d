/*
 * Marks a fixed set of calendar days with a small dot in one colour; the set is copied once, when
 * the decorator is built.
 */
package app.core.base.welfare.ui.calendar.decorator

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.spans.DotSpan

/**
 * Puts a dot of the given colour under each of the given dates.
 */
class HighlightDecorator(private val color: Int, dates: Collection<CalendarDay>?) : DayViewDecorator {

    /**
     * A null collection gives an empty set, so no day gets a dot; each lookup is a hash match on
     * the day's value.
     */
    private val dates = HashSet(dates.orEmpty())

    override fun shouldDecorate(day: CalendarDay): Boolean = dates.contains(day)

    override fun decorate(view: DayViewFacade) {
        view.addSpan(DotSpan(5f, color))
    }
}
