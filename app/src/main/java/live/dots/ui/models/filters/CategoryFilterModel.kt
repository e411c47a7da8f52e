package live.dots.ui.models.filters

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

/**
 * The id "-1" is the "all categories" entry.
 */
class CategoryFilterModel(
    val id: String,
    val name: String,
    var isSelected: Boolean
) : ViewModel
