/*
 * These tests cover a company's menu under Robolectric, from the company list through the filters
 * and promotion sheets, search, the company details and map, and the dish sheet, to the cart. Each
 * test starts at the company list through reachCompanies. Sheets and dialogs are read through
 * dialogView, the window of the dialog shown last. tapBeside finds a label's text view and climbs
 * its parents until one holds the wanted control, then clicks that control, so a radio button or
 * check box can be picked by its label.
 */
package live.dots.jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import live.dots.AppTestRunner
import live.dots.R
import live.dots.appController
import live.dots.launchApp
import live.dots.navController
import live.dots.shownTexts
import live.dots.ui.main.MainActivity
import live.dots.waitForScreen
import live.dots.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** A company's menu from the list of companies to the cart. */
@RunWith(AppTestRunner::class)
class CompanyJobsTest {

    /**
     * Collects the texts the user sees on the whole window of the activity.
     */
    private fun MainActivity.texts() = window.decorView.shownTexts()

    /** Taps the control [id] in the row that shows [text] (a radio button or check box beside its label). */
    private fun View.tapBeside(text: String, id: Int) {
        var row = checkNotNull(shownText(text)) { "no \"$text\"" }
        // The climb stops at the first ancestor that holds a view with this id. If no ancestor
        // does, the parent of the decor view is not a View, and the cast throws.
        while (row.findViewById<View>(id) == null) row = row.parent as View
        row.findViewById<View>(id).performClick()
        // A wait on a condition that already holds, like the one tap and tapText end with, so the
        // click's effects get a pass before the caller checks them.
        waitUntil("the tap on \"$text\"") { true }
    }

    @Test
    fun filtersSheetNarrowsTheCompaniesToTheChosenCategory() {
        val main = launchApp().apply { reachCompanies() }
        // This opens the filters sheet. Its btn_cart applies the chosen category.
        main.tap(R.id.filter_categories)
        waitUntil("the filters") { "Sushi" in dialogView.shownTexts() }
        val offered = dialogView.shownTexts()
        assertTrue(offered.toString(), offered.containsAll(listOf("Open now", "Online payment", "All", "Burgers")))
        main.tapText("Sushi", dialogView)
        // The sheet shows how many companies match the chosen category, which is 1 for Sushi.
        waitUntil("the count of companies") { "1" in dialogView.shownTexts() }
        dialogView.shown(R.id.btn_cart).single().performClick()
        waitUntil("the list narrowed") { "Burger Hub" !in main.texts() }
        assertTrue(main.texts().toString(), "Sushi Bar" in main.texts())
    }

    @Test
    fun promotionSheetShowsThePromotion() {
        val main = launchApp().apply { reachCompanies() }
        main.tap(R.id.img_promotion)
        waitUntil("the promotion") { "Free delivery" in dialogView.shownTexts() }
        assertTrue(dialogView.shownTexts().toString(), "Free delivery from 500 UAH in Burger Hub" in dialogView.shownTexts())
    }

    @Test
    fun companySearchFindsACompanyByNameAndOpensIt() {
        val main = launchApp().apply { reachCompanies() }
        // Nothing in the app leads here any more (the list searches inline): the screen is opened as its destination.
        main.navController.navigate(R.id.companySearchFragment)
        val search = main.waitForScreen(R.id.companySearchFragment).requireView()
        // The query is lower-case and still has to find the company by name.
        search.type(R.id.input_company_search, "sushi")
        main.waitForText("Sushi Bar")
        assertFalse(main.texts().toString(), "Burger Hub" in main.texts())
        main.tapText("Sushi Bar")
        main.waitForScreen(R.id.companyDetailsFragment)
        main.waitForText("Philadelphia")
    }

    @Test
    fun companyDetailsShowTheMenuByCategoryAndSearchIt() {
        val main = launchApp().apply { reachCompanies() }
        main.openBurgerHub()
        listOf("Burger Hub", "4.0", "40-60 min", "50 UAH", "Burgers", "Drinks", "Cheese Burger")
            .forEach { assertTrue("$it in ${main.texts()}", it in main.texts()) }
        // The company details show exactly one promotion image.
        assertEquals("the promotion", 1, main.window.decorView.shown(R.id.img_promotion).size)
        // The toolbar's end button opens the dish search, and "col" must leave the burgers out.
        main.tap(R.id.btn_end_toolbar)
        main.window.decorView.type(R.id.input_products_search, "col")
        waitUntil("the dishes found") { "Classic Burger" !in main.texts() }
        assertTrue(main.texts().toString(), "Cola" in main.texts())
    }

