/*
 * Serializable payment option whose isSelected is var, so selection changes without copy.
 */
package live.dots.model.general

import java.io.Serializable

data class PaymentType(
    val type: Int,
    val title: String,
    var isSelected: Boolean,
): Serializable
