/*
 * These tests drive the side-menu jobs of MainActivity end to end under Robolectric, using the
 * helpers in this package such as launchApp, reachCompanies, signIn, openMenu, tapText and
 * waitUntil. Each test first reaches the company list, signs in if its job needs a user, and then
 * walks through one screen. The checks look at the texts the user sees, at the activities the app
 * started, or at the backend's tables and the last SMS code it issued. Activities the app starts
 * queue up on the shadow of the application, so the tests empty that queue before the tap whose
 * start they check.
 */
package live.dots.jobs

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import java.net.URL
import live.dots.AppTestRunner
import live.dots.R
import live.dots.appController
import live.dots.data.FcmMessagingService
import live.dots.launchApp
import live.dots.server.Backend
import live.dots.shownTexts
import live.dots.ui.common.base.BaseDialogFragment
import live.dots.ui.common.custom.DotsEditText
import live.dots.ui.main.MainActivity
import live.dots.ui.update.ForceUpdateActivity
import live.dots.waitForScreen
import live.dots.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The jobs of the side menu: the user's account, orders, addresses, messages and settings. */
@RunWith(AppTestRunner::class)
class AccountJobsTest {

    /**
     * This is the Robolectric application; its shadow records every activity the app starts and
     * grants permissions.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Collects the texts the user sees on the whole window, for assertions and their failure
     * messages.
     */
    private fun MainActivity.texts() = window.decorView.shownTexts()

