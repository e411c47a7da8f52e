package live.dots.model.profile

/**
 * Kept locally as Gson JSON. paymentType is the one last used at checkout.
 */
data class Profile(
    var name: String,
    var phone: String,
    var confirmPhoneNumber: Boolean = false,
    var paymentType: Int = 1
)
