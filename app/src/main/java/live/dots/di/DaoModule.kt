/*
 * Exposes each DAO of the single AppDatabase as its own injectable singleton, so repositories and
 * interactors depend on DAOs rather than on the database.
 */
package live.dots.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import live.dots.database.AppDatabase
import live.dots.database.dao.CartItemDao
import live.dots.database.dao.CityDao
import live.dots.database.dao.CompanyDao
import live.dots.database.dao.ItemsDao
import live.dots.database.dao.OrderReviewDao
import live.dots.database.dao.UserStateDao

@Module
@InstallIn(SingletonComponent::class)
object DaoModule {

    /**
     * Shared by OrderRepository, CartRepository and ItemsInteractor, which all see the same cart
     * table.
     */
    @Provides
    @Singleton
    fun provideCartItemDao(db: AppDatabase): CartItemDao = db.cartItemDao()

    @Provides
    @Singleton
    fun provideOrderReviewDao(db: AppDatabase): OrderReviewDao = db.orderReviewDao()

    @Provides
    @Singleton
    fun provideCityDao(db: AppDatabase): CityDao = db.cityDao()

    /**
     * Injected into both CompaniesRepository and CompaniesInteractor.
     */
    @Provides
    @Singleton
    fun provideCompanyDao(db: AppDatabase): CompanyDao = db.companyDao()

    /**
     * ItemsInteractor gets this DAO directly.
     */
    @Provides
    @Singleton
    fun provideItemsDao(db: AppDatabase): ItemsDao = db.itemsDao()

    @Provides
    @Singleton
    fun provideUserStateDao(db: AppDatabase): UserStateDao = db.userStateDao()
}
