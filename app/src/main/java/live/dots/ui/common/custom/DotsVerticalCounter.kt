/*
 * A ConstraintLayout that inflates a vertical add/delete counter with colors from AppThemeHelper,
 * passes taps on its two areas to onAddClick and onDeleteClick, and vibrates after each tap.
 */
package live.dots.ui.common.custom

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.ImageView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import live.dots.R
import live.dots.utils.extensions.clickWithThrottle
import live.dots.utils.helpers.AppThemeHelper
import live.dots.utils.vibrate

@AndroidEntryPoint(ConstraintLayout::class)
class DotsVerticalCounter(
    context: Context,
    attrs: AttributeSet?
) : Hilt_DotsVerticalCounter(context, attrs) {

    /**
     * Either callback may stay null; a tap on that area then only vibrates.
     */
    var onAddClick: (() -> Unit)? = null
    var onDeleteClick: (() -> Unit)? = null

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    init {
        inflate(context, R.layout.layout_vertical_counter, this)
        val bg = findViewById<ImageView>(R.id.bg_item_add)
        // The add background is colored through a color filter, while the delete icon gets a tint
        // list.
        bg.setColorFilter(appThemeHelper.getPrimaryColor())
        val img = findViewById<ImageView>(R.id.img_delete_item)
        img.imageTintList = ColorStateList.valueOf(appThemeHelper.getLightGreyColor())

        val add = findViewById<ConstraintLayout>(R.id.add_item)
        add.setOnClickListener {
            this@DotsVerticalCounter.onAddClick?.invoke()
            context.vibrate()
        }

        val del = findViewById<ConstraintLayout>(R.id.delete_item)
        // Delete goes through clickWithThrottle while add uses a plain listener, so only the
        // delete area is throttled.
        del.clickWithThrottle {
            this@DotsVerticalCounter.onDeleteClick?.invoke()
            context.vibrate()
        }
    }

    fun showDeleteButton() {
        val del = findViewById<ConstraintLayout>(R.id.delete_item)
        del.visibility = View.VISIBLE
    }

    fun hideDeleteButton() {
        val del = findViewById<ConstraintLayout>(R.id.delete_item)
        // INVISIBLE keeps the delete area's space, so the rest of the layout does not shift when
        // it is hidden.
        del.visibility = View.INVISIBLE
    }
}
