/*
 * Adds text-view extensions: reading EditText text without null, switching a filter chip between
 * its selected and unselected look, shortening long messages behind an expand control, building a
 * two-colour cart line, and giving a view a rounded Material shape background.
 */
package live.dots.utils.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import live.dots.R
import live.dots.ui.common.custom.DotsTextView
import live.dots.utils.Constants.LIMIT_SHORT_MESSAGE
import live.dots.utils.getDp

val EditText.value: String
    get() = text?.toString() ?: ""

fun TextView.setSelected(context: Context) {
    background = ContextCompat.getDrawable(context, R.drawable.bg_selected_filter)
    setTextColor(ContextCompat.getColor(context, R.color.white))
    // Both selection states set the same padding, 16 through getDp on the left and right and zero
    // on the top and bottom, so switching states does not shift the text.
    setPadding(getDp(16), 0, getDp(16), 0)
}

fun TextView.setUnselected(context: Context) {
    background = ContextCompat.getDrawable(context, R.drawable.bg_filter)
    setTextColor(ContextCompat.getColor(context, R.color.black))
    setPadding(getDp(16), 0, getDp(16), 0)
}

fun setMessage(message: String, isFullMessage: Boolean, layoutExpand: DotsTextView): String {
    // A 250-character message that is not marked full returns its first 196 characters plus "..."
    // and shows layoutExpand; a message of exactly 200 characters stays whole and hides it.
    return if (message.length > LIMIT_SHORT_MESSAGE && !isFullMessage) {
        layoutExpand.visibility = View.VISIBLE
        message.substring(0, LIMIT_SHORT_MESSAGE - 4) + "..."
    } else {
        layoutExpand.visibility = View.GONE
        message
    }
}

fun TextView.createCartItemTitle(context: Context, itemsCount: Int, title: String, primaryColor: Int, textColor: Int) {
    val itemTitle = context.getString(R.string.cart_item, title)
    val output = "$itemsCount $itemTitle"
    val spannable = SpannableString(output)

    val colorTitle: Int

    // paintFlags persist on the view, so the strike-through is set when there are zero items and
    // cleared in every other case.
    if (itemsCount == 0) {
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        colorTitle = textColor
    } else {
        paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        colorTitle = primaryColor
    }

    spannable.setSpan(
        ForegroundColorSpan(colorTitle),
        0, "$itemsCount ".length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    spannable.setSpan(
        ForegroundColorSpan(textColor),
        "$itemsCount ".length,
        ("$itemsCount ".length + itemTitle.length),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    text = spannable
}

fun TextView.setRoundedCornerRadius(backgroundColor: Int, strokeColor: Int? = null, radius: Int = 16) {
    val cornerRadius = getDp(radius).toFloat()
    val shapeAppearanceModel = ShapeAppearanceModel()
        .toBuilder()
        .setAllCorners(CornerFamily.ROUNDED, cornerRadius)
        .build()
    val shaperDrawable = MaterialShapeDrawable(shapeAppearanceModel)
    shaperDrawable.fillColor = ColorStateList.valueOf(backgroundColor)
    if (strokeColor != null) {
        shaperDrawable.strokeColor = ColorStateList.valueOf(strokeColor)
        // The stroke width is 2 raw pixels and is applied only when a stroke colour is given.
        shaperDrawable.strokeWidth = 2f
    }
    ViewCompat.setBackground(this, shaperDrawable)
}

fun TextView.setRoundedToolbar(color: Int) {
    val cornerRadius = getDp(25).toFloat()
    val shapeAppearanceModel = ShapeAppearanceModel()
        .toBuilder()
        .setAllCorners(CornerFamily.ROUNDED, cornerRadius)
        .build()
    val shaperDrawable = MaterialShapeDrawable(shapeAppearanceModel)
    shaperDrawable.fillColor = ColorStateList.valueOf(color)
    ViewCompat.setBackground(this, shaperDrawable)
}
