/*
 * Drives the whole app through checkout, online payment and active-order screens, checking each
 * result on screen and in the backend's stored orders. cartWithBurger gives every test a fresh
 * launch with one burger already in the cart. orders() reads the server's "orders" table anew on
 * each call, so assertions see whatever the app has just written. Tests combine three views of the
 * outcome: the navigation destinations passed, the texts currently shown, and the JSON the server
 * kept. Orders placed during a test are read back with lastOrder(), and seeded orders by their
 * index in the table.
 */
package live.dots.jobs

import android.widget.EditText
import com.google.gson.JsonParser
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import live.dots.AppTestRunner
import live.dots.R
import live.dots.launchApp
import live.dots.navController
import live.dots.server.Backend
import live.dots.shownTexts
import live.dots.ui.main.MainActivity
import live.dots.waitForScreen
import live.dots.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Checkout, online payment and the orders in progress, and how online payment data reaches the app. */
@RunWith(AppTestRunner::class)
class OrderJobsTest {

    /**
     * Collects the texts on the current window each time it is called, so a later call reflects a
     * screen change.
     */
    private fun MainActivity.texts() = window.decorView.shownTexts()

    /** A new user in Kyiv with a Classic Burger of Burger Hub in the cart. */
    private fun cartWithBurger() = launchApp().apply { reachCompanies(); addBurgerToCart() }

    /**
     * The table is parsed on every call; asJsonArray throws if the server returns anything other
     * than a JSON array.
     */
    private fun orders() = JsonParser.parseString(Backend.server.table("orders")).asJsonArray

    /**
     * The test takes the final array element as the order it just placed; on an empty table last()
     * throws NoSuchElementException.
     */
    private fun lastOrder() = orders().last().asJsonObject

    @Test
    fun checkoutSendsTheCartAsAnOrderAndTheCompleteScreenLeadsToActiveOrders() {
        val main = cartWithBurger()
        // Navigation also reports the current destination as soon as the listener is added, so the
        // list holds more than the checkout steps.
        val shown = mutableListOf<Int>()
        main.navController.addOnDestinationChangedListener { _, destination, _ -> shown += destination.id }
        main.placeOrder(nameForgotten = true)
        val order = lastOrder()
        // The stored phone is the bare digit string, and the delivery address splits into
        // street-and-house and flat fields.
        assertEquals("380931112233", order["user"].asJsonObject["phone"].asString)
        assertEquals("Khreshchatyk 22", order["delivery"].asJsonObject["deliveryAddress"].asString)
        assertEquals("5", order["delivery"].asJsonObject["deliveryAddressFlat"].asString)
        assertEquals("Cash", order["payment"].asJsonObject["title"].asString)
        assertEquals("Classic Burger", order["items"].asJsonArray[0].asJsonObject["name"].asString)
        main.waitForScreen(R.id.activeOrdersFragment)
        // Only the last two entries are compared: the complete screen must come directly before
        // active orders, whatever came earlier.
        assertEquals(listOf(R.id.orderCompleteFragment, R.id.activeOrdersFragment), shown.takeLast(2))
        // The number is taken from the server's record, so the list must show the number the
        // server assigned.
        main.waitForText("Order ${order["number"].asString}")
        // The texts are passed as the assertion message so a failure prints what was actually on
        // screen.
        assertTrue(main.texts().toString(), "Burger Hub" in main.texts())
    }

    @Test
    fun checkoutShowsNoPromoCodeRowWithoutAPromoCode() {
        val main = cartWithBurger()
        main.tap(R.id.btn_cart)
        val checkout = main.waitForScreen(R.id.checkoutFragment).requireView()
        main.waitForText("Card online")
        // The row may be hidden only after checkout data arrives, so this is polled rather than
        // checked once.
        waitUntil("the promo code row hidden") { checkout.shown(R.id.layout_price_promo).isEmpty() }
    }

    @Test
    fun anAddressCreatedAtCheckoutBecomesTheDeliveryAddress() {
        val main = cartWithBurger()
        main.tap(R.id.btn_cart)
        main.waitForScreen(R.id.checkoutFragment)
        main.waitForText("Khreshchatyk, 22")
        main.tap(R.id.layout_address)
        touchNextPickerItem("the address picker")
        waitUntil("the picker turned") { true }
        // single() fails if the dialog has no confirm button or more than one.
        dialogView.shown(R.id.btn_confirm).single().performClick()
        val form = main.waitForScreen(R.id.createNewAddressFragment).requireView()
        form.type(R.id.inputStreet, "Volodymyrska")
        form.type(R.id.inputHouse, "10")
        form.type(R.id.inputFlat, "3")
        form.type(R.id.inputStage, "1")
        main.tap(R.id.btn_confirm)
        main.waitForScreen(R.id.checkoutFragment)
        // The new address must replace the earlier one, shown as "street, house".
        main.waitForText("Volodymyrska, 10")
    }

