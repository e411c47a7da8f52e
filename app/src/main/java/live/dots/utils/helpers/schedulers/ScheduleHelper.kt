/*
 * Base for schedule checks that, given a Monday-first list of daily schedules, tells whether now
 * falls inside today's active hours. It also gives subclasses the day-index and time-window
 * checks.
 */
package live.dots.utils.helpers.schedulers

import live.dots.model.company.Schedule
import java.util.Calendar

open class ScheduleHelper {
    fun isWorkingNow(schedule: List<Schedule>): Boolean {
        if (schedule.isEmpty()) {
            return false
        }

        val todayIndex = getDayOfWeek()

        if (todayIndex >= schedule.size) {
            return false
        }

        val todaySchedule = schedule[todayIndex]
        return todaySchedule.isActive && doesCurrentTimeFitTodaySchedule(todaySchedule)
    }

    protected fun doesCurrentTimeFitTodaySchedule(todaySchedule: Schedule): Boolean {
        val startTimeMillis = (todaySchedule.startTime * 1000)
        val endTimeMillis = (todaySchedule.endTime * 1000)

        val currentTimeMillis = System.currentTimeMillis()

        // Times are epoch seconds turned into milliseconds. Bounds are exclusive, and a window
        // whose end is not after its start never matches.
        return (startTimeMillis < endTimeMillis) && (startTimeMillis < currentTimeMillis) && (endTimeMillis > currentTimeMillis)
    }

    // Index of today in a Monday-first week: Monday = 0 ... Sunday = 6
    protected fun getDayOfWeek(): Int {
        val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

        return when (dayOfWeek) {
            Calendar.SUNDAY -> 6
            else -> dayOfWeek - 2
        }
    }
}
