/*
 * One optional rules URL per language field: ua, ru, en, fr, pl.
 */
package live.dots.dto.settings

data class RulesUrlsByLangsDto(
    val ua: String?,
    val ru: String?,
    val en: String?,
    val fr: String?,
    val pl: String?
)
