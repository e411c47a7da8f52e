// Stand-in for Google Play services location (host service). The device location is the setting
// given by the system properties location.lat / location.lng; with them unset there is none: the
// settings check then fails with SETTINGS_CHANGE_UNAVAILABLE and no update is ever reported.
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient()

    @JvmStatic
    fun getSettingsClient(context: Context) = SettingsClient()

    internal fun hostLocation(): Location? {
        val lat = System.getProperty("location.lat")?.toDoubleOrNull() ?: return null
        val lng = System.getProperty("location.lng")?.toDoubleOrNull() ?: return null
        return Location("fused").apply {
            latitude = lat
            longitude = lng
            time = System.currentTimeMillis()
        }
    }
}

class LocationRequest {
    internal var intervalMillis = 3_600_000L

    /** Every update is the host location, whatever the priority. */
    fun setPriority(priority: Int): LocationRequest = this

    fun setInterval(millis: Long): LocationRequest = apply { intervalMillis = millis }

    /** Updates come every interval, never faster. */
    fun setFastestInterval(millis: Long): LocationRequest = this

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
    }
}

class LocationSettingsRequest private constructor(internal val requests: List<LocationRequest>) {
    class Builder {
        private val requests = mutableListOf<LocationRequest>()

        fun addLocationRequest(request: LocationRequest): Builder = apply { requests.add(request) }

        fun build() = LocationSettingsRequest(requests.toList())
    }
}

object LocationSettingsStatusCodes {
    const val RESOLUTION_REQUIRED = 6
    const val SETTINGS_CHANGE_UNAVAILABLE = 8502
}

class SettingsClient internal constructor() {
    /** Succeeds when the host has a location, else fails as a device whose location is off. */
    fun checkLocationSettings(request: LocationSettingsRequest): Task<Unit> =
        if (LocationServices.hostLocation() != null) Task.forResult(Unit)
        else Task.forException(ApiException(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE))
}

class LocationResult internal constructor(val lastLocation: Location)

abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult) {}
}

class FusedLocationProviderClient internal constructor() {
    private val updates = HashMap<LocationCallback, Pair<Handler, Runnable>>()

    /** Reports the host location on [looper] now and then every interval, until removed. */
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Unit> {
        removeLocationUpdates(callback)
        val handler = Handler(looper)
        val tick = object : Runnable {
            override fun run() {
                LocationServices.hostLocation()?.let { callback.onLocationResult(LocationResult(it)) }
                handler.postDelayed(this, request.intervalMillis)
            }
        }
        updates[callback] = handler to tick
        handler.post(tick)
        return Task.forResult(Unit)
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Unit> {
        updates.remove(callback)?.let { (handler, tick) -> handler.removeCallbacks(tick) }
        return Task.forResult(Unit)
    }
}
