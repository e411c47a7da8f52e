/*
 * Turns checkout info into address lists, time lists and display texts. The delivery type decides
 * which company addresses apply and whether the takeaway or delivery time lists are used. The time
 * type decides between slot lists and single-time lists. Times are Unix seconds, formatted as
 * HH:mm in the given timezone, and a slot runs from one time to the next one in its list.
 */
package live.dots.ui.orders.checkout.helpers

import java.sql.Timestamp
import live.dots.model.checkout.CheckoutCompanyAddress
import live.dots.model.checkout.CheckoutCompanyAddressesData
import live.dots.model.checkout.CheckoutDeliveryTime
import live.dots.model.checkout.CheckoutInfo
import live.dots.utils.Constants
import live.dots.utils.dateToString

object CheckoutHelper {

    /**
     * Types outside these four, including the to-home kinds, get an empty list.
     */
    fun getCompanyAddresses(
        deliveryType: Int, addressData: CheckoutCompanyAddressesData
    ): List<CheckoutCompanyAddress> = when (deliveryType) {
        Constants.DELIVERY_TYPE_PICKUP -> addressData.pickUpAddresses
        Constants.DELIVERY_TYPE_PRE_ORDER -> addressData.bookingAddresses
        Constants.DELIVERY_TYPE_TO_TABLE -> addressData.innerDeliveryAddresses
        Constants.DELIVERY_TYPE_IN_ROOM -> addressData.innerDeliveryToRoomAddresses
        else -> emptyList()
    }

    /**
     * Picks one of four lists: slot or single-time, crossed with takeaway or not. Any type that is
     * not one of the four takeaway kinds, unknown values included, reads the delivery lists.
     */
    fun getTimesForGetting(
        currentDeliveryTimeType: String,
        currentDeliveryType: Int,
        info: CheckoutInfo
    ): List<CheckoutDeliveryTime> {
        return if (currentDeliveryTimeType == "slots") {
            if (isDeliveryTypeKindOfTakeaway(currentDeliveryType)) {
                info.timeSlotsForGettingNonDelivery
            } else {
                info.timeSlotsForGettingDelivery
            }
        } else {
            if (isDeliveryTypeKindOfTakeaway(currentDeliveryType)) {
                info.timeForGettingNonDelivery
            } else {
                info.timeForGettingDelivery
            }
        }
    }

    fun getTimeText(
        time: Int?,
        currentDeliveryTimeType: String,
        currentDeliveryType: Int,
        dayForDelivery: Int?,
        info: CheckoutInfo,
        timezone: String,
    ): String {
        if (time == null) return ""
        if (currentDeliveryTimeType == "slots") {
            getTimes(currentDeliveryTimeType, currentDeliveryType, dayForDelivery, info).let {
                val index = it.indexOfFirst { newTime ->
                    newTime == time
                }
                // A slot text needs the following time. For the times 1000, 2800 and 4600, the
                // time 2800 gives the range 2800 to 4600. The time 4600 is last, and a time that
                // is not found gives index -1; both fall through to a single HH:mm.
                if (index != -1 && it.size > index + 1) {
                    return formatSlots(it[index], it[index + 1], timezone)
                }
            }
        }
        // Seconds are widened to Long before multiplying by 1000 to get milliseconds, which keeps
        // large values from overflowing Int.
        return dateToString(Timestamp((time.toLong() * 1000)), "HH:mm", timezone)
    }

    /**
     * Uses the first entry whose date equals dayForDelivery. When there is no such entry, or it
     * has no times, the result is an empty list.
     */
    fun getTimes(
        currentDeliveryTimeType: String,
        currentDeliveryType: Int,
        dayForDelivery: Int?,
        info: CheckoutInfo
    ): List<Int> =
        getTimesForGetting(currentDeliveryTimeType, currentDeliveryType, info).find {
            it.date == dayForDelivery
        }?.times ?: listOf()

    private fun formatSlots(from: Int, to: Int, timezone: String): String =
        "${
            dateToString(
                Timestamp(
                    from.toLong() * 1000
                ), "HH:mm", timezone
            )
        }" + " - " + dateToString(
            Timestamp(to.toLong() * 1000),
            "HH:mm",
            timezone
        )

    /**
     * For example, three times give two slot titles, while one time or no times give an empty
     * list.
     */
    fun getTimeTitles(times: List<Int>, deliveryTimeType: String, timezone: String): List<String> {
        return if (deliveryTimeType == "slots") {
            // Each slot spans from one time to the next, so the last time only closes the previous slot
            times.mapIndexed { index, time ->
                if (index != times.size - 1) {
                    formatSlots(
                        time, times[index + 1], timezone
                    )
                } else {
                    ""
                }
            }.dropLast(1)
        } else {
            times.map {
                dateToString(Timestamp(it.toLong() * 1000), "HH:mm", timezone)
            }
        }
    }

    /**
     * Fails when any of the three type lists is empty. Otherwise it fails only when an onTime or
     * slots time type exists and both single-time lists are empty; the slot lists are not
     * consulted.
     */
    fun isCheckoutInfoInvalid(info: CheckoutInfo): Boolean =
        if(info.deliveryTypes.isEmpty() || info.paymentTypes.isEmpty() || info.deliveryTimeTypes.isEmpty()) {
            true
        } else {
            val type = info.deliveryTimeTypes.firstOrNull { it.type == "onTime" || it.type == "slots" }
            (type != null && info.timeForGettingDelivery.isEmpty() && info.timeForGettingNonDelivery.isEmpty())
        }

    /**
     * These four types form the takeaway group that getTimesForGetting relies on.
     */
    fun isDeliveryTypeKindOfTakeaway(type: Int) =
        type == Constants.DELIVERY_TYPE_PICKUP || type == Constants.DELIVERY_TYPE_PRE_ORDER || type == Constants.DELIVERY_TYPE_TO_TABLE || type == Constants.DELIVERY_TYPE_IN_ROOM

    fun isDeliveryTypeKindOfToHome(type: Int) =
        type == Constants.DELIVERY_TYPE_TO_HOUSE || type == Constants.DELIVERY_TYPE_TO_DOOR
}
