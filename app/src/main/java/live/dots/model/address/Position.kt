/*
 * A latitude and longitude pair, Serializable so UserAddress can hold it.
 */
package live.dots.model.address

import java.io.Serializable

data class Position(
    val latitude: Double,
    val longitude: Double
) : Serializable
