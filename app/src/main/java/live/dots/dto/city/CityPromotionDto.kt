/*
 * Describes one city promotion as immutable data, where only the title and description are
 * required.
 */
package live.dots.dto.city

data class CityPromotionDto(
    val id: String?,
    val image: String?,
    val title: String,
    val description: String,
    val expirationTime: Long?
)
