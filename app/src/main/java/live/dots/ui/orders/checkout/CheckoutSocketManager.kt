/*
 * Connects to Pusher for one order's channel and passes the results to a single listener that can
 * be replaced. connect builds the options, opens the connection, subscribes to the order channel
 * and binds the payment event. disconnect later leaves that channel and closes the connection. The
 * client and channel name are kept in fields between the two calls, so disconnect only acts on
 * what the last connect set up.
 */
package live.dots.ui.orders.checkout

import com.google.gson.Gson
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import live.dots.BuildConfig
import live.dots.mapper.toModel
import live.dots.model.checkout.OnlinePaymentCreatedEventData

class CheckoutSocketManager(private val gson: Gson) {

    private val eventName = "payment-created"

    private var pusher: Pusher? = null
    /**
     * Stays empty until connect runs; disconnect unsubscribes whatever name it holds at that
     * point.
     */
    private var channel = ""
    var eventListener: CheckoutSocketEventListener? = null

    @Suppress("DEPRECATION")
    fun connect(key: String, clusterName: String, channelName: String) {
        val options = PusherOptions().apply {
            setCluster(clusterName)
            // JVM system properties, when they are set, take priority over the build-time host and
            // port values.
            setHost(System.getProperty("pusher.host") ?: BuildConfig.PUSHER_HOST)
            setWsPort(System.getProperty("pusher.port")?.toInt() ?: BuildConfig.PUSHER_PORT)
            // Encrypted, unless the setting asks for a plain endpoint (the tests' local one).
            setUseTLS(System.getProperty("pusher.tls")?.toBoolean() ?: true)
        }

        pusher = Pusher(key, options).also {
            it.connect(object : ConnectionEventListener {
                override fun onConnectionStateChange(change: ConnectionStateChange?) {
                    when {
                        // Only the CONNECTED state reaches the listener; every other state change
                        // is ignored.
                        change?.currentState == ConnectionState.CONNECTED -> {
                            eventListener?.onConnected()
                        }
                    }
                }

                override fun onError(message: String?, code: String?, e: Exception?) {
                    eventListener?.onError()
                }
            })

            // For example, a channelName of 42 subscribes to the channel order-42.
            channel = "order-$channelName"
            it.subscribe(channel).apply {
                bind(
                    eventName
                ) { event ->
                    try {
                        // Gson parses the event payload, and the nested online payment, which may
                        // be null, is mapped to a model before it reaches the listener.
                        eventListener?.onSuccess(
                            gson.fromJson(
                                event.data,
                                OnlinePaymentCreatedEventData::class.java
                            ).dto.onlinePayment?.toModel()
                        ) ?: eventListener?.onSuccess(null)
                    } catch (e: Exception) {
                        // A payload that fails to parse or map is reported the same way as a
                        // connection error.
                        eventListener?.onError()
                    }
                }
            }
        }
    }

    fun disconnect() {
        pusher?.unsubscribe(channel)
        pusher?.disconnect()
    }
}
