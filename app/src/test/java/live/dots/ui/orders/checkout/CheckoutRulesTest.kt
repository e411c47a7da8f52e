package live.dots.ui.orders.checkout

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.runBlocking
import live.dots.AppTestRunner
import live.dots.analytic.AnalyticManager
import live.dots.database.AppDatabase
import live.dots.di.ApiModule
import live.dots.local.LocalStorageService
import live.dots.model.address.UserAddress
import live.dots.repository.CartRepository
import live.dots.repository.CheckoutRepository
import live.dots.ui.orders.checkout.helpers.CheckoutErrorModel.Field
import live.dots.ui.orders.checkout.helpers.CheckoutHelper
import live.dots.ui.orders.checkout.helpers.CheckoutInteractor
import live.dots.ui.orders.checkout.helpers.CheckoutState
import live.dots.ui.orders.checkout.helpers.CheckoutValidateException
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** What checkout asks of the user before it sends an order, by delivery type, and how it names delivery times. */
@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class CheckoutRulesTest {

    private val storage = LocalStorageService(
        PreferenceDataStoreFactory.create { File.createTempFile("settings", ".preferences_pb").also { it.delete() } }
    )
    private val api = ApiModule.provideApiService(OkHttpClient())
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    private val interactor = CheckoutInteractor(
        CheckoutRepository(api, storage), storage, CartRepository(Gson(), db.cartItemDao(), api, storage),
        AnalyticManager(emptyList()), Gson()
    )

    private val address = UserAddress("a1", 1, "Khreshchatyk", "22", null, null, null, null, null, true)

    private fun failingFields(type: Int, fill: CheckoutState.() -> Unit = {}): List<Field> = runBlocking {
        storage.setPhoneDigitsCount(12)
        val state = CheckoutState().apply { deliveryType = type; username = "Iryna"; phone = "380931112233"; fill() }
        try {
            interactor.validateState(state)
            emptyList()
        } catch (e: CheckoutValidateException) {
            e.validateErrorList.map { it.field }
        }
    }

    @Test
    fun deliveryToTheDoorNeedsEveryFieldAndAWholePhone() {
        assertEquals(
            listOf(Field.NAME, Field.PHONE, Field.USER_ADDRESS, Field.STAGE, Field.FLAT),
            failingFields(1) { username = "  "; phone = "38093111" }
        )
        assertEquals(emptyList<Field>(), failingFields(1) {
            userAddress = address; stage = "2"; flat = "5"
        })
        assertEquals("no flat or floor to the gate", emptyList<Field>(), failingFields(0) { userAddress = address })
    }

    @Test
    fun eachTakeawayKindAsksForItsOwnField() {
        assertEquals(listOf(Field.PHONE), failingFields(2) { phone = "" })
        assertEquals(listOf(Field.PEOPLE_COUNT), failingFields(3))
        assertEquals(listOf(Field.TABLE_NUMBER), failingFields(4))
        assertEquals(listOf(Field.ROOM_NUMBER), failingFields(5) { roomNumber = " " })
    }

    @Test
    fun slotsRunFromEachTimeToTheNext() {
        val times = listOf(36000, 37800, 39600)
        assertEquals(listOf("10:00 - 10:30", "10:30 - 11:00"), CheckoutHelper.getTimeTitles(times, "slots", "UTC"))
        assertEquals(listOf("10:00", "10:30", "11:00"), CheckoutHelper.getTimeTitles(times, "onTime", "UTC"))
    }
}
