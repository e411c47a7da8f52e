package live.dots.ui.models.company

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

import live.dots.model.company.CategoryItem
import live.dots.ui.models.filters.FiltersCompositeModel
import live.dots.ui.models.item.BaseItemModel
import live.dots.ui.models.item.GridItemModel
import live.dots.ui.models.item.ItemModel

class CategoryItemModel(category: CategoryItem) : ViewModel, FiltersCompositeModel.FilterModel {
    var id: String = category.id
    val name: String = category.name
    /**
     * A displayType of 1 gives ItemModel and any other value gives GridItemModel. The items are
     * built only once, so changing displayType later does not rebuild them.
     */
    var items: List<BaseItemModel> =
            category.items.map { if (category.displayType == 1) ItemModel(it) else GridItemModel(it) }
    var displayType = category.displayType

    override var isSelected = category.isSelected
}
