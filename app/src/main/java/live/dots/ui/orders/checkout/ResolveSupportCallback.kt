/*
 * Forwards a chosen phone number to the checkout fragment's support navigation.
 */
package live.dots.ui.orders.checkout

private class ResolveSupportCallback(
    private val fragment: CheckoutFragment,
) : Function1<String, Unit> {

    override fun invoke(phone: String) {
        fragment.resolveSupportNavigation(phone)
    }
}
