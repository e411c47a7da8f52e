/*
 * Turns a checkout delivery type into a selectable filter row.
 */
package live.dots.ui.models.filters

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

import live.dots.model.checkout.CheckoutDeliveryType

class DeliveryTypeModel(deliveryType: CheckoutDeliveryType, currentType: Int) : ViewModel,
    FiltersCompositeModel.FilterModel {
    var title: String = deliveryType.title
    var price: Double = deliveryType.price
    var type: Int = deliveryType.type
    var isPeopleCountAvailable: Boolean = deliveryType.isPeopleCountAvailable

    /**
     * Selected exactly when the type equals currentType; for example, type 2 with currentType 2
     * gives true, and with currentType 1 gives false.
     */
    override var isSelected = type == currentType
}
