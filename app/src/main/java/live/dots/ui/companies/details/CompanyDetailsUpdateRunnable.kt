/*
 * Runnable that defers a call to CompanyDetailsFragment.updateDetails. It captures the grid item,
 * its target views, the title and subtitle strings and the layout at construction. Each captured
 * value is passed through unchanged and in the same order.
 */
package live.dots.ui.companies.details

import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import live.dots.ui.models.item.GridItemModel

class CompanyDetailsUpdateRunnable(
  private val model: GridItemModel,
  private val titleView: TextView,
  private val subtitleView: TextView,
  private val priceView: TextView,
  private val title: String,
  private val subtitle: String,
  private val layout: CoordinatorLayout,
  private val badgeView: TextView,
  private val countView: TextView,
  private val infoView: TextView
) : Runnable {

  override fun run() {
    CompanyDetailsFragment.updateDetails(
      model,
      titleView,
      subtitleView,
      priceView,
      title,
      subtitle,
      layout,
      badgeView,
      countView,
      infoView
    )
  }
}
