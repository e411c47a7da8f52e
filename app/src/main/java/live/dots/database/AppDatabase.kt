/*
 * Defines the app's Room database: the six listed entity classes become tables, JsonConverter
 * handles columns of non-primitive types, and Room generates each abstract DAO accessor below.
 */
package live.dots.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import live.dots.database.dao.CartItemDao
import live.dots.database.dao.CityDao
import live.dots.database.dao.CompanyDao
import live.dots.database.dao.ItemsDao
import live.dots.database.dao.OrderReviewDao
import live.dots.database.dao.UserStateDao
import live.dots.database.model.CartItemEntity
import live.dots.database.model.CityEntity
import live.dots.database.model.CompanyItemsEntity
import live.dots.database.model.CompanyShortEntity
import live.dots.database.model.OrderReviewEntity
import live.dots.database.model.UserStateEntity

/**
 * Room checks this version against the schema stored on the device, so changing any listed
 * entity's columns needs a higher version.
 */
@Database(entities = [UserStateEntity::class, CompanyShortEntity::class, CompanyItemsEntity::class, CartItemEntity::class, CityEntity::class, OrderReviewEntity::class], version = 4)
@TypeConverters(value = [JsonConverter::class])
abstract class AppDatabase : RoomDatabase() {
    abstract fun itemsDao(): ItemsDao
    abstract fun userStateDao(): UserStateDao
    abstract fun companyDao(): CompanyDao
    abstract fun cartItemDao(): CartItemDao
    abstract fun cityDao(): CityDao
    abstract fun orderReviewDao(): OrderReviewDao
}
