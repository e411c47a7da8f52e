/*
 * Mutable data holder that groups a category's items together with a display type code and a
 * selection flag.
 */
package live.dots.model.company

import live.dots.model.item.Item

data class CategoryItem(var id: String,
                        var name: String,
                        var items: List<Item>,
                        var displayType: Int,
                        var isSelected: Boolean
)
