/*
 * Describes one promotion held in an Item's promotions list, with its schedule and discount.
 */
package live.dots.model.item

import live.dots.model.company.Schedule

/**
 * Equality covers every var field, the schedule list included.
 */
data class ItemPromotion(
        var id: String,
        var title: String,
        var description: String,
        var expirationTime: Int?,
        var promoLabelText: String?,
        var workTimeAlwaysOn: Boolean,
        var schedule: List<Schedule>,
        var discount: Float,
        var type: Int
)
