/*
 * Holds the checkout form's entered values as mutable strings, including people count and the
 * phone mask.
 */
package live.dots.ui.orders.checkout.helpers

data class FieldsData(
    var name: String,
    var phone: String,
    var promoCode: String,
    var phoneMask: String,
    var peopleCount: String,
    var stage: String,
    var flat: String,
    var roomNumber: String,
    var tableNumber: String,
    var note: String
)
