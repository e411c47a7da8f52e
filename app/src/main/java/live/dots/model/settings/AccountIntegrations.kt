/*
 * Integrations for the account: only pusher, which may be null.
 */
package live.dots.model.settings

data class AccountIntegrations(
    val pusher: PusherIntegration?
)
