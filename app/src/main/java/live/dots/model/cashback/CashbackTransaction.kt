/*
 * One cashback entry: all three fields are mutable, and orderId may be null.
 */
package live.dots.model.cashback

data class CashbackTransaction(
    var title: String,
    var amount: Double,
    var orderId: String?
)
