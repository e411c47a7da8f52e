package live.dots.model.address

import java.io.Serializable

/**
 * Read straight from the reverse-geocoding JSON; street and house may be null.
 */
data class GeocodedAddress(
    val street: String?,
    val house: String?,
    val formattedName: String,
    val position: Position
) : Serializable
