// Stand-in for the model classes of Google Play services maps (host service): LatLng, LatLngBounds,
// CameraPosition, markers, polygons, map styles and bitmap descriptors, as plain values.
package com.google.android.gms.maps.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.annotation.RawRes

/**
 * Latitude and longitude are kept as given, while the Maps SDK clamps latitude to -90..90 and
 * wraps longitude into -180..180.
 */
data class LatLng(val latitude: Double, val longitude: Double)

/**
 * Corners are taken unchecked, and center and Builder treat longitude linearly; the Maps SDK
 * rejects a southwest latitude above the northeast one and handles bounds across the antimeridian.
 */
class LatLngBounds(val southwest: LatLng, val northeast: LatLng) {

    val center: LatLng
        get() = LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2)

    class Builder {
        private val points = mutableListOf<LatLng>()

        fun include(point: LatLng): Builder = apply { points.add(point) }

        fun build(): LatLngBounds {
            check(points.isNotEmpty()) { "no included points" }
            return LatLngBounds(
                LatLng(points.minOf { it.latitude }, points.minOf { it.longitude }),
                LatLng(points.maxOf { it.latitude }, points.maxOf { it.longitude })
            )
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class CameraPosition(val target: LatLng, val zoom: Float) {
    class Builder {
        private var position: LatLng? = null
        private var zoomLevel = 0f

        fun target(target: LatLng): Builder = apply { position = target }

        fun zoom(zoom: Float): Builder = apply { zoomLevel = zoom }

        fun build() = CameraPosition(requireNotNull(position) { "no target" }, zoomLevel)
    }
}

class BitmapDescriptor internal constructor(val bitmap: Bitmap)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(image: Bitmap) = BitmapDescriptor(image)
}

class MarkerOptions {
    internal var markerPosition: LatLng? = null
    internal var markerTitle: String? = null
    internal var markerIcon: BitmapDescriptor? = null

    fun position(position: LatLng): MarkerOptions = apply { markerPosition = position }

    fun title(title: String?): MarkerOptions = apply { markerTitle = title }

    fun icon(icon: BitmapDescriptor?): MarkerOptions = apply { markerIcon = icon }
}

class Marker internal constructor(options: MarkerOptions) {
    val position: LatLng = requireNotNull(options.markerPosition) { "no position" }
    val title: String? = options.markerTitle
    val icon: BitmapDescriptor? = options.markerIcon
}

class PolygonOptions {
    internal val points = mutableListOf<LatLng>()
    internal var isClickable = false

    fun clickable(clickable: Boolean): PolygonOptions = apply { isClickable = clickable }

    fun addAll(points: Iterable<LatLng>): PolygonOptions = apply { this.points.addAll(points) }
}

class Polygon internal constructor(options: PolygonOptions) {
    val points: List<LatLng> = options.points.toList()
    var strokeWidth = 10f
    var strokeColor = Color.BLACK
    var fillColor = Color.TRANSPARENT
}

class MapStyleOptions(val json: String) {
    companion object {
        @JvmStatic
        fun loadRawResourceStyle(context: Context, @RawRes resourceId: Int) =
            MapStyleOptions(context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() })
    }
}
