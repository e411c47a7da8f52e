/*
 * Serializable notice whose title and message may each be null.
 */
package live.dots.model.general

import java.io.Serializable

data class NoticeMessage(
    val title: String?,
    val message: String?
) : Serializable
