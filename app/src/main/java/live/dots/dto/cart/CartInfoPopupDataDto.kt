/*
 * Holds a popup title together with a list of message strings.
 */
package live.dots.dto.cart

data class CartInfoPopupDataDto(
    val title: String,
    val messages: List<String>
)
