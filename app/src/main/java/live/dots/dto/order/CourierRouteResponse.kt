/*
 * Wraps the courier route data under the courierData field.
 */
package live.dots.dto.order

data class CourierRouteResponse(
    val courierData: CourierRouteDataDto
)
