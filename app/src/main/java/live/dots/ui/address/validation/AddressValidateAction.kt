package live.dots.ui.address.validation

/**
 * Validation actions (fields fill validation)
 *
 * Local validation (no backend)
 */
sealed class AddressValidateAction {
    /**
     * Single objects in a sealed class, so a when over them can be exhaustive.
     */
    object EMPTY_STREET : AddressValidateAction()
    object EMPTY_HOUSE : AddressValidateAction()
    object EMPTY_FLAT : AddressValidateAction()
    object EMPTY_STAGE : AddressValidateAction()
}
