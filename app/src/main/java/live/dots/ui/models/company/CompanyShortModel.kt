/*
 * Copies a short company record into a read-only list row model, taking its schedule text from the
 * caller instead of from the company record.
 */
package live.dots.ui.models.company

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

import live.dots.model.company.CompanyShort

class CompanyShortModel(company: CompanyShort, scheduleText: String?) : ViewModel {

    val id = company.id
    val name = company.name
    val image = company.image
    val rating = company.rating
    val status = company.status
    /**
     * Nullable, and set only by the caller.
     */
    val scheduleText = scheduleText
    val deliveryTimeText = company.deliveryTimeText
    val deliveryPriceText = company.deliveryPriceText
    val promoLabelText = company.promoLabelText
    val isOnlinePaymentActive = company.isOnlinePaymentActive
    val isTerminalPaymentActive = company.isTerminalPaymentActive
}
