/*
 * A city promotion whose id, image and expiry time may be absent.
 */
package live.dots.model.city

data class CityPromotion(
    val id: String?,
    val image: String?,
    val title: String,
    val description: String,
    val expirationTime: Long?,
)
