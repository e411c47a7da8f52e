/*
 * Checks that LocalStorageService reads back what it writes, over a DataStore in a fresh temp
 * file. A freshly created store first gives the defaults, then each setter is followed by the
 * matching getter, including a null write and the login state derived from the token.
 */
package live.dots.local

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import live.dots.AppTestRunner
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Values written through LocalStorageService come back through the flow classes of the same keys,
 * including those whose key names differ from the accessor names.
 */
@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class LocalStorageServiceTest {

    /**
     * The temp file is created only to get a unique path and then deleted, so each test instance
     * starts with no stored preferences.
     */
    private val storage = LocalStorageService(
        PreferenceDataStoreFactory.create { File.createTempFile("settings", ".preferences_pb").also { it.delete() } }
    )

    @Test
    fun valuesAreReadBackUnderTheirKeys() = runBlocking {
        // With nothing stored, the store must report a first launch and no logged-in user.
        assertTrue(storage.getIsFirstAppLaunch())
        assertFalse(storage.isUserLoggedIn())

        storage.setMainTextColorDark("#FAFAFA")
        storage.setBlocksColorLight("#EEEEEE")
        storage.setMinCashbackChargeAmount(25.5)
        storage.setCurrentLangCode("uk")
        storage.setIsFirstAppLaunch(false)
        // Writing null must leave the value reading back as null.
        storage.setMonoCompanyInCityId(null)
        storage.setAuthToken("token")

        assertEquals("#FAFAFA", storage.getMainTextColorDark())
        assertEquals("#EEEEEE", storage.getBlocksColorLight())
        assertEquals(25.5, storage.getMinCashbackChargeAmount(), 0.0)
        assertEquals("uk", storage.getCurrentLangCode())
        assertFalse(storage.getIsFirstAppLaunch())
        assertNull(storage.getMonoCompanyInCityId())
        // Setting an auth token alone is enough for isUserLoggedIn to turn true.
        assertTrue(storage.isUserLoggedIn())
    }
}
