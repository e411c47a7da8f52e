/*
 * Holds a non-null auth token together with the id of its user.
 */
package live.dots.dto.profile

data class AuthResponse(
    val authToken: String,
    val userId: String
)
