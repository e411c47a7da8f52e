/*
 * Mutable holder for cashback amounts, availability flags, the user's balance and a currency pair.
 */
package live.dots.ui.orders.checkout.helpers

data class CashbackViewState(
    var minCashbackAmount: Double,
    var paidByCashbackAmount: Double,
    var isCashbackAvailable: Boolean,
    var isCashbackAvailableToDebit: Boolean,
    var userAvailableCashbackBalance: Double,
    var currency: Pair<String, String>,
)
