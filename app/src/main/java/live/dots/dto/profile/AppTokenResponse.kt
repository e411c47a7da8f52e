package live.dots.dto.profile

/**
 * id is the registered app token, the {appToken} path value of later app-token calls.
 */
data class AppTokenResponse(
    val id: String
)
