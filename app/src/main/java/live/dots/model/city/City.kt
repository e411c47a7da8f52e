/*
 * Describes a city with its support contact, status, chat flag, time zone, currency, optional
 * notice and map center, and its delivery types and promotions.
 */
package live.dots.model.city

import live.dots.model.address.Position
import live.dots.model.general.DeliveryType
import live.dots.model.general.NoticeMessage

data class City(
    val id: String,
    val name: String,
    val supportPhone: String?,
    val status: Int,
    val isChatEnabled: Boolean,
    val timezone : String,
    val currency: Currency,
    val noticeMessage: NoticeMessage?,
    val centerCoordinates: live.dots.model.address.Position?,
    val deliveryTypes: List<DeliveryType>,
    val promotions: List<CityPromotion>,
)
