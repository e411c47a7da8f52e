/*
 * Room row for one cart line, keyed by cartId; modifiers go through JsonConverter, while the
 * embedded item's fields become columns of this same table.
 */
package live.dots.database.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import live.dots.database.JsonConverter
import live.dots.model.item.modifiers.Modifier

@Entity
@TypeConverters(value = [JsonConverter::class])
data class CartItemEntity(
    @PrimaryKey
        var cartId: String,
        var modifiers: List<Modifier>?,
        var count: Int,
        @Embedded
        var item: ItemEntity
)
