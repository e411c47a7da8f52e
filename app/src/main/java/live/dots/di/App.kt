package live.dots.di

import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import live.dots.repository.AppRepository

/**
 * Short form on purpose: with dagger.hilt.internal.useAggregatingRootProcessor=false Hilt insists
 * on it for the application and generates no Hilt_App, which therefore lives next to the committed
 * root component (Hilt_App.java).
 */
@HiltAndroidApp
class App : Hilt_App() {

    @Inject
    lateinit var appRepository: AppRepository

    /**
     * Registers the device's push token with the backend once no app token is stored yet.
     */
    override fun onCreate() {
        super.onCreate()
        appRepository.registerAppToken(this, false)
    }
}
