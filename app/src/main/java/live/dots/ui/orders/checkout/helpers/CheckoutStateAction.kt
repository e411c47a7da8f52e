/*
 * Lists every kind of change that can be applied to the checkout state, each subclass carrying
 * only the data that change needs. Because the class is sealed, a when over it can cover every
 * case without an else branch. Changes with no data are singleton objects.
 */
package live.dots.ui.orders.checkout.helpers

import live.dots.model.address.UserAddress
import live.dots.model.checkout.CheckoutInfo
import live.dots.model.checkout.CheckoutObject
import live.dots.model.checkout.CheckoutPrices
import live.dots.model.profile.Profile

sealed class CheckoutStateAction {
    class ActionCheckoutInfo(var info: CheckoutInfo) : CheckoutStateAction()
    class ActionDeliveryType(var deliveryType: Int) : CheckoutStateAction()
    class ActionUserAddress(var userAddress: UserAddress?) : CheckoutStateAction()
    class ActionCompanyAddressId(var companyAddressId: String) : CheckoutStateAction()
    class ActionPaymentType(var paymentType: Int) : CheckoutStateAction()
    class ActionDeliveryTimeType(var deliveryTimeType: String) : CheckoutStateAction()
    /**
     * Sets a day together with the time values that go with it.
     */
    class ActionDayForDelivery(var day: Int, var times: List<Int>) : CheckoutStateAction()
    class ActionTimeForDelivery(var time: Int) : CheckoutStateAction()
    class ActionPrices(var prices: CheckoutPrices) : CheckoutStateAction()
    class ActionProfile(var profile: Profile?, var phoneMask: String) : CheckoutStateAction()
    class ActionApplyCashback(var amount: Double) : CheckoutStateAction()
    class ActionCheckoutObject(var checkoutObject: CheckoutObject) : CheckoutStateAction()
    /**
     * Takes a whole address although it is named for flat and stage.
     */
    class ActionFlatAndStage(var userAddress: UserAddress) : CheckoutStateAction()
    object ActionUndoPromocode : CheckoutStateAction()
    object ActionUndoCashback : CheckoutStateAction()
    object ActionResetGeneralPopupShowing : CheckoutStateAction()
}
