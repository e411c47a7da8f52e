package live.dots.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import live.dots.database.model.CityEntity

@Dao
interface CityDao {
    /**
     * Emits null while no row with this id is stored.
     */
    @Query("SELECT * FROM CityEntity WHERE id = :id")
    fun getCity(id: String): Flow<CityEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(city: CityEntity)
}
