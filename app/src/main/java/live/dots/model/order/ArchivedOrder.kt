package live.dots.model.order

/**
 * Represents an archived order.
 *
 * @property id The ID of the order.
 * @property title The title of the order.
 * @property status The status of the order.
 */
data class ArchivedOrder(
    var id: String,
    var title: String,
    var status: Int
)
