/*
 * Courier route data: integer status, duration and lastUpdated, an optional current position and a
 * list of route positions.
 */
package live.dots.dto.order

import live.dots.dto.address.PositionDto

data class CourierRouteDataDto(
    val status: Int,
    val duration : Int,
    val lastUpdated: Int,
    val currentPosition: PositionDto?,
    val routePositions: List<PositionDto>,
)
