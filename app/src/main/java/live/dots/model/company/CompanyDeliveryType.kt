/*
 * A company delivery type with its ids, title and mutable selected flag.
 */
package live.dots.model.company

data class CompanyDeliveryType(
    val deliveryTypeId: Int,
    val title: String,
    val type: Int,
    var isSelected: Boolean
)
