/*
 * One review entry, where the rating and the message may each be null.
 */
package live.dots.dto.order

data class ReviewItemDto(
    val rating: Int?,
    val message: String?
)
