/*
 * Base row for item modifiers; each field has a default, letting subclasses build rows without
 * arguments.
 */
package live.dots.ui.models.item

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

open class ModifierModel(
    var id: String = "",
    var title: String = "",
    var price: Double = 0.0,
    var count: Int = 0,
    var type: Int = 0,
    var modifiersGroupId: String = "",
    var isChecked: Boolean = false
) : ViewModel
