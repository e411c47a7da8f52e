/*
 * A popup title and its messages, mapped from the cart info response.
 */
package live.dots.model.cart

data class CartInfoPopupData(
    val title: String,
    val messages: List<String>
)
