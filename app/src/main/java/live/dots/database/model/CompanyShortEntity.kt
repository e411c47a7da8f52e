package live.dots.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import live.dots.database.JsonConverter
import live.dots.model.company.Schedule

/**
 * The payment types are kept only as the two flags; the lists and the schedule are JsonConverter
 * values in this row.
 */
@Entity
@TypeConverters(value = [JsonConverter::class])
data class CompanyShortEntity(
    @PrimaryKey
    val id: String,
    val name: String,
    val image: String?,
    val rating: Double,
    val status: Int,
    val deliveryTimeText: String?,
    val deliveryPriceText: String?,
    val promoLabelText: String?,
    val availableDeliveryTypes: List<Int>,
    val isOnlinePaymentActive: Boolean,
    val isTerminalPaymentActive: Boolean,
    val specializedCityCategoryIds: List<String>,
    val schedule: List<Schedule>
)
