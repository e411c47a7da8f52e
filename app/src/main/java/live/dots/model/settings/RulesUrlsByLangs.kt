package live.dots.model.settings

/**
 * Kept locally as Gson JSON; a language without rules has a null link.
 */
data class RulesUrlsByLangs(
    val ua: String?,
    val ru: String?,
    val en: String?,
    val fr: String?,
    val pl: String?
)
