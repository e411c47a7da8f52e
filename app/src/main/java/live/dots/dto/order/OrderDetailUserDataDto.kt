/*
 * Customer name and phone; wishes and peopleCount may be null.
 */
package live.dots.dto.order

data class OrderDetailUserDataDto(
    var name: String,
    var phone: String,
    var wishes: String?,
    var peopleCount: Int?
)