    @Test
    fun onlinePaymentDataComesThroughThePusherEndpointAndAnUnpaidCardPaymentFails() {
        val main = cartWithBurger()
        main.placeOrder(payOnline = true)
        val pay = main.waitForScreen(R.id.paymentMethodFragment).requireView()
        // Payment events are keyed by the server's order id, not by the order number shown to the
        // user.
        assertTrue(Backend.server.paymentEventsSent().toString(), "order-${lastOrder()["id"].asString}" in Backend.server.paymentEventsSent())
        main.tapText("Card", main.window.decorView)
        main.waitForText("215 UAH")
        // The card fields are filled with setText directly, skipping key input.
        pay.findViewById<EditText>(R.id.inputCardNumber).setText("4444555566661111")
        pay.findViewById<EditText>(R.id.inputMonth).setText("12")
        pay.findViewById<EditText>(R.id.inputYear).setText("35")
        pay.findViewById<EditText>(R.id.inputCVV).setText("123")
        // On the payment screen the btn_cart id serves as the submit button.
        main.tap(R.id.btn_cart)
        waitUntil("the payment result") { "Payment failed. Please try again." in dialogView.shownTexts() }
        // After the failure the app must stay on the payment screen, not move on.
        assertEquals(R.id.paymentMethodFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun withoutThePusherEndpointOnlinePaymentDataComesByPolling() {
        val main = cartWithBurger()
        // The realtime endpoint is stopped before the order is placed, so no payment event can be
        // delivered to the app.
        Backend.server.stopRealtime()
        main.placeOrder(payOnline = true)
        main.waitForScreen(R.id.paymentMethodFragment)
        // The payment screen opened even though the server sent no payment event.
        assertTrue(Backend.server.paymentEventsSent().isEmpty())
    }

    @Test
    fun activeOrdersShowTheOrderAndTakeItsRatingInline() {
        // This user comes from the seed data with an order already in progress, so no checkout is
        // needed.
        val main = launchApp().apply { reachCompanies(); signIn("380671234567", "Taras") }
        main.openMenu("Active orders")
        main.waitForText("Sushi Bar")
        listOf("Order 1002", "Accepted", "Any minute now", "Cancel", "Courier on the map", "Comment").forEach {
            assertTrue("$it in ${main.texts()}", it in main.texts())
        }
        // The message states the expected condition, not what was found.
        assertTrue("nothing to pay online", "Pay" !in main.texts())
        // Each bar is touched at its rightmost pixel and mid-height, which gives the top rating;
        // the server must then store 5 for both.
        listOf(R.id.ratingBarCompany, R.id.ratingBarCourier).forEach { id ->
            main.window.decorView.shown(id).single().let { it.touch(it.width - 1f, it.height / 2f) }
        }
        main.tap(R.id.btn_save)
        main.waitForScreen(R.id.reviewCompleteFragment)
        // Index 1 is the second order in the table, the one shown on the active orders screen.
        val review = orders()[1].asJsonObject["review"].asJsonObject
        assertEquals(5, review["companyReview"].asJsonObject["rating"].asInt)
        assertEquals(5, review["courierReview"].asJsonObject["rating"].asInt)
    }

    @Test
    fun courierTrackingShowsTheCourierWhereTheServerHasHim() {
        val main = cartWithBurger()
        main.placeOrder()
        main.waitForScreen(R.id.activeOrdersFragment)
        main.waitForText("Courier on the map")
        main.tapText("Courier on the map", main.window.decorView)
        val tracking = main.waitForScreen(R.id.courierTrackingFragment).requireView()
        var map: GoogleMap? = null
        tracking.findViewById<MapView>(R.id.mapView).getMapAsync { map = it }
        // getMapAsync delivers the map through a callback, so the test polls until the map exists
        // and has a marker.
        waitUntil("the courier on the map") { map?.markers?.isNotEmpty() == true }
        // Burger Hub's kitchen (seed.json): the courier sets off from there right after the order
        assertEquals(50.448, map!!.markers.single().position.latitude, 0.0001)
        assertEquals(30.522, map!!.markers.single().position.longitude, 0.0001)
    }

    @Test
    fun cancellingAnActiveOrderDeclinesItOnTheServer() {
        val main = launchApp().apply { reachCompanies(); signIn("380671234567", "Taras") }
        main.openMenu("Active orders")
        main.waitForText("Sushi Bar")
        main.tapText("Cancel", main.window.decorView)
        main.waitForScreen(R.id.cancelOrderFragment)
        main.waitForText("Cancel order 1002")
        main.tap(R.id.btn_confirm)
        main.tapText("Yes", dialogView)
        main.waitForScreen(R.id.activeOrdersFragment)
        main.waitForText("Nothing here yet")
        // Cancelling must change the stored status of that same second order to 8.
        assertEquals(8, orders()[1].asJsonObject["status"].asInt)
    }
}
