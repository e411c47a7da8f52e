/*
 * Builds one promotion list-item ViewModel from either a general Promotion or a CityPromotion, so
 * both sources render through a single type. Each constructor copies the same four fields.
 */
package live.dots.ui.models.promotion

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

import live.dots.model.city.CityPromotion
import live.dots.model.general.Promotion

class PromotionModel : ViewModel {
    var id: String?
    var image: String?
    var title: String
    var description: String

    constructor(promotion: Promotion) {
        id = promotion.id
        image = promotion.image
        title = promotion.title
        description = promotion.description
    }

    constructor(promotion: CityPromotion) {
        id = promotion.id
        image = promotion.image
        title = promotion.title
        description = promotion.description
    }
}
