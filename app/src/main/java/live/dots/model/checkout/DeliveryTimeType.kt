/*
 * Pairs a title with a type string and implements java.io.Serializable.
 */
package live.dots.model.checkout

import java.io.Serializable

data class DeliveryTimeType(
    var title: String,
    var type: String
) : Serializable
