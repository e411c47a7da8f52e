package live.dots.di

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import live.dots.BuildConfig
import live.dots.local.LocalStorageService
import live.dots.network.ApiService
import live.dots.ui.main.MainActivity
import live.dots.utils.Constants
import live.dots.utils.UserSessionHelper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object ApiModule {

    private const val HTTP_UNAUTHORIZED = 401
    private const val HTTP_UPGRADE_REQUIRED = 426

    /**
     * Every request carries the API version, the app language and, when signed in, the auth
     * token. A 401 to a signed-in request ends the session; a 426 (this API version is no longer
     * served) asks MainActivity to force an app update.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        localStorageService: LocalStorageService,
        @ApplicationContext context: Context,
        userSessionHelper: UserSessionHelper
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val (authToken, langCode) = runBlocking {
                localStorageService.getAuthToken() to localStorageService.getCurrentLangCode()
            }
            val request = chain.request().newBuilder()
                .header("Api-Version", Constants.API_VERSION)
                .apply {
                    if (!authToken.isNullOrEmpty()) header("Authorization", "Bearer $authToken")
                    if (langCode != null) header("Accept-Language", langCode)
                }
                .build()
            val response = chain.proceed(request)
            when (response.code()) {
                HTTP_UNAUTHORIZED -> if (!authToken.isNullOrEmpty()) userSessionHelper.onSessionExpired()
                HTTP_UPGRADE_REQUIRED -> LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(Intent(MainActivity.ACTION_FORCE_UPDATE))
            }
            response
        }
        .build()

    /**
     * The base URL is the system property api.url when set (tests and the start command point it
     * at the local backend), otherwise the build's API_URL.
     */
    @Provides
    @Singleton
    fun provideApiService(okHttpClient: OkHttpClient): ApiService = Retrofit.Builder()
        .baseUrl(System.getProperty("api.url") ?: BuildConfig.API_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}
