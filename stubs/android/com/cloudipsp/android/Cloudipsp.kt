// Stand-in for the Cloudipsp payment SDK (billing host service, not on Maven Central): the
// payment gateway can't be reached from here, so every card payment comes back as a declined
// receipt and Google Pay as unsupported. Nothing is ever paid.
package com.cloudipsp.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable

class Cloudipsp(merchantId: Int, view: CloudipspWebView) {

    interface Callback {
        fun onPaidFailure(e: Exception?)
    }

    interface PayCallback : Callback {
        fun onPaidProcessed(receipt: Receipt?)
    }

    interface GooglePayCallback : Callback {
        fun onGooglePayInitialized(result: GooglePayCall?)
    }

    open class Exception(message: String?) : java.lang.Exception(message) {
        class NetworkAccess(message: String?) : Exception(message)
    }

    fun payToken(card: Card, token: String, callback: PayCallback) {
        // Answers with a declined receipt without sending anything, unlike the Cloudipsp SDK,
        // which submits the card payment to the gateway.
        main.post { callback.onPaidProcessed(Receipt(Receipt.Status.declined)) }
    }

    fun googlePayInitialize(token: String, activity: Activity, requestCode: Int, callback: GooglePayCallback) {
        main.post { callback.onPaidFailure(Exception(GOOGLE_PAY_UNSUPPORTED)) }
    }

    fun googlePayComplete(resultCode: Int, data: Intent?, call: GooglePayCall?, callback: PayCallback): Boolean {
        main.post { callback.onPaidFailure(Exception(GOOGLE_PAY_UNSUPPORTED)) }
        return true
    }

    private val main get() = Handler(Looper.getMainLooper())

    companion object {
        private const val GOOGLE_PAY_UNSUPPORTED = "Google Pay is not supported"

        @JvmStatic
        fun supportsGooglePay(context: Context) = false
    }
}

class Card internal constructor(
    internal val number: String,
    internal val expMm: Int,
    internal val expYy: Int,
    internal val cvv: String
)

class Receipt internal constructor(val status: Status) {
    @Suppress("EnumEntryName")
    enum class Status { approved, declined }
}

class GooglePayCall private constructor() : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
