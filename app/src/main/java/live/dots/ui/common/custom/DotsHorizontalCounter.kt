/*
 * Shows a quantity between a minus and a plus button and keeps it in a public MutableStateFlow, so
 * other code can collect changes or read the value through getCountValue. Each tap changes the
 * value by one, refreshes the label and vibrates; setCount replaces the value from outside. The
 * container gets rounded corners and theme colors once, at construction.
 */
package live.dots.ui.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

import live.dots.R
import live.dots.utils.vibrate
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.helpers.AppThemeHelper

@AndroidEntryPoint(ConstraintLayout::class)
class DotsHorizontalCounter(context: Context, attrs: AttributeSet?) : Hilt_DotsHorizontalCounter(context, attrs),
    View.OnClickListener {

    /**
     * Starts at 1, which is also the floor the minus button enforces.
     */
    val count = MutableStateFlow<Int>(1)

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    init {
        inflate(context, R.layout.layout_counter, this)

        findViewById<DotsImageView>(R.id.btn_delete).setOnClickListener(this)
        findViewById<DotsImageView>(R.id.btn_add).setOnClickListener(this)

        findViewById<DotsTextView>(R.id.text_count).text = count.value.toString()

        findViewById<CoordinatorLayout>(R.id.container_counter).setRoundedCorners(
            backgroundColor = appThemeHelper.getBlockColor(),
            strokeColor = appThemeHelper.getLightGreyColor(),
            strokeWidth = 2.5f,
            radius = 10
        )
    }

    fun getCountValue(): Int = count.value

    override fun onClick(v: View?) {
        when (v?.id) {
            // Increments have no upper bound in this view.
            live.dots.jacksburders.R.id.btn_add -> {
                count.value += 1
                updateView()
                context.vibrate()
            }
            live.dots.jacksburders.R.id.btn_delete -> {
                // At 1 the tap returns early, so the value cannot be lowered below one this way
                // and the device does not vibrate.
                if (count.value == 1) return

                count.value -= 1
                updateView()
                context.vibrate()
            }
        }
    }

    fun setCount(count: Int?) {
        // A null count falls back to 1, the same value the counter starts with.
        this.count.value = count ?: 1
        updateView()
    }

    /**
     * Only the enabled state of both buttons changes; the count and label are left as they are.
     */
    fun setButtonsEnabled(isEnabled: Boolean) {
        findViewById<DotsImageView>(R.id.btn_delete).isEnabled = isEnabled
        findViewById<DotsImageView>(R.id.btn_add).isEnabled = isEnabled
    }

    private fun updateView() {
        findViewById<DotsTextView>(R.id.text_count).text = count.value.toString()
    }
}
