// Stand-in for Google Play services' MapView and OnMapReadyCallback (host service): a plain
// FrameLayout that hands its GoogleMap stand-in to getMapAsync callers on the main looper.
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val map by lazy { GoogleMap(this) }
    private var destroyed = false

    fun onCreate(savedInstanceState: Bundle?) {
        destroyed = false
    }

    /** Like the real view, a map that was destroyed in the meantime calls back no more. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { if (!destroyed) callback.onMapReady(map) }
    }

    fun onResume() {}

    fun onPause() {}

    fun onDestroy() {
        destroyed = true
    }

    fun onLowMemory() {}
}

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
