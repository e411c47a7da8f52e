package live.dots.ui.models.company

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

import live.dots.model.company.CategoryItem
import live.dots.ui.models.filters.FiltersCompositeModel
import live.dots.ui.models.item.BaseItemModel
import live.dots.ui.models.item.GridItemModel
import live.dots.ui.models.item.ItemModel
import live.dots.utils.Constants

class CategoryItemModel(category: CategoryItem) : ViewModel, FiltersCompositeModel.FilterModel {
    var id: String = category.id
    val name: String = category.name
    /**
     * A list displayType gives ItemModel and any other value gives GridItemModel. The items are
     * built only once, so changing displayType later does not rebuild them.
     */
    var items: List<BaseItemModel> =
            category.items.map { if (category.displayType == Constants.CATEGORY_DISPLAY_TYPE_LIST) ItemModel(it) else GridItemModel(it) }
    var displayType = category.displayType

    override var isSelected = category.isSelected
}
