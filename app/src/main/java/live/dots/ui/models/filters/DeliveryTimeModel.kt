/*
 * A delivery time chip for the filter strip. It starts selected only when its type string equals
 * the current type passed in.
 */
package live.dots.ui.models.filters

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import live.dots.model.checkout.DeliveryTimeType

class DeliveryTimeModel(deliveryTimeType: DeliveryTimeType, currentType: String) : ViewModel,
    FiltersCompositeModel.FilterModel {
    val title: String = deliveryTimeType.title
    val type: String = deliveryTimeType.type

    override var isSelected = type == currentType
}
