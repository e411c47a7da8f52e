package live.dots.model.company

/**
 * createdTime is Unix seconds.
 */
data class CompanyReview(
    val id: String,
    val userName: String,
    val rating: Int,
    val message: String?,
    val createdTime: Long
)
