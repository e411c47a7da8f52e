/*
 * Popup content: a title, message, type string and accept-button flag.
 */
package live.dots.dto.checkout

data class CheckoutPopupDataDto(
    var acceptButtonShow: Boolean,
    var title: String,
    var message: String,
    var type: String
)
