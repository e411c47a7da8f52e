package live.dots.model.order

import live.dots.model.address.Position

/**
 * duration is in seconds; lastUpdated is sent back with the next request.
 */
data class CourierRouteData(
    val status: Int,
    val duration: Int,
    val lastUpdated: Int,
    val currentPosition: Position?,
    val route: List<Position>
)
