/*
 * Price breakdown of an order, every amount a Double, including cashback paid and cashback
 * received.
 */
package live.dots.dto.order

data class OrderDetailPricesDataDto(
    var itemsPrice: Double,
    var packagePrice: Double,
    var deliveryPrice: Double,
    var paidByCashbackAmount: Double,
    var receivingCashbackAmount: Double,
    var checkPrice: Double,
    var fullPrice: Double,
    var promoCodeDiscountAmount: Double
)
