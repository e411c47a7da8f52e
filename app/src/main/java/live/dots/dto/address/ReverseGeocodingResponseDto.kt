/*
 * Carries a GeocodedAddress with its nullable city id, supported-city and delivery-zone flags, and
 * nullable cityMonoCompanyId.
 */
package live.dots.dto.address

import live.dots.model.address.GeocodedAddress

data class ReverseGeocodingResponseDto(
    val geocodedAddress: GeocodedAddress,
    val cityId: String?,
    val isCitySupported: Boolean,
    val isInDeliveryZone: Boolean,
    val cityMonoCompanyId: String?,
)
