/*
 * Mutable address record whose location may be null, unlike its polygon.
 */
package live.dots.dto.company

import live.dots.dto.address.PositionDto

data class CompanyAddressDto(
    var id: String,
    var title: String,
    var location: PositionDto?,
    var polygon: List<PositionDto>
)
