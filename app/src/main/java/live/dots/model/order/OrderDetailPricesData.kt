/*
 * Price breakdown of an OrderDetail as Doubles, covering items, package, delivery, cashback paid
 * and received, and the promo code discount.
 */
package live.dots.model.order

import java.io.Serializable

data class OrderDetailPricesData(
    val itemsPrice: Double,
    val packagePrice: Double,
    val deliveryPrice: Double,
    val paidByCashbackAmount: Double,
    val receivingCashbackAmount: Double,
    val checkPrice: Double,
    val fullPrice: Double,
    val promoCodeDiscountAmount: Double
) : Serializable
