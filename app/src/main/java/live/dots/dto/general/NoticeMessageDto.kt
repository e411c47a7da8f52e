/*
 * A title and a message, either of which may be null.
 */
package live.dots.dto.general

data class NoticeMessageDto(
    val title: String?,
    val message: String?
)
