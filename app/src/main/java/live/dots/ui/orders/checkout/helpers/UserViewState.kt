/*
 * Mutable state of the checkout user form: name, phone and its mask, plus display flags.
 */
package live.dots.ui.orders.checkout.helpers

data class UserViewState(
    var username: String,
    var phone: String,
    var phoneMask: String,
    var shouldShowPeopleCountField: Boolean,
    var isPromocodeApplied: Boolean
)
