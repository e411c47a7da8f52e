package live.dots.ui.address.validation

/**
 * One empty required field found by the local validation.
 */
class AddressValidateErrorModel(val action: AddressValidateAction)
