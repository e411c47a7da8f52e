/*
 * Serializable delivery type: an id, a title and a mutable selected flag.
 */
package live.dots.model.general

import java.io.Serializable

data class DeliveryType(
    val id: Int,
    val title: String,
    var isSelected: Boolean
) : Serializable
