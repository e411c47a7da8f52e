/*
 * Holds one map point as a latitude and longitude, both Double.
 */
package live.dots.dto.address

data class PositionDto(
    val latitude: Double,
    val longitude: Double
)
