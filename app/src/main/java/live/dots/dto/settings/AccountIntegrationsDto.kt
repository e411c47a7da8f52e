package live.dots.dto.settings

/**
 * pusher is null when the account has no realtime integration.
 */
data class AccountIntegrationsDto(
    val pusher: PusherIntegrationDto?
)
