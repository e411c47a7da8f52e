/*
 * A list row for one nutrient, holding its title and value100.
 */
package live.dots.ui.models.item

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import live.dots.model.item.Nutrient

class NutrientModel(nutrient: Nutrient) : ViewModel {
    val title = nutrient.title
    val value100 = nutrient.value100
}
