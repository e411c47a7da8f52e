/*
 * Groups checkout price figures as mutable Doubles, with the currency held as a pair of strings.
 */
package live.dots.ui.orders.checkout.helpers

data class PricesViewState(
    var checkPrice: Double,
    var deliveryPrice: Double,
    var totalPromoDiscountsAmount: Double,
    var cashbackDiscount: Double,
    var totalPrice: Double,
    var priceWithoutDiscount: Double,
    var currency: Pair<String, String>
)
