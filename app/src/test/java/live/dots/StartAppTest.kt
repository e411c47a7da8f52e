package live.dots

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: opens the app as a user does, follows its own routing from the splash to the first
 * screen, prints what that screen shows and saves a screenshot under target/screenshots.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {
    @Test
    fun firstLaunchLeadsFromTheSplashToTheWelcomeScreen() {
        val app = launchApp()
        val screen = app.waitForScreen(R.id.introFragment)
        waitUntil("the welcome texts") { app.window.decorView.shownTexts().isNotEmpty() }
        val texts = app.window.decorView.shownTexts()
        println("First screen: ${screen.javaClass.simpleName}")
        texts.forEach { println("  $it") }
        println("Screenshot: ${app.screenshot("start").absolutePath}")
        assertEquals(R.id.introFragment, app.navController.currentDestination?.id)
        assertTrue(texts.toString(), "Food from the best places" in texts)
    }
}
