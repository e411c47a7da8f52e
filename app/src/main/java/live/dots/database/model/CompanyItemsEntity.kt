package live.dots.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import live.dots.database.JsonConverter

/**
 * One row per company: its whole menu is one JsonConverter value, replaced on every load.
 */
@Entity
@TypeConverters(value = [JsonConverter::class])
data class CompanyItemsEntity(
    @PrimaryKey
    val companyId: String,
    val categoryItems: List<CategoryItemEntity>
)
