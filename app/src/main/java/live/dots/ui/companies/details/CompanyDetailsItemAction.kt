/*
 * Does the same as the grid callback, but takes the id and count from an ItemModel.
 */
package live.dots.ui.companies.details

import live.dots.ui.models.item.ItemModel

internal class CompanyDetailsItemAction(
  private val fragment: CompanyDetailsFragment,
  private val model: ItemModel
) : () -> Unit {
  override fun invoke() {
    fragment.showItemBottomSheetFragment(model.id, model.count)
  }
}
