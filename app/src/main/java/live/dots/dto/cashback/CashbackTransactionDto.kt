/*
 * Describes one cashback transaction by title and amount with an optional orderId, all mutable.
 */
package live.dots.dto.cashback

data class CashbackTransactionDto(
    var title: String,
    var amount: Double,
    var orderId: String?,
)
