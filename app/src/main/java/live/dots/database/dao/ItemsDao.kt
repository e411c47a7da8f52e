package live.dots.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import live.dots.database.model.CompanyItemsEntity

@Dao
interface ItemsDao {
    /**
     * Replaces the company's whole cached menu.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entity: CompanyItemsEntity)

    /**
     * Null while the company's menu has not been cached.
     */
    @Query("SELECT * FROM CompanyItemsEntity WHERE companyId = :companyId")
    suspend fun getAll(companyId: String): CompanyItemsEntity?
}
