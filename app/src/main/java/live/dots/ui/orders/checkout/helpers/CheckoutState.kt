/*
 * Mutable holder for the checkout form: the chosen address, payment and delivery options, contact
 * fields, computed prices and popup flags. Every field has a default, so a new instance can be
 * used before any data arrives.
 */
package live.dots.ui.orders.checkout.helpers

import live.dots.model.address.UserAddress

class CheckoutState {
    var userAddress: UserAddress? = null
    var paymentType: Int = 1
    var deliveryTimeType: String = "unknown"

    /**
     * Both stay null until a day or time is set.
     */
    var dayForDelivery: Int? = null
    var timeForDelivery: Int? = null

    var flat: String = ""
    var stage: String = ""
    var companyAddressId: String? = null

    /**
     * All amounts start at zero and are plain doubles.
     */
    var baseTotalPrice = 0.0
    var basePrice = 0.0
    var totalPrice = 0.0
    var price = 0.0
    var deliveryPrice = 0.0
    var totalPromoDiscountsAmount = 0.0
    var paidByCashbackAmount = 0.0
    var deliveryType = 0

    var tableNumber = ""
    var roomNumber = ""

    var username = ""
    var phone = ""
    var phoneMask = ""
    var peopleCount = ""
    var note = ""

    var promocode = ""

    var isGeneralPopupShown: Boolean = false
    var isPromocodeApplied: Boolean = false
    var shouldShowWeightItemPopup: Boolean = false
}
