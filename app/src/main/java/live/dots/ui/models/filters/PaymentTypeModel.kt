/*
 * A payment type chip for the filter strip. It starts selected only when its numeric type equals
 * the current type given.
 */
package live.dots.ui.models.filters

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import live.dots.model.general.PaymentType

class PaymentTypeModel(paymentType: PaymentType, currentType: Int) : ViewModel,
    FiltersCompositeModel.FilterModel {
    val title: String = paymentType.title
    val type: Int = paymentType.type

    override var isSelected = type == currentType
}
