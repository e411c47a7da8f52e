/*
 * Holds only a city's id, name and optional center position, which are a subset of the fields in
 * CityDto.
 */
package live.dots.dto.city

import live.dots.dto.address.PositionDto

data class CityShortDto(
    val id: String,
    val name: String,
    val centerCoordinates: PositionDto?
)
