/*
 * Room row caching one city's settings, keyed by id; object and list fields such as currency,
 * deliveryTypes and promotions are stored through JsonConverter.
 */
package live.dots.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import live.dots.database.JsonConverter
import live.dots.model.address.Position
import live.dots.model.city.CityPromotion
import live.dots.model.city.Currency
import live.dots.model.general.DeliveryType
import live.dots.model.general.NoticeMessage

/**
 * supportPhone, noticeMessage and centerCoordinates are the only nullable fields, so readers must
 * handle null there but can rely on the rest.
 */
@Entity
@TypeConverters(value = [JsonConverter::class])
data class CityEntity(
        @PrimaryKey
        val id: String,
        val name: String,
        val supportPhone: String?,
        val status: Int,
        val isChatEnabled: Boolean,
        val timezone: String,
        val currency: Currency,
        val noticeMessage: NoticeMessage?,
        val centerCoordinates: Position?,
        val deliveryTypes: List<DeliveryType>,
        val promotions: List<CityPromotion>
)
