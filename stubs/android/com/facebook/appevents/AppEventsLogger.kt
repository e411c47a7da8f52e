// Stand-in for the Facebook SDK's app events (host service): keeps the call shape, logs to nowhere.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import java.math.BigDecimal
import java.util.Currency

class AppEventsLogger private constructor() {

    /**
     * Every logging method here drops its arguments, while the Facebook SDK records the events and
     * sends them to Facebook.
     */
    fun logEvent(eventName: String) {}

    fun logEvent(eventName: String, parameters: Bundle?) {}

    fun logEvent(eventName: String, valueToSum: Double, parameters: Bundle?) {}

    fun logPurchase(purchaseAmount: BigDecimal, currency: Currency) {}

    companion object {
        @JvmStatic
        fun newLogger(context: Context) = AppEventsLogger()
    }
}

object AppEventsConstants {
    const val EVENT_NAME_VIEWED_CONTENT = "fb_mobile_content_view"
    const val EVENT_NAME_ADDED_TO_CART = "fb_mobile_add_to_cart"
    const val EVENT_NAME_INITIATED_CHECKOUT = "fb_mobile_initiated_checkout"
    const val EVENT_NAME_ADDED_PAYMENT_INFO = "fb_mobile_add_payment_info"
    const val EVENT_PARAM_CONTENT_ID = "fb_content_id"
    const val EVENT_PARAM_CONTENT = "fb_content"
    const val EVENT_PARAM_CONTENT_TYPE = "fb_content_type"
    const val EVENT_PARAM_CURRENCY = "fb_currency"
}
