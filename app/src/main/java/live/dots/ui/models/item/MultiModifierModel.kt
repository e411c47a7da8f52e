/*
 * Wraps a Modifier as a ModifierModel with count 1 that always starts unchecked.
 */
package live.dots.ui.models.item

import live.dots.model.item.modifiers.Modifier

class MultiModifierModel(
    modifier: Modifier
) : ModifierModel(
    modifier.id,
    modifier.name,
    modifier.price,
    count = 1,
    modifier.type,
    modifier.modifiersGroupId,
    isChecked = false
)
