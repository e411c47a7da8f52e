/*
 * A company's delivery type: its id, title and a separate numeric type.
 */
package live.dots.dto.company

data class CompanyDeliveryTypeDto(
    val id: Int,
    val title: String,
    val type: Int
)
