/*
 * Support options: whether chat is available, and a phone that may be null.
 */
package live.dots.model.support

data class SupportInfo(
    val isChatAvailable: Boolean,
    val supportPhone: String?
)
