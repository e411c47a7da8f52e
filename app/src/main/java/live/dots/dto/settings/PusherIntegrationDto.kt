package live.dots.dto.settings

/**
 * app_id is spelled as the JSON key.
 */
data class PusherIntegrationDto(
    val app_id: String,
    val key: String,
    val secret: String,
    val cluster: String
)
