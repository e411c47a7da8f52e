/*
 * Holds the available cashback balance, two display texts and the transaction list.
 */
package live.dots.model.cashback

data class CashbackResponse(
    val availableBalance: Double,
    val infoText: String,
    val rateText: String,
    val transactions: List<CashbackTransaction>
)
