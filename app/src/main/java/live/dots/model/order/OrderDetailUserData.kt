/*
 * Customer part of an OrderDetail; wishes and peopleCount may be null.
 */
package live.dots.model.order

import java.io.Serializable

data class OrderDetailUserData(
    val name: String,
    val phone: String,
    val wishes: String?,
    val peopleCount: Int?
) : Serializable