    @Test
    fun companyInfoSheetLeadsToTheDeliveryZoneOnTheMap() {
        val main = launchApp().apply { reachCompanies() }
        main.openBurgerHub()
        // The info tabs are a RecyclerView inside recycler_view_info. Scrolling to its last tab
        // brings "Information" on screen.
        val tabs = main.findViewById<View>(R.id.recycler_view_info).findViewById<RecyclerView>(R.id.recycler_view)
        tabs.smoothScrollToPosition(tabs.adapter!!.itemCount - 1)
        main.waitForText("Information")
        main.tapText("Information")
        waitUntil("the company's addresses") { "Khreshchatyk 15" in dialogView.shownTexts() }
        main.tapText("Khreshchatyk 15", dialogView)
        val map = main.waitForScreen(R.id.companyMapFragment).requireView()
        var googleMap: GoogleMap? = null
        // The map arrives through a callback, so the test polls until the delivery zone's polygon
        // has been drawn.
        map.findViewById<MapView>(R.id.mapView).getMapAsync { googleMap = it }
        waitUntil("the delivery zone") { googleMap?.polygons?.isNotEmpty() == true }
        assertEquals("Khreshchatyk 15", googleMap!!.markers.single().title)
        // The map shows one marker titled with the address and a zone of four points.
        assertEquals(4, googleMap!!.polygons.single().points.size)
    }

    @Test
    fun dishWithModifiersGoesIntoTheCartAtItsPrice() {
        val main = launchApp().apply { reachCompanies() }
        main.openBurgerHub()
        main.tapText("Classic Burger")
        waitUntil("the dish") { "Rye" in dialogView.shownTexts() }
        val dish = dialogView.shownTexts()
        assertTrue(dish.toString(), dish.containsAll(listOf("Beef, tomato, pickles", "kcal", "Cheese", "Bacon", "Wheat")))
        // Rye is a single choice, picked by its radio button; Cheese is an extra, picked by its
        // check box.
        dialogView.tapBeside("Rye", R.id.rbt_modifier)
        dialogView.tapBeside("Cheese", R.id.cbx_modifier)
        // btn_add raises the count to 2, and btn_item_add puts the dish in the cart. The cart
        // shows that count, the chosen modifiers and the total.
        dialogView.shown(R.id.btn_add).single().performClick()
        dialogView.shown(R.id.btn_item_add).single().performClick()
        waitUntil("the cart button") { main.window.decorView.shown(R.id.btn_cart).size == 1 }
        main.tap(R.id.btn_cart)
        main.waitForText("2 Classic Burger")
        assertTrue(main.texts().toString(), main.texts().containsAll(listOf("Cheese x1, Rye", "325 UAH")))
    }

    @Test
    fun cartChangesTheCountAndIsCleared() {
        // addBurgerToCart leaves the cart open with one plain burger.
        val main = launchApp().apply { reachCompanies(); addBurgerToCart() }
        main.waitForText("Cola")
        // add_item raises that row to 2, and the total changes with it.
        main.tap(R.id.add_item)
        main.waitForText("2 Classic Burger")
        main.waitForText("315 UAH")
        // The toolbar's end button clears the cart once Yes is tapped, and the app goes back to
        // the company details.
        main.tap(R.id.btn_toolbar_end)
        main.tapText("Yes", dialogView)
        main.waitForScreen(R.id.companyDetailsFragment)
        waitUntil("the cart button gone") { main.window.decorView.shown(R.id.btn_cart).isEmpty() }
        // The emptied cart lets another company's dish in at once.
        main.onBackPressedDispatcher.onBackPressed()
        main.waitForScreen(R.id.mainCompanyFragment)
        main.waitForText("Sushi Bar")
        main.tapText("Sushi Bar")
        main.waitForText("Philadelphia")
        main.tapText("Philadelphia")
        waitUntil("the dish") { "Add" in dialogView.shownTexts() }
        // The cart button appears, so the dish of the other company was added with no prompt about
        // the emptied cart.
        dialogView.shown(R.id.btn_item_add).single().performClick()
        waitUntil("the cart button") { main.window.decorView.shown(R.id.btn_cart).size == 1 }
    }

    @Test
    fun dishSheetClosesWhenTheSystemRecreatesTheMenuUnderIt() {
        val main = launchApp().apply { reachCompanies(); openBurgerHub() }
        main.tapText("Classic Burger")
        waitUntil("the dish") { "Rye" in dialogView.shownTexts() }
        // The activity is recreated while the dish sheet is open. appController.get() then returns
        // the new activity, which must show the menu with no dialog left showing.
        appController.recreate()
        waitUntil("the menu under a closed sheet") {
            "Cheese Burger" in appController.get().texts() && ShadowDialog.getLatestDialog()?.isShowing != true
        }
    }
}
