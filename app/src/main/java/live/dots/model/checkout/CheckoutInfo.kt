package live.dots.model.checkout

import live.dots.model.address.UserAddress
import live.dots.model.general.PaymentType
import live.dots.model.settings.GdprData

/**
 * The timeSlots lists keep only the days with at least two times, since a slot runs from one time
 * to the next. deliveryTypes is replaced when the delivery types are reloaded for an address.
 */
data class CheckoutInfo(
    val nonDeliveryCompanyAddressesData: CheckoutCompanyAddressesData,
    val timeForGettingDelivery: List<CheckoutDeliveryTime>,
    val timeForGettingNonDelivery: List<CheckoutDeliveryTime>,
    val timeSlotsForGettingDelivery: List<CheckoutDeliveryTime>,
    val timeSlotsForGettingNonDelivery: List<CheckoutDeliveryTime>,
    var deliveryTypes: List<CheckoutDeliveryType>,
    val paymentTypes: List<PaymentType>,
    val userAddresses: List<UserAddress>,
    val deliveryTimeTypes: List<DeliveryTimeType>,
    val userAvailableCashbackBalance: Double,
    val cashbackInfoText: String?,
    val phoneDigitsCount: Int,
    val phoneMask: String,
    val gdpr: GdprData
)
