package live.dots.dto.general

import live.dots.dto.company.ScheduleDto

//region Promotion
data class PromotionDto(
    val id: String?,
    val image: String?,
    val title: String,
    val description: String,
    val expirationTime: Long?,
    var workTimeAlwaysOn: Boolean,
    var schedule: List<ScheduleDto>,
    var discount: Float?,
    var type: Int
)
//endregion
