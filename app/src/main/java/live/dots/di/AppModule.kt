/*
 * Supplies the app-wide singletons for preferences storage, the Room database, theme, session and
 * image helpers, analytics and schedule helpers. Several providers take objects made by other
 * modules in the same component, such as Gson from RepositoryModule, so Dagger builds the graph
 * across modules. Only the checkout socket manager is unscoped.
 */
package live.dots.di

import android.content.Context
import android.content.res.Resources
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import live.dots.analytic.AnalyticManager
import live.dots.analytic.engines.FacebookAnalyticEngine
import live.dots.analytic.engines.FirebaseAnalyticEngine
import live.dots.database.AppDatabase
import live.dots.local.LocalStorageService
import live.dots.ui.orders.checkout.CheckoutSocketManager
import live.dots.utils.UserSessionHelper
import live.dots.utils.helpers.AppThemeHelper
import live.dots.utils.helpers.ImageHelper
import live.dots.utils.helpers.schedulers.CompanyScheduleHelper
import live.dots.utils.helpers.schedulers.PromotionScheduleHelper

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * DataStore allows one active instance per file in a process, which the singleton scope
     * guarantees; the file name dots_settings must stay the same or stored settings are lost.
     */
    @Provides
    @Singleton
    fun provideDataStore(@ApplicationContext context: Context): DataStore<Preferences> =
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("dots_settings") }

    /**
     * The one LocalStorageService over that DataStore; every injection point gets this same
     * instance.
     */
    @Provides
    @Singleton
    fun provideLocalStorageService(dataStore: DataStore<Preferences>): LocalStorageService =
        LocalStorageService(dataStore)

    /**
     * The schema version has no migrations, so a database from another version is recreated empty.
     */
    @Provides
    @Singleton
    fun provideAppDataBase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "dots_database")
            .fallbackToDestructiveMigration()
            .build()

    /**
     * Shares the singleton storage, database and Gson with the repositories.
     */
    @Provides
    @Singleton
    fun provideUserSessionHelper(
        localStorageService: LocalStorageService,
        appDatabase: AppDatabase,
        gson: Gson
    ): UserSessionHelper = UserSessionHelper(localStorageService, appDatabase, gson)

    /**
     * Gets the system Resources from provideResources below, not the app's own resources.
     */
    @Provides
    @Singleton
    fun provideAppThemeHelper(
        localStorageService: LocalStorageService,
        gson: Gson,
        resources: Resources
    ): AppThemeHelper = AppThemeHelper(localStorageService, gson, resources)

    /**
     * The system resources: without a Context they carry no app resources, only the device
     * configuration (such as its night mode).
     */
    @Provides
    @Singleton
    fun provideResources(): Resources = Resources.getSystem()

    /**
     * Both analytics engines are built with the application context and handed to one manager as a
     * list.
     */
    @Provides
    @Singleton
    fun provideAnalyticManager(@ApplicationContext context: Context): AnalyticManager =
        AnalyticManager(listOf(FirebaseAnalyticEngine(context), FacebookAnalyticEngine(context)))

    /**
     * Depends on the same singleton AppThemeHelper instance as every other user.
     */
    @Provides
    @Singleton
    fun provideImageHelper(appThemeHelper: AppThemeHelper): ImageHelper = ImageHelper(appThemeHelper)

    /**
     * Has no dependencies; one shared instance serves the whole app.
     */
    @Provides
    @Singleton
    fun providePromotionScheduleHelper(): PromotionScheduleHelper = PromotionScheduleHelper()

    @Provides
    @Singleton
    fun provideCompanyScheduleHelper(): CompanyScheduleHelper = CompanyScheduleHelper()

    /**
     * Unscoped: every checkout gets its own socket manager.
     */
    @Provides
    fun provideCheckoutSocketManager(gson: Gson): CheckoutSocketManager = CheckoutSocketManager(gson)
}
