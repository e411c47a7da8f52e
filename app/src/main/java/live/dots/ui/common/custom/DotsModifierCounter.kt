/*
 * Shows a modifier count, formatted through the text_counter string, between add and delete
 * buttons whose taps step it by one between 0 and 99. Each accepted tap vibrates and passes the
 * new count to the callback set by setOnButtonClick. The count setter refreshes the label and
 * tints the add button grey at the maximum and in the primary color otherwise.
 */
package live.dots.ui.common.custom

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import live.dots.R
import live.dots.utils.vibrate
import live.dots.utils.helpers.AppThemeHelper

@AndroidEntryPoint(ConstraintLayout::class)
class DotsModifierCounter(context: Context, attrs: AttributeSet?) : Hilt_DotsModifierCounter(context, attrs) {

    private val MAX_COUNT_VALUE = 99
    private val MIN_COUNT_VALUE = 0

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    /**
     * The initializer writes the backing field directly, so neither the setter nor updateView runs
     * during construction; init sets the label itself instead.
     */
    var count = 1
        set(value) {
            field = value
            updateView()
        }

    private var onButtonClick: ((Int) -> Unit)? = null

    fun setOnButtonClick(block: (Int) -> Unit) {
        onButtonClick = block
    }

    init {
        inflate(context, R.layout.layout_counter_modifiers, this)

        findViewById<ImageView>(R.id.bg_item_add).setColorFilter(appThemeHelper.getPrimaryColor())
        findViewById<ImageView>(R.id.img_delete_item).imageTintList =
            ColorStateList.valueOf(appThemeHelper.getLightGreyColor())

        findViewById<DotsTextView>(R.id.text_count).text = context.getString(R.string.text_counter, count)

        findViewById<ConstraintLayout>(R.id.add_item).setOnClickListener {
            // At 99 the tap is ignored, with no change, vibration or callback.
            if (count == MAX_COUNT_VALUE) return@setOnClickListener
            count++
            updateView()
            context.vibrate()
            onButtonClick?.invoke(count)
        }

        findViewById<ConstraintLayout>(R.id.delete_item).setOnClickListener {
            // At 0 the tap is ignored, so these buttons never hand the callback a negative count.
            if (count == MIN_COUNT_VALUE) return@setOnClickListener
            count--
            updateView()
            context.vibrate()
            onButtonClick?.invoke(count)
        }
    }

    private fun updateView() {
        findViewById<DotsTextView>(R.id.text_count).text = context.getString(R.string.text_counter, count)

        // Greying the add button at 99 shows that it has no effect there; the delete icon keeps
        // the tint set in init.
        val itemAddColor = if (count == MAX_COUNT_VALUE) appThemeHelper.getLightGreyColor()
        else appThemeHelper.getPrimaryColor()

        findViewById<ImageView>(R.id.bg_item_add).setColorFilter(itemAddColor)
    }
}
