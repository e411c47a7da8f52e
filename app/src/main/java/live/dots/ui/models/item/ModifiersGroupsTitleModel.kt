/*
 * A modifier row carrying only a group title; other fields keep defaults.
 */
package live.dots.ui.models.item

class ModifiersGroupsTitleModel(groupTitle: String) : ModifierModel(title = groupTitle)
