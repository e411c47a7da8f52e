package live.dots.ui.orders.checkout.helpers

import live.dots.ui.models.filters.FiltersCompositeModel

/**
 * The mutable model list is shared by copy(), so edits show in every copy.
 */
data class DeliveryTimeViewState(
    var deliveryTimeTypeModels: MutableList<FiltersCompositeModel>,
    var shouldShowDayTimeForDelivery: Boolean,
    var dayForDeliveryText: String,
    var dayIndex: Int,
    var timeForDeliveryText: String,
    var timeIndex: Int,
    var dayList: List<String>,
    var timesList: List<String>
)
