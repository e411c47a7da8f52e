/*
 * A currency held as its formatted text and its token.
 */
package live.dots.model.city

data class Currency(
    val formatted: String,
    val token: String
)
