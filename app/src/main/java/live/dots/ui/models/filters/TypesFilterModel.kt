package live.dots.ui.models.filters

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

/**
 * An address type chip; the id is the address type and its position in the list.
 */
class TypesFilterModel(
    val id: Int,
    val title: String,
    var isSelected: Boolean
) : ViewModel
