/*
 * Mutable state of the checkout details form: its text fields and whether to show the weight item
 * popup.
 */
package live.dots.ui.orders.checkout.helpers

data class DetailsViewState(
    var note: String,
    var peopleCount: String,
    var stage: String,
    var flat: String,
    var roomNumber: String,
    var tableNumber: String,
    var promocode: String,
    var shouldShowWeightItemPopup: Boolean
)
