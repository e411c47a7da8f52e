/*
 * Room access to the cached short company list: read all, upsert many, clear all.
 */
package live.dots.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import live.dots.database.model.CompanyShortEntity

@Dao
interface CompanyDao {
    @Query("SELECT * FROM CompanyShortEntity")
    suspend fun getAll(): List<CompanyShortEntity>

    /**
     * REPLACE overwrites rows with the same id but keeps the others, so stale companies stay until
     * deleteAll.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(companies: List<CompanyShortEntity>)

    @Query("DELETE FROM CompanyShortEntity")
    suspend fun deleteAll()
}
