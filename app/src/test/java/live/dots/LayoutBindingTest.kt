/*
 * Inflates every view binding class kept in the source tree inside a Robolectric MainActivity.
 */
package live.dots

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import java.io.File
import live.dots.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class LayoutBindingTest {

    /** Each committed binding class inflates its layout and finds every view it binds, with its type. */
    @Test
    fun everyCommittedBindingBindsItsLayout() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val inflater = LayoutInflater.from(activity)
        // Class names come from the file names in that directory, read relative to the working
        // directory, which must therefore be the module root.
        val names = File("src/main/java/live/dots/databinding").list()!!.map { it.removeSuffix(".java") }
        // Adding or removing a binding file changes this count and fails the test until the number
        // is updated.
        assertEquals(99, names.size)
        for (name in names) {
            val binding = Class.forName("live.dots.databinding.$name")
            // Picks the inflate overload that takes a parent. args keeps as many of inflater,
            // parent and false as that overload declares.
            val inflate = binding.methods.first { it.name == "inflate" && it.parameterTypes.size > 1 }
            val args = listOf(inflater, FrameLayout(activity), false).take(inflate.parameterTypes.size)
            // The binding's name is the failure message.
            assertEquals(name, binding, (inflate.invoke(null, *args.toTypedArray()) as ViewBinding).javaClass)
        }
    }
}
