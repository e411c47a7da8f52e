/*
 * Pairs a company address id with its address text; both fields are mutable.
 */
package live.dots.dto.checkout

data class CheckoutCompanyAddressDto(
    var id: String,
    var address: String
)
