/*
 * Callback that hides the image container and rounds the bottom info container's corners. The fill
 * is the theme's block color, read from the fragment each time the callback is invoked.
 */
package live.dots.ui.companies.details

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import live.dots.utils.extensions.setRoundedCorners

internal class CompanyDetailsSmallItemAction(
  private val imageContainerView: FrameLayout,
  private val bottomInfoContainer: ConstraintLayout,
  private val fragment: CompanyDetailsFragment
) : () -> Unit {
  override fun invoke() {
    imageContainerView.visibility = View.GONE
    bottomInfoContainer.setRoundedCorners(fragment.appThemeHelper.blockColor)
  }
}
