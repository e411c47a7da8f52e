package live.dots.jobs

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.inputmask.MaskedTextChangedListener
import live.dots.R
import live.dots.navController
import live.dots.screen
import live.dots.server.Backend
import live.dots.shownTexts
import live.dots.ui.common.custom.DotsEditText
import live.dots.ui.main.MainActivity
import live.dots.waitForScreen
import live.dots.waitUntil
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Khreshchatyk 22, Kyiv (seed.json): inside the delivery zones of both Kyiv companies. */
const val KYIV_LAT = 50.4475
const val KYIV_LNG = 30.5228

/** The device is at [lat], [lng] and lets the app read its location (until [clearLocation]). */
fun setLocation(lat: Double = KYIV_LAT, lng: Double = KYIV_LNG) {
    System.setProperty("location.lat", lat.toString())
    System.setProperty("location.lng", lng.toString())
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION)
}

fun clearLocation() {
    System.clearProperty("location.lat")
    System.clearProperty("location.lng")
}

/** The views with [id] under this one that the user sees. */
fun View.shown(id: Int): List<View> = when {
    visibility != View.VISIBLE -> emptyList()
    this is ViewGroup -> (if (this.id == id) listOf(this) else emptyList()) +
        (0 until childCount).flatMap { getChildAt(it).shown(id) }
    this.id == id -> listOf(this)
    else -> emptyList()
}

/** Taps the one view with [id] the user sees on the screen. */
fun MainActivity.tap(id: Int) {
    val views = window.decorView.shown(id)
    check(views.size == 1) { "${views.size} shown views ${resources.getResourceEntryName(id)}" }
    views.single().performClick()
    waitUntil("the tap on ${resources.getResourceEntryName(id)}") { true }
}

/** Waits until the screen shows [text]. */
fun MainActivity.waitForText(text: String) =
    waitUntil("\"$text\" on ${screen?.javaClass?.simpleName}") { text in window.decorView.shownTexts() }

/** On the welcome screen: swipes to the last page, the one with the button. */
fun MainActivity.showLastWelcomePage() {
    val intro = waitForScreen(R.id.introFragment)
    waitUntil("the welcome pages") { intro.requireView().shown(R.id.recycler_view).isNotEmpty() }
    (intro.requireView().shown(R.id.recycler_view).single() as RecyclerView).smoothScrollToPosition(2)
    waitUntil("the last welcome page") { window.decorView.shown(R.id.btn_continue).size == 1 }
}

/** Welcome pages: swipes to the last one and taps its button; returns the map screen. */
fun MainActivity.passIntro(): Fragment {
    showLastWelcomePage()
    tap(R.id.btn_continue)
    return waitForScreen(R.id.mapFragment)
}

/**
 * A new user opens the app, passes the welcome pages and confirms the address the map finds at the device's location
 * (Khreshchatyk 22, Kyiv): returns the main company screen once Kyiv's companies and promotions are shown.
 */
fun MainActivity.reachCompanies(): Fragment {
    setLocation()
    try {
        passIntro()
        waitForText("Khreshchatyk, 22")
        tap(R.id.btn_confirm)
        val main = waitForScreen(R.id.mainCompanyFragment)
        waitForText("Burger Hub")
        // The city's promotions show once the app has saved the city (its currency, support phone...).
        waitUntil("the city's promotions") { window.decorView.shown(R.id.img_promotion).isNotEmpty() }
        check(navController.currentDestination?.id == R.id.mainCompanyFragment)
        return main
    } finally {
        clearLocation()
    }
}

/** Rynok Square 1, Lviv's centre (seed.json): Lviv has one company, Lviv Coffee, and pickup only. */
const val LVIV_LAT = 49.8419
const val LVIV_LNG = 24.0316

/**
 * On the map at Lviv's centre: confirms Rynok Square 1, continues past the warning that there is no delivery there, and
 * waits for the menu of Lviv Coffee, which opens at once, priced in the city's currency.
 */
fun MainActivity.confirmLvivCentre() {
    waitForText("Rynok Square, 1")
    tap(R.id.btn_confirm)
    waitUntil("the delivery warning") { dialogView.shown(R.id.dialog_positive_button).size == 1 }
    dialogView.shown(R.id.dialog_positive_button).single().performClick()
    waitForScreen(R.id.mainCompanyFragment)
    waitForText("60 UAH")
}

// ---- taps on texts, dialogs, typing, the side menu and phone sign-in

/** The window of the dialog or bottom sheet shown last (a blank view before any). */
val dialogView: View get() = ShadowDialog.getLatestDialog()?.window?.decorView ?: View(RuntimeEnvironment.getApplication())

/** The first text view under this one that the user sees showing [text]. */
fun View.shownText(text: String): View? = when {
    visibility != View.VISIBLE -> null
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).shownText(text) }
    else -> null
}

/** Taps the view the user sees showing [text] under [root] (the screen by default), or the tappable view around it. */
fun MainActivity.tapText(text: String, root: View = window.decorView) {
    var view = checkNotNull(root.shownText(text)) { "no \"$text\" shown on ${screen?.javaClass?.simpleName}" }
    while (!view.isClickable) view = view.parent as View
    view.performClick()
    waitUntil("the tap on \"$text\"") { true }
}

/** Types [text] into the field with [id] that the user sees under this view. */
fun View.type(id: Int, text: String) {
    val field = shown(id).single()
    (if (field is DotsEditText) field.editText else field as EditText).setText(text)
}

