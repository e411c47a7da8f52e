/*
 * Reorder popup texts plus a flag for redirecting to the cart.
 */
package live.dots.dto.order

data class ReorderPopupDataDto(
    var title: String,
    var mainText: String,
    var infoText: String,
    var isRedirectToCart: Boolean
)
