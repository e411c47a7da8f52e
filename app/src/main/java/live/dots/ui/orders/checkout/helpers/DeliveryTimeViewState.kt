package live.dots.ui.orders.checkout.helpers

import live.dots.ui.models.filters.FiltersCompositeModel

/**
 * The model list is shared by copy(), not duplicated.
 */
data class DeliveryTimeViewState(
    var deliveryTimeTypeModels: List<FiltersCompositeModel>,
    var shouldShowDayTimeForDelivery: Boolean,
    var dayForDeliveryText: String,
    var dayIndex: Int,
    var timeForDeliveryText: String,
    var timeIndex: Int,
    var dayList: List<String>,
    var timesList: List<String>
)
