package live.dots.dto.company

/**
 * createdTime is Unix seconds; message may be null.
 */
data class CompanyReviewDto(
    val id: String,
    val userName: String,
    val rating: Int,
    val message: String?,
    val createdTime: Long
)
