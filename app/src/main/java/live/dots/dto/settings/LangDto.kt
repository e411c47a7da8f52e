/*
 * A language entry: code, locale, name, plus current and main flags.
 */
package live.dots.dto.settings

data class LangDto(
    val code: String,
    val locale: String,
    val name: String,
    val isCurrent: Boolean,
    val isMain: Boolean
)
