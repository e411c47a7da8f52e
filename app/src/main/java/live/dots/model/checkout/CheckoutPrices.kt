/*
 * Groups a checkout's price figures with a promo-code flag and a list of popup data.
 */
package live.dots.model.checkout

data class CheckoutPrices(
    var price: Double,
    var basePrice: Double,
    var deliveryPrice: Double,
    var totalPrice: Double,
    var baseTotalPrice: Double,
    var paidByCashbackAmount: Double,
    var totalPromoDiscountsAmount: Double,
    var isPromocodeApplied: Boolean,
    var popups: List<CheckoutPopupData>



)
