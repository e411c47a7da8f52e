package live.dots.model.settings

/**
 * Kept locally as Gson JSON.
 */
data class PusherIntegration(
    val appId: String,
    val key: String,
    val secret: String,
    val cluster: String
)
