/*
 * Room entity for a menu category, keyed by categoryId; items is a single column that
 * JsonConverter must convert, not a relation to other rows.
 */
package live.dots.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import live.dots.database.JsonConverter

@Entity
@TypeConverters(value = [JsonConverter::class])
data class CategoryItemEntity(
        @PrimaryKey
        var categoryId : String,
        var name : String,
        var items: List<ItemEntity>,
        var displayType : Int,
        var isSelected : Boolean
)
