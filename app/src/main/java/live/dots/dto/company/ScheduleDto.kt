package live.dots.dto.company

/**
 * One day of a week starting on Monday (id 0). startTime and endTime are Unix seconds of that
 * day's opening and closing; start and end are their "HH:mm" texts.
 */
data class ScheduleDto(
    val id: Int,
    val start: String,
    val startTime: Long,
    val end: String,
    val endTime: Long,
    val isActive: Boolean
)