    /** Drops the activities the app started so far. */
    private fun forgetStartedActivities() {
        // Each read of nextStartedActivity removes one queued intent and returns null once the
        // queue is empty. After this loop, peekNextStartedActivity only sees activities started
        // later.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    @Test
    fun companyReviewsSheetShowsTheReviewsPageByPage() {
        val main = launchApp().apply { reachCompanies() }
        main.openBurgerHub()
        // Tapping the company's rating text opens the reviews sheet.
        main.tapText("4.0")
        waitUntil("the first reviews") { "Andrii" in dialogView.shownTexts() }
        assertTrue(dialogView.shownTexts().toString(), "Rating 4.0 (7 reviews)" in dialogView.shownTexts())
        val reviews = dialogView.shown(R.id.recycler_view).single() as RecyclerView
        // The scroll to the current last row runs again on every poll. Each time more reviews are
        // added, itemCount grows, and the new last row is scrolled to as well, until the last
        // review shows.
        waitUntil("the last review") {
            reviews.scrollToPosition(reviews.adapter!!.itemCount - 1)
            "Oksana" in dialogView.shownTexts()
        }
    }

    @Test
    fun orderHistoryOpensTheOrderAndRepeatsItIntoTheCart() {
        // Order history belongs to a user, so the test signs in before opening it.
        val main = launchApp().apply { reachCompanies(); signIn() }
        main.openMenu("Order history")
        main.waitForText("#1001 Burger Hub")
        main.tapText("#1001 Burger Hub")
        main.waitForScreen(R.id.orderFragment)
        main.waitForText("Order 1001")
        assertTrue(main.texts().toString(), main.texts().containsAll(listOf("2 Classic Burger", "Khreshchatyk 22", "365 UAH")))
        main.tapText("Repeat")
        waitUntil("the repeat dialog") { "Repeat order #1001" in dialogView.shownTexts() }
        // Passing dialogView as the root limits the search for "OK" to the repeat dialog.
        main.tapText("OK", dialogView)
        main.waitForScreen(R.id.cartFragment)
        waitUntil("the repeated dish") { main.texts().any { "Classic Burger" in it } }
        assertFalse("the dialog closed", ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun activeOrderReviewIsSentAndThanked() {
        val main = launchApp().apply { reachCompanies(); signIn("380671234567", "Taras") }
        main.openMenu("Active orders")
        main.waitForText("Sushi Bar")
        main.tapText("Comment")
        val review = main.waitForScreen(R.id.orderReviewFragment).requireView()
        main.waitForText("Sushi Bar")
        // Each rating bar is touched one pixel from its right edge at mid-height, which picks the
        // top rating. The backend check at the end expects that rating to be 5.
        listOf(R.id.ratingBarCompany, R.id.ratingBarCourier).forEach { id ->
            review.shown(id).single().let { it.touch(it.width - 1f, it.height / 2f) }
        }
        review.type(R.id.inputCommentCompany, "Fresh rolls")
        main.tap(R.id.btn_save)
        main.waitForScreen(R.id.reviewCompleteFragment)
        main.waitForText("Thank you for your review!")
        main.tap(R.id.btn_back)
        main.waitForScreen(R.id.activeOrdersFragment)
        waitUntil("the order no longer offering a review") { "Sushi Bar" in main.texts() && "Comment" !in main.texts() }
        // The order the backend stored must now carry the company review with rating 5 and the
        // typed comment.
        assertTrue(Backend.server.table("orders").contains("\"companyReview\":{\"rating\":5,\"message\":\"Fresh rolls\"}"))
    }

    @Test
    fun phoneSignInKeepsTheProfileUntilLogout() {
        val main = launchApp().apply { reachCompanies(); signIn() }
        main.openMenu("Profile")
        val profile = main.waitForScreen(R.id.profileFragment).requireView()
        main.waitForText("Olena")
        // The phone input is a compound view, and its editable field is the child with
        // R.id.edit_text.
        val phone = profile.shown(R.id.input_phone).single().findViewById<EditText>(R.id.edit_text)
        assertEquals("+38 (050) 111-22-33", phone.text.toString())
        assertFalse("a signed-in user's phone is fixed", phone.isEnabled)
        // A name being typed stays while the app loses the screen and gets it back.
        profile.type(R.id.input_name, "Olena K")
        // The activity is paused and resumed, and the half-typed name must survive it.
        appController.pause().resume()
        assertEquals("Olena K", (profile.shown(R.id.input_name).single() as DotsEditText).text)
        // The toolbar's end button on the profile logs out once the dialog is confirmed. The
        // notifications screen then shows the signed-out text, which proves the session was
        // dropped.
        main.tap(R.id.btn_toolbar_end)
        main.tapText("Confirm", dialogView)
        main.waitForScreen(R.id.mainCompanyFragment)
        main.openMenu("Notifications")
        main.waitForText("You are not signed in")
    }

    @Test
    fun phoneSheetClosesWhenTheSystemRecreatesTheProfile() {
        // askForSignInCode leaves the SMS-code sheet open when the activity is recreated.
        launchApp().apply { reachCompanies(); askForSignInCode() }
        appController.recreate()
        appController.get().waitForScreen(R.id.profileFragment)
        // The comparison with != true passes both when no dialog exists and when the latest one is
        // hidden.
        waitUntil("the sheet closed") { ShadowDialog.getLatestDialog()?.isShowing != true }
    }

    @Test
    fun savedAddressesAreAddedEditedAndDeleted() {
        val main = launchApp().apply { reachCompanies(); signIn() }
        main.openMenu("Addresses")
        main.waitForText("Home")
        main.tapText("Add")
        // mapOf keeps insertion order, so the fields are typed from street to title.
        val add = main.waitForScreen(R.id.addressEditFragment).requireView()
        mapOf(R.id.inputStreet to "Volodymyrska", R.id.inputHouse to "10", R.id.inputFlat to "7",
            R.id.inputStage to "3", R.id.inputTitle to "Work").forEach { (id, text) -> add.type(id, text) }
        main.tapText("Save address")
        main.waitForScreen(R.id.addressListFragment)
        main.waitForText("Work")
        main.tapText("Work")
        main.waitForScreen(R.id.addressEditFragment).requireView().type(R.id.inputTitle, "Office")
        main.tapText("Save address")
        main.waitForScreen(R.id.addressListFragment)
        main.waitForText("Office")
        main.tapText("Office")
        main.waitForScreen(R.id.addressEditFragment)
        // On an existing address the toolbar's end button deletes it, after the dialog confirms.
        main.tap(R.id.btn_toolbar_end)
        main.tapText("Delete", dialogView)
        main.waitForScreen(R.id.addressListFragment)
        // The seeded address has to stay while the edited one is gone.
        waitUntil("the address gone") { "Home" in main.texts() && "Office" !in main.texts() }
    }

    @Test
    fun notificationsListTheUsersMessages() {
        val main = launchApp().apply { reachCompanies(); signIn() }
        main.openMenu("Notifications")
        main.waitForText("Welcome")
        assertTrue(main.texts().toString(), "120 UAH of cashback are yours" in main.texts())
    }

    @Test
    fun cashbackShowsTheBalanceAndItsHistory() {
        val main = launchApp().apply { reachCompanies(); signIn() }
        main.openMenu("Cashback")
        main.waitForText("Welcome bonus")
        assertTrue(main.texts().toString(), main.texts().containsAll(listOf("120.00", "+120.00", "5% of the order")))
    }

    @Test
    fun settingsSwitchTheThemeAndTheLanguage() {
        val main = launchApp().apply { reachCompanies() }
        main.openMenu("Settings")
        main.waitForScreen(R.id.settingsFragment)
        // The dark theme applies at once, and the check reads the background colour of the
        // activity container.
        main.tapText("Dark")
        val background = main.findViewById<View>(R.id.activity_container).background as ColorDrawable
        assertEquals(Color.parseColor("#121212"), background.color)
        main.tapText("English")
        // The touch lands below the chosen item, so the selection moves one step down from
        // English. The next check expects the Ukrainian name to show.
        touchNextPickerItem("the language picker")
        main.tapText("Choose", dialogView)
        main.waitForText("Українська")
        // The language is saved while the progress view is visible, so the test waits for it to go
        // before checking for error dialogs.
        waitUntil("the language saved") { main.findViewById<View>(R.id.progress).visibility != View.VISIBLE }
        assertTrue("no error " + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView.shownTexts() }, ShadowDialog.getShownDialogs().none { it.isShowing && it is BaseDialogFragment })
    }

    @Test
    fun appUpdateIsForcedOnceTheApiNoLongerServesTheAppsVersion() {
        val main = launchApp().apply { reachCompanies() }
        // Soft update: the store (a stand-in here) offers no new version, so no popup.
        assertTrue(ShadowDialog.getShownDialogs().none { "Update available" in it.window!!.decorView.shownTexts() })
        // The queue is emptied so the next peek sees only an activity started by the tap below.
        forgetStartedActivities()
        // From here on the backend requires API version 3.0.0. The requests that follow the next
        // tap are answered as from an unsupported app, and the app starts ForceUpdateActivity.
        Backend.server.requireApiVersion("3.0.0")
        main.tapText("Burger Hub")
        waitUntil("the force-update screen") { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ForceUpdateActivity::class.java.name, started.component!!.className)
        // The update screen is built from the intent the app sent, so the check covers what that
        // intent actually opens.
        val update = Robolectric.buildActivity(ForceUpdateActivity::class.java, started).setup().get()
        assertTrue(update.window.decorView.shownTexts().containsAll(listOf("Update available", "Update")))
    }

    @Test
    fun supportCallsTheCitysPhoneAndAboutOpensTheTerms() {
        val main = launchApp().apply { reachCompanies() }
        main.openMenu("Support")
        main.waitForText("380441234567")
        // The queue is emptied so the next started activity is the dialer intent for the city's
        // phone.
        forgetStartedActivities()
        main.tapText("Call")
        assertEquals("tel:380441234567", shadowOf(app).nextStartedActivity.data.toString())
        main.tap(R.id.btn_back)
        main.waitForScreen(R.id.mainCompanyFragment)
        main.openMenu("About")
        main.tapText("Terms of use")
        waitUntil("the terms opened") { shadowOf(app).peekNextStartedActivity() != null }
        val terms = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, terms.action)
        // The terms URL is the api.url system property followed by the English rules page.
        assertEquals("${System.getProperty("api.url")}pages/rules-en.html", terms.data.toString())
    }

    /** In a city with the support chat (Lviv): Support opens the backend's chat page as the signed-in user. */
    @Test
    fun supportOpensTheChatAsTheSignedInUserWhereTheCityHasOne() {
        val main = launchApp()
        // The location is set before the intro so the map finds the centre of Lviv. The finally
        // block clears it even when a step fails, so later tests do not inherit it.
        setLocation(LVIV_LAT, LVIV_LNG)
        try {
            main.passIntro()
            main.confirmLvivCentre()
        } finally {
            clearLocation()
        }
        main.signIn()
        main.openMenu("Support")
        val support = main.waitForScreen(R.id.supportFragment).requireView()
        waitUntil("the chat") { support.shown(R.id.web_view).size == 1 }
        val chat = support.shown(R.id.web_view).single() as WebView
        waitUntil("the chat page") { shadowOf(chat).lastLoadedUrl != null }
        assertEquals("${System.getProperty("api.url")}chat", shadowOf(chat).lastLoadedUrl)
        // The test fetches the chat URL itself with the same extra headers the WebView sent. The
        // backend then sees the signed-in user, and its page greets the user by name.
        val page = URL(shadowOf(chat).lastLoadedUrl).openConnection()
            .apply { shadowOf(chat).lastAdditionalHttpHeaders.forEach { (name, value) -> setRequestProperty(name, value) } }
            .getInputStream().reader().readText()
        assertTrue(page, "Hello, Olena!" in page)
    }

    @Test
    fun pushMessageShowsANotificationThatOpensTheNotifications() {
        // This is the data of the push message: its title, its text, and the flag "1" for showing
        // it while the app is active.
        val message = Intent().putExtras(bundleOf("title" to "Order #1001", "message" to "Your order is on its way",
            "showMessageNotificationInActiveApp" to "1"))
        // Gives the device a fixed ANDROID_ID before the service runs.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // startCommand delivers the message intent to the running service.
        Robolectric.buildService(FcmMessagingService::class.java, message).create().startCommand(0, 1)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Order #1001", shadowOf(shown).contentTitle)
        assertEquals("Your order is on its way", shadowOf(shown).contentText)
        // The saved intent inside the notification's PendingIntent is used to launch MainActivity,
        // which must open the notifications screen.
        val opened = Robolectric.buildActivity(MainActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup().get()
        opened.waitForScreen(R.id.notificationsFragment)
    }
}
