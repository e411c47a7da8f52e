package live.dots.model.company

import java.io.Serializable

/**
 * id is the day of the week, Monday = 0. startTime and endTime are Unix seconds.
 */
data class Schedule(
    val id: Int,
    val start: String,
    val startTime: Long,
    val end: String,
    val endTime: Long,
    val isActive: Boolean
) : Serializable
