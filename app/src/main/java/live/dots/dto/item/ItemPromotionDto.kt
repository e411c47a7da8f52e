/*
 * Describes one promotion attached to an item, including its discount, schedule and an optional
 * expiration time.
 */
package live.dots.dto.item

import live.dots.dto.company.ScheduleDto

data class ItemPromotionDto(
    var id: String,
    var title: String,
    var description: String,
    var expirationTime: Int?,
    var promoLabelText: String?,
    var workTimeAlwaysOn: Boolean,
    var schedule: List<ScheduleDto>,
    var discount: Float,
    var type: Int
)