/** Touches this view at ([x], [y]) and lifts the finger there. */
fun View.touch(x: Float, y: Float) {
    val now = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { dispatchTouchEvent(MotionEvent.obtain(now, now, it, x, y, 0)) }
}

/** Waits for the wheel picker that [what] names, in the dialog shown last, and touches the item below the chosen one. */
fun touchNextPickerItem(what: String) {
    waitUntil(what) { dialogView.shown(R.id.picker).size == 1 }
    dialogView.shown(R.id.picker).single().let { it.touch(it.width / 2f, it.height / 2f + it.height / 6f) }
}

/** Opens the side menu of the company list and taps its row [row]. */
fun MainActivity.openMenu(row: String) {
    tap(R.id.btn_back_toolbar)
    // The drawer slides open as frames are drawn, which Robolectric does not do by itself.
    val frame = Canvas(Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888))
    val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
    val menu = findViewById<RecyclerView>(R.id.menu_recycler_view)
    waitUntil("the menu row \"$row\"") {
        window.decorView.draw(frame)
        val shown = row in window.decorView.shownTexts()
        if (!shown && drawer.isDrawerOpen(GravityCompat.START)) menu.scrollBy(0, menu.height / 2) // rows below the fold
        shown
    }
    tapText(row)
}

/** From the company list: on the profile screen, types the name and phone and saves; the sheet for the SMS code shows. */
fun MainActivity.askForSignInCode(phone: String = "380501112233", name: String = "Olena") {
    openMenu("Profile")
    val profile = waitForScreen(R.id.profileFragment).requireView()
    val phoneField = profile.shown(R.id.input_phone).single() as DotsEditText
    // The screen masks the phone once it has read the phone format and length; typed earlier, the phone fails the check.
    waitUntil("the phone mask") { phoneField.editText.onFocusChangeListener is MaskedTextChangedListener }
    profile.type(R.id.input_name, name)
    profile.type(R.id.input_phone, phone)
    tap(R.id.btn_confirm)
    waitUntil("the SMS code") { Backend.server.lastIssuedCode() != null && "I accept the terms of use" in dialogView.shownTexts() }
}

/** From the company list: signs in on the profile screen with the code the backend sent by SMS; back on the list. */
fun MainActivity.signIn(phone: String = "380501112233", name: String = "Olena") {
    askForSignInCode(phone, name)
    dialogView.type(R.id.inputCode, Backend.server.lastIssuedCode())
    tapText("I accept the terms of use", dialogView)
    dialogView.shown(R.id.btn_confirm).single().performClick()
    waitForScreen(R.id.mainCompanyFragment)
}

// ---- checkout

/**
 * From the cart with items: checks out for delivery to the address chosen on the map (flat 5, floor 2) as a new user
 * (+38 093 111-22-33) who confirms the phone with the code the backend sent by SMS, paying in cash, or with "Card online"
 * when [payOnline]. With [nameForgotten] the user first places the order without a name and closes the alert that
 * asks for the required fields. Returns once the app leaves the checkout screen with the order placed.
 */
fun MainActivity.placeOrder(payOnline: Boolean = false, nameForgotten: Boolean = false) {
    tap(R.id.btn_cart)
    val checkout = waitForScreen(R.id.checkoutFragment).requireView()
    waitForText("Card online")
    if (payOnline) tapText("Card online", window.decorView)
    checkout.type(R.id.input_flat, "5")
    checkout.type(R.id.input_stage, "2")
    checkout.type(R.id.input_phone, "+38 (093) 111-22-33")
    if (nameForgotten) {
        tap(R.id.btn_cart)
        waitUntil("the empty-field alert") { "Please fill in the required fields" in dialogView.shownTexts() }
        tapText("Close", dialogView)
    }
    checkout.type(R.id.input_name, "Iryna")
    tap(R.id.btn_cart)
    waitUntil("the SMS code") { Backend.server.lastIssuedCode() != null && "I accept the terms of use" in dialogView.shownTexts() }
    dialogView.type(R.id.inputCode, Backend.server.lastIssuedCode())
    tapText("I accept the terms of use", dialogView)
    dialogView.shown(R.id.btn_confirm).single().performClick()
    waitUntil("the order placed") { navController.currentDestination?.id != R.id.checkoutFragment }
}

// ---- companies, dishes and the cart

/** From the company list: opens Burger Hub and waits for its menu (its info tabs open nothing before it loads). */
fun MainActivity.openBurgerHub() {
    tapText("Burger Hub")
    waitForScreen(R.id.companyDetailsFragment)
    waitForText("Classic Burger")
}

/**
 * From the company list: opens Burger Hub, adds one Classic Burger as it comes and opens the cart. Under Robolectric's
 * legacy graphics the Material shapes of the cart button take ~20 s to draw: the tests run in NATIVE graphics mode.
 */
fun MainActivity.addBurgerToCart() {
    openBurgerHub()
    tapText("Classic Burger")
    waitUntil("the dish") { "Add" in dialogView.shownTexts() }
    dialogView.shown(R.id.btn_item_add).single().performClick()
    waitUntil("the cart button") { window.decorView.shown(R.id.btn_cart).size == 1 }
    tap(R.id.btn_cart)
    waitForScreen(R.id.cartFragment)
    waitForText("1 Classic Burger")
}
