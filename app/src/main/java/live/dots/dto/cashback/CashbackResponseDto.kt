/*
 * Groups an available cashback balance, info and rate texts, and the transaction list.
 */
package live.dots.dto.cashback

data class CashbackResponseDto(
    val availableBalance: Double,
    val infoText: String,
    val rateText: String,
    val transactions: List<CashbackTransactionDto>,
)
