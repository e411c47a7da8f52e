/*
 * Starts a smooth scroll to position through a CenterSmoothScroller whose vertical and horizontal
 * snap preferences both return snapMode, which is SNAP_TO_ANY by default. If there is no layout
 * manager, the safe call skips the scroll.
 */
package live.dots.utils.extensions

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import live.dots.ui.common.CenterSmoothScroller

fun RecyclerView.smoothSnapToPosition(
    context: Context,
    position: Int,
    snapMode: Int = LinearSmoothScroller.SNAP_TO_ANY
) {
    val smoothScroller: RecyclerView.SmoothScroller =
        object : CenterSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return snapMode
            }

            override fun getHorizontalSnapPreference(): Int {
                return snapMode
            }
        }
    smoothScroller.targetPosition = position
    layoutManager?.startSmoothScroll(smoothScroller)
}
