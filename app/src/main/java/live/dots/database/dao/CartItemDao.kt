/*
 * Room access to the cart table: a live flow of all rows, one-shot reads, the summed item count,
 * and single-row writes and bulk deletes.
 */
package live.dots.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import live.dots.database.model.CartItemEntity

@Dao
interface CartItemDao {
    /**
     * Emits the whole cart again after every change to the table.
     */
    @Query("SELECT * FROM CartItemEntity")
    fun cartItems(): Flow<List<CartItemEntity>>

    @Query("SELECT * FROM CartItemEntity")
    suspend fun getAll(): List<CartItemEntity>

    @Query("SELECT * FROM CartItemEntity WHERE itemId = :itemId")
    suspend fun getByItemId(itemId: String): List<CartItemEntity>

    /**
     * Null for an empty cart.
     */
    @Query("SELECT SUM(count) FROM CartItemEntity")
    suspend fun countOfItems(): Int?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(cartItem: CartItemEntity)

    /**
     * Matches by primary key; a row that is not stored stays absent.
     */
    @Update
    suspend fun update(cartItem: CartItemEntity)

    /**
     * Removes every row whose count equals the argument, e.g. deleteWithCount(0) drops all
     * zero-count lines.
     */
    @Query("DELETE FROM CartItemEntity WHERE count = :count")
    suspend fun deleteWithCount(count: Int)

    @Query("DELETE FROM CartItemEntity")
    suspend fun deleteAll()
}
