/*
 * Builds every repository and interactor as an app-wide singleton from the API service, DAOs,
 * LocalStorageService, Gson and helpers. Interactors sit on top of repositories and sometimes also
 * take DAOs or storage directly. Dagger resolves dependencies by type, so the order of providers
 * in this object and the order of their parameters do not matter.
 */
package live.dots.di

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import live.dots.analytic.AnalyticManager
import live.dots.database.dao.CartItemDao
import live.dots.database.dao.CityDao
import live.dots.database.dao.CompanyDao
import live.dots.database.dao.ItemsDao
import live.dots.database.dao.OrderReviewDao
import live.dots.database.dao.UserStateDao
import live.dots.local.LocalStorageService
import live.dots.network.ApiService
import live.dots.repository.AddressRepository
import live.dots.repository.AppRepository
import live.dots.repository.CartRepository
import live.dots.repository.CheckoutRepository
import live.dots.repository.CompaniesRepository
import live.dots.repository.ItemsRepository
import live.dots.repository.OrderRepository
import live.dots.repository.UserRepository
import live.dots.ui.address.validation.AddressDetailsInteractor
import live.dots.ui.companies.CompaniesInteractor
import live.dots.ui.companies.ItemsInteractor
import live.dots.ui.orders.checkout.helpers.CheckoutInteractor
import live.dots.utils.helpers.schedulers.CompanyScheduleHelper
import live.dots.utils.helpers.schedulers.PromotionScheduleHelper

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    /**
     * This shared Gson reaches the repositories, UserSessionHelper, AppThemeHelper and
     * CheckoutSocketManager; JsonConverter and Retrofit's GsonConverterFactory.create() each use
     * their own Gson.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    /**
     * App.onCreate injects this instance and calls registerAppToken on it at start-up.
     */
    @Provides
    @Singleton
    fun provideAppRepository(localStorageService: LocalStorageService, apiService: ApiService, gson: Gson): AppRepository =
        AppRepository(localStorageService, apiService, gson)

    /**
     * Holds both the cart and review DAOs besides the API service.
     */
    @Provides
    @Singleton
    fun provideOrderRepository(
        apiService: ApiService,
        cartItemDao: CartItemDao,
        orderReviewDao: OrderReviewDao,
        localStorageService: LocalStorageService
    ): OrderRepository = OrderRepository(apiService, cartItemDao, orderReviewDao, localStorageService)

    /**
     * Its AddressRepository comes from provideAddressRepository below, the same singleton that
     * CompaniesRepository receives.
     */
    @Provides
    @Singleton
    fun provideAddressDetailsInteractor(addressRepository: AddressRepository): AddressDetailsInteractor =
        AddressDetailsInteractor(addressRepository)

    /**
     * The parameters come in the component's order, which differs from the constructor's.
     */
    @Provides
    @Singleton
    fun provideAddressRepository(
        localStorageService: LocalStorageService,
        apiService: ApiService,
        gson: Gson,
        cityDao: CityDao
    ): AddressRepository = AddressRepository(
        localStorageService = localStorageService,
        apiService = apiService,
        cityDao = cityDao,
        gson = gson
    )

    /**
     * Takes the same CartItemDao as OrderRepository and ItemsInteractor.
     */
    @Provides
    @Singleton
    fun provideCartRepository(
        gson: Gson,
        cartItemDao: CartItemDao,
        apiService: ApiService,
        localStorageService: LocalStorageService
    ): CartRepository = CartRepository(gson, cartItemDao, apiService, localStorageService)

    /**
     * Takes AddressRepository as a dependency, so that repository is created first.
     */
    @Provides
    @Singleton
    fun provideCompaniesRepository(
        apiService: ApiService,
        companyDao: CompanyDao,
        localStorageService: LocalStorageService,
        addressRepository: AddressRepository
    ): CompaniesRepository = CompaniesRepository(apiService, companyDao, localStorageService, addressRepository)

    /**
     * Combines the network repository with promotion scheduling, the cart table and the cached
     * menu table.
     */
    @Provides
    @Singleton
    fun provideItemsInteractor(
        itemsRepository: ItemsRepository,
        promotionScheduleHelper: PromotionScheduleHelper,
        cartItemDao: CartItemDao,
        itemsDao: ItemsDao
    ): ItemsInteractor = ItemsInteractor(itemsRepository, promotionScheduleHelper, cartItemDao, itemsDao)

    @Provides
    @Singleton
    fun provideItemsRepository(apiService: ApiService): ItemsRepository = ItemsRepository(apiService)

    /**
     * The only provider here that receives UserStateDao.
     */
    @Provides
    @Singleton
    fun provideUserRepository(
        localStorageService: LocalStorageService,
        apiService: ApiService,
        userStateDao: UserStateDao
    ): UserRepository = UserRepository(localStorageService, apiService, userStateDao)

    /**
     * A singleton, while each injection of CheckoutSocketManager from AppModule gets a new
     * instance.
     */
    @Provides
    @Singleton
    fun provideCheckoutInteractor(
        checkoutRepository: CheckoutRepository,
        localStorageService: LocalStorageService,
        cartRepository: CartRepository,
        analyticManager: AnalyticManager,
        gson: Gson
    ): CheckoutInteractor = CheckoutInteractor(checkoutRepository, localStorageService, cartRepository, analyticManager, gson)

    /**
     * Needs only the API service and storage.
     */
    @Provides
    @Singleton
    fun provideCheckoutRepository(apiService: ApiService, localStorageService: LocalStorageService): CheckoutRepository =
        CheckoutRepository(apiService, localStorageService)

    /**
     * Receives CompanyDao directly as well as CompaniesRepository, which holds the same DAO
     * singleton.
     */
    @Provides
    @Singleton
    fun provideCompaniesInteractor(
        companiesRepository: CompaniesRepository,
        localStorageService: LocalStorageService,
        companyDao: CompanyDao,
        companyScheduleHelper: CompanyScheduleHelper
    ): CompaniesInteractor = CompaniesInteractor(companiesRepository, localStorageService, companyDao, companyScheduleHelper)
}
