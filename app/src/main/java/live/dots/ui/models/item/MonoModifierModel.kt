package live.dots.ui.models.item

import live.dots.model.item.modifiers.Modifier

/**
 * Only the modifier at index 0 starts added to the cart.
 */
class MonoModifierModel(
    indexInList: Int,
    modifier: Modifier
) : ModifierModel(
    modifier.id,
    modifier.name,
    modifier.price,
    modifierCount = 1,
    modifier.type,
    modifier.modifiersGroupId,
    isAddedToCart = indexInList == 0
)
