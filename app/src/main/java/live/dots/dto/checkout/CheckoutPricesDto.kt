/*
 * Carries checkout amounts as Doubles, plus a promo-code flag and popup entries.
 */
package live.dots.dto.checkout

/**
 * All properties are var, so instances stay mutable.
 */
data class CheckoutPricesDto(
    var price: Double,
    var basePrice: Double,
    var deliveryPrice: Double,
    var totalPrice: Double,
    var baseTotalPrice: Double,
    var paidByCashbackAmount: Double,
    var totalPromoDiscountsAmount: Double,
    var promoCodeApplied: Boolean,
    var popups: List<CheckoutPopupDataDto>,
)
