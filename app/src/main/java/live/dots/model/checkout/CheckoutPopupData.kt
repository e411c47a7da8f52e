/*
 * A checkout popup's title, message and type, and whether the accept button shows.
 */
package live.dots.model.checkout

data class CheckoutPopupData(
    val acceptButtonShow: Boolean,
    val title: String,
    val message: String,
    val type: String
)
