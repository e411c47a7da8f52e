/*
 * Minimal archived-order record holding a string id, a title and an integer status.
 */
package live.dots.dto.order

data class ArchivedOrderDto(
    var id: String,
    var title: String,
    var status: Int,
)
