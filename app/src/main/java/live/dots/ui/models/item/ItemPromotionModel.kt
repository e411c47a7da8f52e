package live.dots.ui.models.item

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import live.dots.model.item.ItemPromotion

/**
 * label is the expiration text to show (null for none); markTextRed tells that the promotion is
 * valid now, which draws its label in the accent colour.
 */
class ItemPromotionModel(
    promotion: ItemPromotion,
    label: String?,
    markTextRed: Boolean
) : ViewModel {
    val promoLabelText = promotion.promoLabelText
    val isPromoLabelActive = markTextRed
    val description = promotion.description
    val expirationTimeText = label
}
