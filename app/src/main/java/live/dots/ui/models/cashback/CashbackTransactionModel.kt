/*
 * Copies a cashback transaction's title, amount and order id into a read-only list row model.
 */
package live.dots.ui.models.cashback

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

import live.dots.model.cashback.CashbackTransaction

class CashbackTransactionModel(transaction: CashbackTransaction) : ViewModel {
    val title = transaction.title
    val amount = transaction.amount
    val orderId = transaction.orderId
}
