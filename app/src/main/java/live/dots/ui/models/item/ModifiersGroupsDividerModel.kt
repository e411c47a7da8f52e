/*
 * An all-default modifier row whose distinct type sets it apart.
 */
package live.dots.ui.models.item

class ModifiersGroupsDividerModel : ModifierModel()
