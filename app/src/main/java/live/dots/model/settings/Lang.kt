/*
 * A language: its code, locale and name, plus current and main flags.
 */
package live.dots.model.settings

data class Lang(
    val code: String,
    val locale: String,
    val name: String,
    val isCurrent: Boolean,
    val isMain: Boolean
)
