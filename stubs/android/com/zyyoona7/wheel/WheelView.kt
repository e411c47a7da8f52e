// Replacement for WheelView (com.zyyoona7, not on Maven Central): a wheel picker of strings. The
// selected item sits between the dividers; dragging turns the wheel, and on release it settles on
// the nearest item (a tap on another row turns to that row) and reports it to the listener.
package com.zyyoona7.wheel

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * The attributes reach only View: the library's wv_ layout settings are not read here, so every
 * option must be set through the setters.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    fun interface OnItemSelectedListener {
        fun onItemSelected(wheelView: WheelView, data: Any?, position: Int)
    }

    var onItemSelectedListener: OnItemSelectedListener? = null

    private var items: List<String> = emptyList()
    private var selected = 0
    /** Wheel position in items: equals [selected] at rest. */
    private var scroll = 0f
    private var textSizePx = unit(TypedValue.COMPLEX_UNIT_SP, 16f)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val dividerPaint = Paint().apply { color = Color.LTGRAY; strokeWidth = unit(TypedValue.COMPLEX_UNIT_DIP, 1f) }
    @ColorInt private var selectedColor = Color.BLACK
    @ColorInt private val normalColor = Color.GRAY
    private var visibleItems = 5
    private var showDivider = false
    private var curved = false
    private var refractRatio = 1f
    private var downY = 0f
    private var lastY = 0f
    private var dragging = false
    private var animator: ValueAnimator? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val itemHeight get() = textSizePx * 2

    fun setData(data: List<String>) {
        items = data
        setSelectedItemPosition(selected)
        requestLayout()
    }

    fun setSelectedItemPosition(position: Int) {
        animator?.cancel()
        selected = position.coerceIn(0, (items.size - 1).coerceAtLeast(0))
        scroll = selected.toFloat()
        invalidate()
    }

    fun setTextSize(size: Float, isSp: Boolean) {
        textSizePx = if (isSp) unit(TypedValue.COMPLEX_UNIT_SP, size) else size
        requestLayout()
        invalidate()
    }

    fun setDividerColorRes(@ColorRes colorRes: Int) {
        dividerPaint.color = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    fun setSelectedItemTextColor(@ColorInt color: Int) {
        selectedColor = color
        invalidate()
    }

    fun setDividerHeight(height: Float, isDp: Boolean) {
        dividerPaint.strokeWidth = if (isDp) unit(TypedValue.COMPLEX_UNIT_DIP, height) else height
        invalidate()
    }

    /** Text size of the other items relative to the selected one. */
    fun setRefractRatio(ratio: Float) {
        refractRatio = ratio
        invalidate()
    }

    /** Draws the items on a turning drum instead of a flat list. */
    fun setCurved(isCurved: Boolean) {
        curved = isCurved
        invalidate()
    }

    /**
     * The count is kept as given, even when it is even. The library turns an even count into the
     * next odd one so that one item sits in the middle.
     */
    fun setVisibleItems(count: Int) {
        visibleItems = count
        requestLayout()
        invalidate()
    }

    fun setShowDivider(show: Boolean) {
        showDivider = show
        invalidate()
    }

    private fun unit(unit: Int, value: Float) = TypedValue.applyDimension(unit, value, resources.displayMetrics)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        textPaint.textSize = textSizePx
        val textWidth = items.maxOfOrNull { textPaint.measureText(it) } ?: 0f
        setMeasuredDimension(
            resolveSize(textWidth.toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((itemHeight * visibleItems).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val centerX = width / 2f
        val centerY = height / 2f
        if (showDivider) {
            canvas.drawLine(0f, centerY - itemHeight / 2, width.toFloat(), centerY - itemHeight / 2, dividerPaint)
            canvas.drawLine(0f, centerY + itemHeight / 2, width.toFloat(), centerY + itemHeight / 2, dividerPaint)
        }
        val radius = itemHeight * visibleItems / 2
        for ((i, item) in items.withIndex()) {
            val distance = i - scroll
            if (abs(distance) > visibleItems / 2f + 1) continue
            var y = centerY + distance * itemHeight
            var scaleY = 1f
            if (curved) {
                val angle = distance * itemHeight / radius
                if (abs(angle) >= PI / 2) continue
                y = centerY + radius * sin(angle)
                scaleY = cos(angle)
            }
            val isSelected = abs(distance) < 0.5f
            textPaint.color = if (isSelected) selectedColor else normalColor
            textPaint.textSize = if (isSelected) textSizePx else textSizePx * refractRatio
            canvas.save()
            canvas.scale(1f, scaleY, centerX, y)
            canvas.drawText(item, centerX, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
            canvas.restore()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (items.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                animator?.cancel()
                downY = event.y
                lastY = event.y
                dragging = false
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                if (abs(event.y - downY) > touchSlop) dragging = true
                if (dragging) {
                    scroll = (scroll - (event.y - lastY) / itemHeight).coerceIn(0f, items.size - 1f)
                    invalidate()
                }
                lastY = event.y
            }
            // On release the wheel settles straight on a row with a short animation. There is no
            // fling that carries on at the finger's speed, as the library has.
            MotionEvent.ACTION_UP -> settle(
                if (dragging) scroll.roundToInt()
                else scroll.roundToInt() + ((event.y - height / 2f) / itemHeight).roundToInt()
            )
            MotionEvent.ACTION_CANCEL -> settle(scroll.roundToInt())
        }
        return true
    }

    private fun settle(position: Int) {
        val target = position.coerceIn(0, items.size - 1)
        if (target != selected) {
            selected = target
            onItemSelectedListener?.onItemSelected(this, items[target], target)
        }
        animator = ValueAnimator.ofFloat(scroll, target.toFloat()).apply {
            duration = 150
            addUpdateListener {
                scroll = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }
}
