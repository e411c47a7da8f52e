/*
 * A company address offered at checkout: its id and its display text.
 */
package live.dots.model.checkout

data class CheckoutCompanyAddress(
    var id: String,
    var address: String
)
