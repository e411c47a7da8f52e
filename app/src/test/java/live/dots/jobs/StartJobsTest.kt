package live.dots.jobs

import android.content.pm.PackageManager.PERMISSION_DENIED
import live.dots.AppTestRunner
import live.dots.R
import live.dots.launchApp
import live.dots.navController
import live.dots.shownTexts
import live.dots.waitForScreen
import live.dots.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The way in: splash and settings, welcome pages, delivery location (map, city list, typed address), companies. */
@RunWith(AppTestRunner::class)
class StartJobsTest {
    @After
    fun noDeviceLocation() = clearLocation()

    /** A returning user skips the welcome pages and the map: the splash opens the companies at the saved address. */
    @Test
    fun returningUserGoesStraightToTheCompaniesAtTheSavedAddress() {
        launchApp().reachCompanies()
        val app = launchApp()
        app.waitForScreen(R.id.mainCompanyFragment)
        app.waitForText("Burger Hub")
        assertEquals(R.id.mainCompanyFragment, app.navController.currentDestination?.id)
        assertTrue("Khreshchatyk, 22" in app.window.decorView.shownTexts())
    }

    /** The welcome pages show the texts the server gives; the last page's button leads to the map. */
    @Test
    fun welcomePagesShowTheServersTextsAndLeadToTheMap() {
        val app = launchApp()
        app.showLastWelcomePage()
        val texts = app.window.decorView.shownTexts()
        assertTrue(texts.toString(), "Cashback" in texts && "Pay part of the next order with bonuses" in texts)
        app.tap(R.id.btn_continue)
        app.waitForScreen(R.id.mapFragment)
    }

    /** An address the companies don't deliver to is confirmed only after a warning; the list then says so. */
    @Test
    fun confirmingAnAddressOutsideTheDeliveryZonesWarnsFirst() {
        val app = launchApp()
        setLocation(50.4570, 30.4100) // Peremohy Avenue 100: in Kyiv, outside both companies' zones
        app.passIntro()
        app.waitForText("Peremohy Avenue, 100")
        app.tap(R.id.btn_confirm)
        assertTrue(dialogView.shownTexts().toString(), "Address outside the delivery zone" in dialogView.shownTexts())
        dialogView.shown(R.id.dialog_positive_button).single().performClick()
        app.waitForScreen(R.id.mainCompanyFragment)
        app.waitForText("No delivery to this address")
        assertFalse("Burger Hub" in app.window.decorView.shownTexts())
    }

    /**
     * A user who doesn't share the location picks the city from the list; the map goes to its centre. Lviv has one
     * company: its menu opens at once, priced in the city's currency.
     */
    @Test
    fun deniedLocationLeadsToTheCityListAndTheChosenCity() {
        val app = launchApp()
        app.passIntro()
        waitUntil("the location request") { shadowOf(app).lastRequestedPermission != null }
        val request = shadowOf(app).lastRequestedPermission
        app.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_DENIED))
        app.waitForScreen(R.id.cityListFragment)
        app.waitForText("Kyiv")
        app.tapText("Lviv")
        app.waitForScreen(R.id.mapFragment)
        app.confirmLvivCentre()
    }

    /** The user types the address instead; the server places it and the companies show it. */
    @Test
    fun typedAddressIsValidatedAndUsedForTheCompanies() {
        val app = launchApp()
        setLocation()
        app.passIntro()
        app.waitForText("Khreshchatyk, 22")
        app.tapText("Khreshchatyk, 22")
        app.waitForScreen(R.id.manualAddressEditFragment)
        app.window.decorView.type(R.id.inputStreet, "Volodymyrska")
        app.window.decorView.type(R.id.inputHouse, "10")
        app.window.decorView.type(R.id.inputFlat, "3")
        app.window.decorView.type(R.id.inputStage, "4")
        app.tap(R.id.btn_confirm)
        app.waitForScreen(R.id.mainCompanyFragment)
        app.waitForText("Volodymyrska, 10")
        app.waitForText("Burger Hub")
    }

    /** The city's companies; the search field and the delivery-type chips narrow the list. */
    @Test
    fun companiesAreNarrowedBySearchAndDeliveryType() {
        val app = launchApp()
        app.reachCompanies()
        val texts = app.window.decorView.shownTexts()
        assertTrue(texts.toString(), listOf("Burger Hub", "Sushi Bar", "Pickup").all { it in texts })

        app.tap(R.id.btn_end_toolbar)
        app.window.decorView.type(R.id.input_companies_search, "sushi")
        waitUntil("the search result") { "Burger Hub" !in app.window.decorView.shownTexts() }
        assertTrue("Sushi Bar" in app.window.decorView.shownTexts())
        app.tap(R.id.btn_cancel)

        app.tapText("Pickup")
        waitUntil("the pickup companies") { "Sushi Bar" !in app.window.decorView.shownTexts() }
        assertTrue("Burger Hub" in app.window.decorView.shownTexts())
    }
}
