/*
 * Serializable title, label and description of one general info entry.
 */
package live.dots.model.company

import java.io.Serializable

data class GeneralInfoData(
    val title: String,
    val label: String,
    val description: String
) : Serializable
