package live.dots.dto.checkout

import live.dots.dto.address.UserAddressDto
import live.dots.dto.general.PaymentTypeDto
import live.dots.dto.settings.GdprDataDto

/**
 * Only cashbackInfoText may be null; the lists are non-null but may be empty.
 */
data class CheckoutInfoDto(
    var nonDeliveryCompanyAddressesData: CheckoutCompanyAddressesDataDto,
    var timeForGetting: CheckoutTimesForGettingDto,
    var deliveryTypes: List<CheckoutDeliveryTypeDto>,
    var paymentTypes: List<PaymentTypeDto>,
    var userAddresses: List<UserAddressDto>,
    var deliveryTimeTypes: List<DeliveryTimeTypeDto>,
    var userAvailableCashbackBalance: Double,
    var cashbackInfoText: String?,
    var phoneDigitsCount: Int,
    var phoneMask: String,
    var gdpr: GdprDataDto
)
