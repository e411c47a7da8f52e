/*
 * A category filter loaded per city, with a mutable selected flag.
 */
package live.dots.model.city

data class CategoryFilter(
    val id: String,
    val name: String,
    var isSelected: Boolean
)
