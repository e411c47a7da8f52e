/*
 * The user's name and phone number, both non-null strings.
 */
package live.dots.dto.profile

data class ProfileDto(
    val name: String,
    val phone: String
)
