/*
 * Holds one city's full record as immutable data, nesting its currency, notice, center position,
 * delivery types and promotions.
 */
package live.dots.dto.city

import live.dots.dto.address.PositionDto
import live.dots.dto.general.NoticeMessageDto

/**
 * Phone, notice and center position may be null, but both lists may not.
 */
data class CityDto(
    val id: String,
    val name: String,
    val supportPhone: String?,
    val status: Int,
    val isChatEnabled: Boolean,
    val timezone: String,
    val currency: CurrencyDto,
    val noticeMessage: NoticeMessageDto?,
    val centerCoordinates: PositionDto?,
    val deliveryTypes: List<DeliveryTypeDto>,
    val promotions: List<CityPromotionDto>
)
