package live.dots.ui.orders.checkout.helpers

/**
 * Thrown once with every field that failed validation.
 */
class CheckoutValidateException(val validateErrorList: List<CheckoutErrorModel>) : Exception()
