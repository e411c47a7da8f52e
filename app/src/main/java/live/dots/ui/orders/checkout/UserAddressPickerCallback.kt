/*
 * Forwards a picked position, together with the address list it indexes, to the checkout
 * fragment's handler.
 */
package live.dots.ui.orders.checkout

import live.dots.model.address.UserAddress

private class UserAddressPickerCallback(
    private val fragment: CheckoutFragment,
    private val list: List<UserAddress>,
) : Function1<Int, Unit> {

    override fun invoke(position: Int) {
        fragment.handleUserAddressPickerChoice(list, position)
    }
}
