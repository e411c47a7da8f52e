/*
 * Stores at most one review draft per order, read and removed by order id.
 */
package live.dots.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import live.dots.database.model.OrderReviewEntity

@Dao
interface OrderReviewDao {
    /**
     * Because orderId is the key, saving again for the same order overwrites the earlier draft.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(review: OrderReviewEntity)

    @Query("SELECT * FROM OrderReviewEntity WHERE orderId = :orderId")
    suspend fun getByOrderId(orderId: String): OrderReviewEntity?

    @Query("DELETE FROM OrderReviewEntity WHERE orderId = :orderId")
    suspend fun deleteByOrderId(orderId: String)
}
