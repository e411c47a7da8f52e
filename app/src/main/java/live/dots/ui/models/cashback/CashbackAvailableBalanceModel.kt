/*
 * Holds a cashback balance and its rate text as one list row.
 */
package live.dots.ui.models.cashback

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

class CashbackAvailableBalanceModel(balance: Double, text: String) : ViewModel {
    val availableBalance = balance
    val rateText = text
}
