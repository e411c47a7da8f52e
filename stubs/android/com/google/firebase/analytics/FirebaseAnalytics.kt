// Stand-in for Firebase Analytics (host service): keeps the call shape, logs to nowhere.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

/**
 * Keeps the shape of Firebase Analytics calls, but logEvent has an empty body, so events are
 * dropped, unlike the library, which records and uploads them.
 */
class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {}

    object Param {
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val ITEM_CATEGORY = "item_category"
        const val QUANTITY = "quantity"
        const val PRICE = "price"
        const val CURRENCY = "currency"
        const val VALUE = "value"
    }

    object Event {
        const val VIEW_ITEM = "view_item"
        const val ADD_TO_CART = "add_to_cart"
        const val BEGIN_CHECKOUT = "begin_checkout"
        const val ADD_PAYMENT_INFO = "add_payment_info"
        const val PURCHASE = "purchase"
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
