/*
 * Holds the id of the order made by CheckoutRepository.createOrder.
 */
package live.dots.model.checkout

data class CreateOrderResponse(
    val id: String
)
