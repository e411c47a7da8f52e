// Stand-in for Google Play services' GoogleMap, CameraUpdate and CameraUpdateFactory (host service):
// draws nothing, but keeps its markers, polygons, style, zoom limits, camera position and listeners.
// A camera move calls the move-started listener at once and the idle listener on the main looper
// when the move (or animation) is over.
package com.google.android.gms.maps

import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.tan

class GoogleMap internal constructor(private val view: View) {

    private val markerList = mutableListOf<Marker>()
    private val polygonList = mutableListOf<Polygon>()
    private var minZoom = 2f
    private var maxZoom = 21f
    private var idleListener: OnCameraIdleListener? = null
    private var moveStartedListener: OnCameraMoveStartedListener? = null

    val markers: List<Marker> get() = markerList
    val polygons: List<Polygon> get() = polygonList
    var style: MapStyleOptions? = null
        private set
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), minZoom)
        private set

    /**
     * This always reports success and keeps any style, while the Maps SDK returns false when the
     * style JSON has problems.
     */
    fun setMapStyle(style: MapStyleOptions?): Boolean {
        this.style = style
        return true
    }

    fun setMaxZoomPreference(zoom: Float) {
        maxZoom = zoom
    }

    fun setMinZoomPreference(zoom: Float) {
        minZoom = zoom
    }

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        idleListener = listener
    }

    fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener?) {
        moveStartedListener = listener
    }

    fun moveCamera(update: CameraUpdate) = move(update, 0, null)

    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: CancelableCallback?) =
        move(update, durationMs, callback)

    fun addMarker(options: MarkerOptions): Marker = Marker(options).also { markerList.add(it) }

    fun addPolygon(options: PolygonOptions): Polygon = Polygon(options).also { polygonList.add(it) }

    fun clear() {
        markerList.clear()
        polygonList.clear()
    }

    private fun move(update: CameraUpdate, durationMs: Int, callback: CancelableCallback?) {
        val target = update.position ?: update.bounds!!.let { CameraPosition(it.center, fitZoom(it, update.padding)) }
        moveStartedListener?.onCameraMoveStarted(REASON_DEVELOPER_ANIMATION)
        cameraPosition = CameraPosition(target.target, target.zoom.coerceIn(minZoom, maxZoom))
        // A later move doesn't stop this post, so an interrupted animation still gets onFinish and
        // onCancel is never called; the Maps SDK calls onCancel for an interrupted animation.
        Handler(Looper.getMainLooper()).postDelayed({
            callback?.onFinish()
            idleListener?.onCameraIdle()
        }, durationMs.toLong())
    }

    /** The largest zoom (256 dp tiles, Web Mercator) at which the bounds fit the view less padding. */
    private fun fitZoom(bounds: LatLngBounds, padding: Int): Float {
        val density = view.resources.displayMetrics.density
        val width = (view.width - 2 * padding) / density
        val height = (view.height - 2 * padding) / density
        // Before layout this keeps the current zoom, where the Maps SDK throws because the map
        // size is 0.
        if (width <= 0 || height <= 0) return cameraPosition.zoom
        fun mercatorY(lat: Double) = ln(tan(PI / 4 + Math.toRadians(lat) / 2))
        val lngFraction = (bounds.northeast.longitude - bounds.southwest.longitude) / 360
        val latFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * PI)
        return min(log2(width / 256 / lngFraction), log2(height / 256 / latFraction)).toFloat()
    }

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    fun interface OnCameraMoveStartedListener {
        fun onCameraMoveStarted(reason: Int)
    }

    interface CancelableCallback {
        fun onFinish()
        fun onCancel()
    }

    companion object {
        const val REASON_DEVELOPER_ANIMATION = 3
    }
}

class CameraUpdate internal constructor(
    internal val position: CameraPosition?,
    internal val bounds: LatLngBounds?,
    internal val padding: Int
)

object CameraUpdateFactory {
    @JvmStatic
    fun newCameraPosition(position: CameraPosition) = CameraUpdate(position, null, 0)

    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate(null, bounds, padding)
}
