/*
 * Runs the Room DAOs against an in-memory database: the cart goes through CartRepository, while
 * the city, company and item tables are used through their DAOs directly. JUnit creates a new
 * instance of the class for each test method, so each test gets its own empty database, and
 * tearDown closes it.
 */
package live.dots.database

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import live.dots.database.model.CityEntity
import live.dots.database.model.CompanyShortEntity
import live.dots.local.LocalStorageService
import live.dots.model.city.Currency
import live.dots.model.company.Schedule
import live.dots.model.item.Item
import live.dots.model.item.modifiers.Modifier
import live.dots.network.ApiService
import live.dots.repository.CartRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import live.dots.AppTestRunner
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * The Room tables the jobs cache into, in memory.
 */
@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {

    /**
     * allowMainThreadQueries lets the DAO calls made inside runBlocking run on the test thread
     * without Room's main-thread check failing them.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun tearDown() = db.close()

    @Test
    fun cartKeepsOneRowPerItemAndModifiers() = runBlocking {
        // The repository needs an ApiService and a LocalStorageService. The Retrofit base URL only
        // has to be a valid URL. The temp file is created and then deleted, so DataStore gets a
        // unique path with no file behind it.
        val cart = CartRepository(
            Gson(),
            db.cartItemDao(),
            Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(ApiService::class.java),
            LocalStorageService(PreferenceDataStoreFactory.create { File.createTempFile("cart", ".preferences_pb").also { it.delete() } })
        )
        val cheese = Modifier("m1", "Cheese", 10.0, "g1", 1, 1)
        val pizza = item("i1")

        // Adding the same item with the same modifiers twice gives one row of count 2 + 1 = 3.
        // Adding it with null modifiers gives a second row of count 1. Deleting with null
        // modifiers then lowers that second row to 0 instead of removing it.
        cart.addItemToCart(listOf(cheese), 2, pizza)
        cart.addItemToCart(listOf(cheese), 1, pizza)
        cart.addItemToCart(null, 1, pizza)
        cart.deleteItemFromCart(null, "i1")

        assertEquals(listOf(3, 0), cart.cartItems().map { it.count })
        assertEquals(listOf(cheese), cart.cartItems().first().modifiers)
        // The total is the sum of the row counts: 3 + 0 = 3.
        assertEquals(3, cart.countOfItemsInCart())

        // Only the zero-count row goes, so one row remains.
        cart.deleteItemsWithZeroCountInCart()
        assertEquals(1, cart.cartItems().size)
    }

    @Test
    fun cityAndCompanyCachesKeepTheLastWrite() = runBlocking {
        // Both cities share the id "1", and the second insert takes the first one's place: getCity
        // returns "Kyiv city".
        db.cityDao().insert(city("Kyiv"))
        db.cityDao().insert(city("Kyiv city"))
        val schedule = listOf(Schedule(0, "10:00", 1_700_000_000L, "22:00", 1_700_043_200L, true))
        // The deleteAll between the two inserts leaves only c3. The Schedule list and the Currency
        // have to come back out of their columns equal to what went in.
        db.companyDao().insertAll(listOf(company("c1", schedule), company("c2", emptyList())))
        db.companyDao().deleteAll()
        db.companyDao().insertAll(listOf(company("c3", schedule)))

        assertEquals("Kyiv city", db.cityDao().getCity("1").first()?.name)
        assertEquals(Currency("₴", "UAH"), db.cityDao().getCity("1").first()?.currency)
        assertEquals(listOf("c3"), db.companyDao().getAll().map { it.id })
        assertEquals(schedule, db.companyDao().getAll().first().schedule)
        // A company with no cached items gives null, not an empty list.
        assertNull(db.itemsDao().getAll("c3"))
    }

    private fun item(id: String) = Item(
        id = id, name = "Pizza", isAvailableToOrder = true, companyCategoryId = "k1", description = null,
        fullDescription = null, image = null, measureText = null, price = 100.0, promotionPrice = null,
        packagePrice = 0.0, maxCountPositionsInPackage = 0, modifierGroupsIds = listOf("g1"),
        modifiersGroups = emptyList(), promotions = null, promoLabelText = null, nutrientsDataTitle = null,
        nutrientsData = null, foodTypes = emptyList(), count = 0
    )

    private fun city(name: String) = CityEntity(
        "1", name, null, 1, true, "Europe/Kyiv", Currency("₴", "UAH"), null, null, emptyList(), emptyList()
    )

    private fun company(id: String, schedule: List<Schedule>) = CompanyShortEntity(
        id, "Company $id", null, 4.5, 1, null, null, null, listOf(1, 2), true, false, listOf("k1"), schedule
    )
}
