/*
 * A payment option: a numeric type code with its title text.
 */
package live.dots.dto.general

data class PaymentTypeDto(
    val type: Int,
    val title: String
)
