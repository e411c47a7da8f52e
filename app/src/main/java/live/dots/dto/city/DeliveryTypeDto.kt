/*
 * Pairs a numeric delivery type id with its title text.
 */
package live.dots.dto.city

data class DeliveryTypeDto(
    val id: Int,
    val title: String
)
