/*
 * A reduced city record holding only id, name and optional center coordinates.
 */
package live.dots.model.city

import live.dots.model.address.Position

data class CityShort(
    val id: String,
    val name: String,
    val centerCoordinates: live.dots.model.address.Position?,
)
