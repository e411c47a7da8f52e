/*
 * A delivery type filter chip that copies its id, title and selection from a delivery type. After
 * that, only the selection can change.
 */
package live.dots.ui.models.filters

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import java.io.Serializable
import live.dots.model.general.DeliveryType

/**
 * Serializable because it travels inside QueryFilter.
 */
class DeliveryFilterModel(deliveryType: DeliveryType) : ViewModel, Serializable {
    val id = deliveryType.id
    val title = deliveryType.title
    var isSelected = deliveryType.isSelected
}
