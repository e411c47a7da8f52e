package live.dots.ui.address.validation

/**
 * Thrown by the local validation when required fields are empty, before any request is sent.
 */
class AddressValidateException(val result: AddressLocalValidateResultModel) : Exception()
