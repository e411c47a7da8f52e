/*
 * Bundles the seven checkout section states into one data class whose var fields can each be
 * replaced in place.
 */
package live.dots.ui.orders.checkout.helpers

data class CheckoutViewState(
    var deliveryState: DeliveryViewState,
    var userState: UserViewState,
    var deliveryTimeState: DeliveryTimeViewState,
    var cashbackState: CashbackViewState,
    var paymentState: PaymentViewState,
    var pricesState: PricesViewState,
    var detailsState: DetailsViewState
)
