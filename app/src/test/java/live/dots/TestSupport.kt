package live.dots

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import java.io.File
import java.time.Duration
import java.lang.reflect.Method
import live.dots.server.Backend
import live.dots.ui.main.MainActivity
import live.dots.utils.helpers.LanguageHelper
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Runs each test under Robolectric with a fresh backend replacement (stubs/server) on free localhost ports, started
 * before the app is created, since the app reads the backend's address once, when it starts. Every Robolectric test
 * runs with it: Robolectric may reuse one test class's sandbox for another whatever packages they keep out of it.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("live.dots.server").build()

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        Backend.restart()
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}

/** Runs the main looper (and its clock) until [done] holds: the app's calls to the backend run on other threads. */
fun waitUntil(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        check(System.currentTimeMillis() < end) {
            "timed out waiting for $what; the last dialog shows ${ShadowDialog.getLatestDialog()?.window?.decorView?.shownTexts()}"
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Opens the app as a user does, on a device that has its id (Robolectric's has none), as a fresh process: Robolectric
 * keeps static state between tests, such as LocalBroadcastManager with the receivers of the last test's screens and
 * the language the app chose.
 */
fun launchApp(): MainActivity {
    LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    LanguageHelper::class.java.getDeclaredField("locale").apply { isAccessible = true }.set(null, null)
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    return Robolectric.buildActivity(MainActivity::class.java).setup().also { appController = it }.get()
}

/** The controller of the activity [launchApp] opened last: recreates it as the system does on a configuration change. */
lateinit var appController: ActivityController<MainActivity>

val MainActivity.navHost get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
val MainActivity.navController: NavController get() = navHost.navController
val MainActivity.screen: Fragment? get() = navHost.childFragmentManager.primaryNavigationFragment

/** Waits until the app shows the destination [id] and returns its fragment. */
fun MainActivity.waitForScreen(id: Int): Fragment {
    waitUntil("screen ${resources.getResourceEntryName(id)}") { navController.currentDestination?.id == id && screen?.view != null }
    return screen!!
}

/** The texts a user sees under this view, in layout order. */
fun View.shownTexts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString()).filter { it.isNotBlank() }
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}

/** Draws the activity's window into target/screenshots/NAME.png (needs @GraphicsMode(NATIVE)). */
fun MainActivity.screenshot(name: String): File {
    val root = window.decorView
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    return File("target/screenshots/$name.png").apply {
        parentFile!!.mkdirs()
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
