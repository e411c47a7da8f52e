/*
 * Click callback that opens the fragment's item bottom sheet with the grid item's id and count.
 */
package live.dots.ui.companies.details

import live.dots.ui.models.item.GridItemModel

internal class CompanyDetailsGridItemAction(
  private val fragment: CompanyDetailsFragment,
  private val model: GridItemModel
) : () -> Unit {
  override fun invoke() {
    fragment.showItemBottomSheetFragment(model.id, model.count)
  }
}
