/*
 * Carries a reverse-geocoded address with its nullable city ids and city-support and delivery-zone
 * flags, and implements java.io.Serializable.
 */
package live.dots.model.address

import java.io.Serializable

data class ReverseGeocodingResponse(
    val geocodedAddress: GeocodedAddress,
    val cityId: String?,
    val isCitySupported: Boolean,
    val isInDeliveryZone: Boolean,
    val cityMonoCompanyId: String?,
) : Serializable
