/*
 * Groups filter chips into one composite row. Chips such as DeliveryTimeModel and PaymentTypeModel
 * implement FilterModel to expose a mutable isSelected flag.
 */
package live.dots.ui.models.filters

import com.github.vivchar.rendererrecyclerviewadapter.DefaultCompositeViewModel
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

/**
 * A horizontal strip of filter chips.
 */
class FiltersCompositeModel(items: List<ViewModel>) : DefaultCompositeViewModel(items) {

    interface FilterModel {
        var isSelected: Boolean
    }
}
