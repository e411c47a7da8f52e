/*
 * Pairs a list of items of any type with a hasNext flag.
 */
package live.dots.dto.general

data class CollectionResponse<T>(
    val items: List<T>,
    val hasNext: Boolean
)
