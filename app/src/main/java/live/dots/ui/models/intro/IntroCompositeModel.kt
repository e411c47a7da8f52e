package live.dots.ui.models.intro

import com.github.vivchar.rendererrecyclerviewadapter.DefaultCompositeViewModel
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

/**
 * A horizontal list of rows (intro pages, address chips or address type chips).
 */
class IntroCompositeModel(items: List<ViewModel>) : DefaultCompositeViewModel(items)
