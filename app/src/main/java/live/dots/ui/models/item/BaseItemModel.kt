package live.dots.ui.models.item

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

/**
 * A menu item row of a company, in list or grid form.
 */
abstract class BaseItemModel(val id: String) : ViewModel
