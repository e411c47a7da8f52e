/*
 * Holds the payment type models plus a flag marking online payment as selected.
 */
package live.dots.ui.orders.checkout.helpers

import live.dots.ui.models.filters.FiltersCompositeModel

data class PaymentViewState(
    var paymentTypeModels: List<FiltersCompositeModel>,
    var isOnlinePaymentSelected: Boolean
)
