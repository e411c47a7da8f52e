/*
 * Wraps one nullable cartMessagesPopup value, so callers must handle its absence.
 */
package live.dots.dto.cart

data class CartInfoResponse(
    val cartMessagesPopup: CartInfoPopupDataDto?,
)
