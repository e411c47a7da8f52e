/*
 * Serializable promotion record whose id, image, expirationTime and discount may be null; its last
 * five properties are mutable var.
 */
package live.dots.model.general

import java.io.Serializable
import live.dots.model.company.Schedule

data class Promotion(
    val id: String?,
    val image: String?,
    val title: String,
    val description: String,
    val expirationTime: Long?,
    var workTimeAlwaysOn: Boolean,
    var schedule: List<Schedule>,
    var discount: Float?,
    var type: Int,
): Serializable
