/*
 * Carries only the id returned when an order is created.
 */
package live.dots.dto.checkout

data class CreateOrderResponseDto(
    val id: String
)
