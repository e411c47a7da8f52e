/*
 * Produces the opening-hours text for a company from its weekly schedule, indexed Monday-first by
 * the inherited getDayOfWeek. getScheduleText chooses between no text, an opening-today message
 * and the next working day. That day is found by getNextWorkingDayStart and worded by
 * getNextWorkingDayText. getScheduleForTheTwoDays formats today's and tomorrow's hours through
 * getDaySchedule, with strings taken from the Resources that LanguageHelper.setResources returns
 * or the caller passes.
 */
package live.dots.utils.helpers.schedulers

import android.content.Context
import android.content.res.Resources
import live.dots.R
import live.dots.model.company.CompanyShort
import live.dots.model.company.Schedule
import live.dots.utils.Constants
import live.dots.utils.getDayNameById
import live.dots.utils.helpers.LanguageHelper

class CompanyScheduleHelper : ScheduleHelper() {
    fun getScheduleText(company: CompanyShort, context: Context): String? {
        val r = LanguageHelper.setResources(context)

        // Only the active status gets schedule text; any other status returns null.
        if (company.status != Constants.COMPANY_STATUS_ACTIVE) {
            return null
        }

        val todayIndex = getDayOfWeek()

        // A schedule shorter than today's index yields no text instead of an index error.
        if (todayIndex >= company.schedule.size) {
            return null
        }

        val todaySchedule = company.schedule[todayIndex]
        if (todaySchedule.isActive) {
            // Returns null while the company is open now. Once today's end time has passed, it
            // gives the next working day; otherwise it gives the opening-today text with today's
            // start.
            return when {
                doesCurrentTimeFitTodaySchedule(todaySchedule) -> null
                isCompanyAlreadyClosedForToday(todaySchedule) -> getNextWorkingDayStart(
                    todayIndex,
                    company.schedule,
                    resources = r
                )
                else -> r.getString(R.string.companies_opening_today, todaySchedule.start)
            }
        }

        return getNextWorkingDayStart(todayIndex, company.schedule, resources = r)
    }

    fun getScheduleForTheTwoDays(schedule: List<Schedule>, resources: Resources): Pair<String, String> {
        val todayIndex = getDayOfWeek()
        // Sunday (6) wraps to Monday (0). Both days must exist in the list, otherwise two empty
        // strings are returned.
        val tomorrowIndex = if (todayIndex == 6) 0 else todayIndex + 1

        if (todayIndex >= schedule.size || tomorrowIndex >= schedule.size) {
            return Pair("", "")
        }

        val todaySchedule = getDaySchedule(todayIndex, schedule, resources)
        val tomorrowSchedule = getDaySchedule(tomorrowIndex, schedule, resources)

        return Pair(todaySchedule, tomorrowSchedule)
    }


    private fun isCompanyAlreadyClosedForToday(todaySchedule: Schedule): Boolean {
        // endTime is treated as epoch seconds, as in doesCurrentTimeFitTodaySchedule.
        val endTimeMillis = todaySchedule.endTime * 1000

        return System.currentTimeMillis() > endTimeMillis
    }


    // Looks for the first active day after today, then wraps around to the start of the week
    private fun getNextWorkingDayStart(
        todayIndex: Int,
        schedule: List<Schedule>,
        resources: Resources
    ): String? {
        // Today is excluded from both halves. With seven entries and todayIndex 2, afterToday
        // holds indices 3 to 6 and beforeToday holds 0 to 1; the result is null when no other day
        // is active.
        val afterToday = schedule.drop(todayIndex + 1)
        val beforeToday = schedule.dropLast(7 - todayIndex)

        var nextWorkingDay = afterToday.firstOrNull { it.isActive }
        return when {
            nextWorkingDay != null -> getNextWorkingDayText(todayIndex, nextWorkingDay, resources)
            else -> {
                nextWorkingDay = beforeToday.firstOrNull { it.isActive }
                when {
                    nextWorkingDay != null -> getNextWorkingDayText(
                        todayIndex,
                        nextWorkingDay,
                        resources
                    )
                    else -> null
                }
            }
        }
    }

    private fun getNextWorkingDayText(
        todayIndex: Int,
        nextWorkingDay: Schedule,
        resources: Resources
    ): String {
        // The schedule id is compared as a day index in the same Monday-first numbering. With
        // today 2, id 3 reads as tomorrow, while id 5 gets its day name from getDayNameById.
        return when {
            isNextWorkingDayTomorrow(todayIndex, nextWorkingDay.id) -> resources.getString(
                R.string.companies_opening_tomorrow,
                nextWorkingDay.start
            )
            else -> resources.getString(
                R.string.companies_opening_at,
                getDayNameById(resources, nextWorkingDay.id),
                nextWorkingDay.start
            )
        }
    }


    /**
     * Active days read as start-end; other days read as the day-off string.
     */
    private fun getDaySchedule(day: Int, schedule: List<Schedule>, resources: Resources): String {
        val daySchedule = schedule[day]
        if (daySchedule.isActive) {
            return "${daySchedule.start}-${daySchedule.end}"
        }

        return resources.getString(R.string.general_day_off)
    }

    private fun isNextWorkingDayTomorrow(todayIndex: Int, nextWorkingDayIndex: Int): Boolean {
        return when {
            todayIndex == 6 && nextWorkingDayIndex == 0 -> true
            nextWorkingDayIndex - todayIndex == 1 -> true
            else -> false
        }
    }
}
