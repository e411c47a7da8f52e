// Replacement for pin-edittext-field's LinePinField (com.poovam, not on Maven Central): an
// EditText drawn as one underlined field per character (as many as the layout's maxLength, else
// 4). Lines of filled fields and of the next one to fill take the highlight colour, the others the
// field colour.
package com.poovam.pinedittextfield

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.InputFilter
import android.text.TextPaint
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatEditText

class LinePinField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 2 * resources.displayMetrics.density }
    private val textPaint = TextPaint()
    @ColorInt private var fieldColor = Color.GRAY
    @ColorInt private var highlightColor = Color.BLACK

    init {
        isCursorVisible = false
    }

    /** A line field fills no field background, so this colour shows nowhere. */
    fun setFieldBgColor(@ColorInt color: Int) {}

    fun setFieldColor(@ColorInt color: Int) {
        fieldColor = color
        invalidate()
    }

    fun setHighlightPaintColor(@ColorInt color: Int) {
        highlightColor = color
        invalidate()
    }

    private val fieldCount
        get() = filters.filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max ?: 4

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val end = text?.length ?: 0
        if (selStart != end || selEnd != end) setSelection(end) else super.onSelectionChanged(selStart, selEnd)
    }

    /** Draws the fields instead of the plain text (the background is drawn before). */
    override fun onDraw(canvas: Canvas) {
        val content = text?.toString().orEmpty()
        val width = (width - paddingLeft - paddingRight).toFloat() / fieldCount
        val gap = width / 8
        val bottom = (height - paddingBottom).toFloat()
        textPaint.set(paint)
        textPaint.color = currentTextColor
        textPaint.textAlign = Paint.Align.CENTER
        val baseline = bottom - linePaint.strokeWidth * 2 - textPaint.descent()
        for (i in 0 until fieldCount) {
            val left = paddingLeft + i * width + gap
            val right = paddingLeft + (i + 1) * width - gap
            linePaint.color = if (i <= content.length) highlightColor else fieldColor
            canvas.drawLine(left, bottom, right, bottom, linePaint)
            if (i < content.length) canvas.drawText(content, i, i + 1, (left + right) / 2, baseline, textPaint)
        }
    }
}
