/*
 * A category filter option, identified by id, with its display name.
 */
package live.dots.dto.city

data class CategoryFilterDto(
    val id: String,
    val name: String
)
