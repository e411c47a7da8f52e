package live.dots.dto.city

/**
 * token is the ISO 4217 code, formatted the sign shown next to prices.
 */
data class CurrencyDto(
    val formatted: String,
    val token: String
)
