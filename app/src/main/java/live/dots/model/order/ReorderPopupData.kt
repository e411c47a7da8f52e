/*
 * Reorder popup texts and whether to go to the cart afterwards.
 */
package live.dots.model.order

data class ReorderPopupData(
    val title: String,
    val mainText: String,
    val infoText: String,
    val isRedirectToCart: Boolean
)
