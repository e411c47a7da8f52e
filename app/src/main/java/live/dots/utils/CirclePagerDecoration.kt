/*
 * Draws page-indicator dots over a RecyclerView: one inactive circle for each adapter item, evenly
 * spaced and centred horizontally near the bottom edge, and then a circle in the active colour
 * over the dot of the first visible item. onDrawOver works out the shared start X and Y and calls
 * the two draw helpers in order. Both helpers reuse one Paint and set its colour before drawing.
 */
package live.dots.utils

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CirclePagerDecoration(
    private val showLastElement: Boolean = true,
    private val colorActive: Int,
    private val colorInactive: Int
) : RecyclerView.ItemDecoration() {

    private val indicatorHeight = (DP * 16).toInt()
    private val itemRadius = 4 * DP
    private val indicatorItemPadding = 8 * DP
    private val itemWidth = indicatorItemPadding + 8

    private val paint = Paint()

    init {
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val itemCount = parent.adapter!!.itemCount

        if (itemCount <= 1) {
            return
        }

        // center horizontally, calculate width and subtract half from center
        val indicatorTotalWidth = (itemWidth + 16) * (itemCount - 1)
        // The total spans from the first centre to the last, so the dots stay centred. For
        // example, 3 items in a 1080 px view with 40 px spacing give a total of 80, a start of
        // 500, and centres at 500, 540 and 580.
        val indicatorStartX = (parent.width - indicatorTotalWidth) / 2F

        // place above the bottom edge
        val indicatorPosY = (parent.height - indicatorHeight - 16).toFloat()

        // The parent must use a LinearLayoutManager or a subclass of it, or this cast throws.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val activePosition = layoutManager.findFirstVisibleItemPosition()

        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        // the third page hides the indicators when the last element is not shown
        if (!showLastElement) {
            if (activePosition == 2) {
                return
            }
        }

        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount)
        // The active circle is drawn after the inactive row so that it covers the inactive circle
        // at the same centre.
        drawHighlights(c, indicatorStartX, indicatorPosY, activePosition)
    }

    private fun drawInactiveIndicators(
        c: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        itemCount: Int
    ) {
        paint.color = colorInactive

        var start = indicatorStartX
        for (i in 0 until itemCount) {
            c.drawCircle(start, indicatorPosY, itemWidth / 3, paint)
            start += itemWidth + 16
        }
    }

    private fun drawHighlights(
        c: Canvas,
        indicatorStartX: Float,
        indicatorPosY: Float,
        highlightPosition: Int
    ) {
        paint.color = colorActive

        val highlightStart = indicatorStartX + (16 + itemWidth) * highlightPosition
        c.drawCircle(highlightStart, indicatorPosY, itemWidth / 3, paint)
    }

    companion object {
        private val DP = Resources.getSystem().displayMetrics.density
    }
}
