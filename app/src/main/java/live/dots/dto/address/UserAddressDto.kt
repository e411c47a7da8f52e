/*
 * Holds one address as nullable text parts and position, an integer type, and a non-null
 * inCityPolygon flag.
 */
package live.dots.dto.address

data class UserAddressDto(
    val id: String?,
    val type: Int,
    val street: String?,
    val house: String?,
    val flat: String?,
    val stage: String?,
    val note: String?,
    val title: String?,
    val position: PositionDto?,
    val inCityPolygon: Boolean,
)
