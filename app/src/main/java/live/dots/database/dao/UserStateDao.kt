/*
 * Reads, replaces and clears the single stored user state row.
 */
package live.dots.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import live.dots.database.model.UserStateEntity

@Dao
interface UserStateDao {
    /**
     * Emits null while no state has been stored.
     */
    @Query("SELECT * FROM UserStateEntity")
    fun getUserState(): Flow<UserStateEntity?>

    /**
     * With the entity's default id of 0 this overwrites the one row, and the flow emits again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(userState: UserStateEntity)

    @Query("DELETE FROM UserStateEntity")
    suspend fun deleteAll()
}
