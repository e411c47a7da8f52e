/*
 * Wraps a Modifier as a ModifierModel with count 1, pre-checked only at list index 0.
 */
package live.dots.ui.models.item

import live.dots.model.item.modifiers.Modifier

class MonoModifierModel(
    indexInList: Int,
    modifier: Modifier
) : ModifierModel(
    modifier.id,
    modifier.name,
    modifier.price,
    count = 1,
    modifier.type,
    modifier.modifiersGroupId,
    isChecked = indexInList == 0
)
