/*
 * Connects the order screens to the server and to two local tables. Order lists are fetched for
 * the stored user id, and every network object is mapped to its model with toModel. The cart table
 * only feeds the reorder check. The review table holds an order's draft review until
 * sendOrderReview submits it and deletes it.
 */
package live.dots.repository

import live.dots.database.dao.CartItemDao
import live.dots.database.dao.OrderReviewDao
import live.dots.local.LocalStorageService
import live.dots.mapper.toDataModel
import live.dots.mapper.toModel
import live.dots.model.order.ActiveOrder
import live.dots.model.order.ArchivedOrder
import live.dots.model.order.CourierRouteData
import live.dots.model.order.OrderDetail
import live.dots.model.order.OrderReview
import live.dots.model.order.ReorderData
import live.dots.network.ApiService

class OrderRepository(
    private val apiService: ApiService,
    private val cartItemDao: CartItemDao,
    private val orderReviewDao: OrderReviewDao,
    private val localStorageService: LocalStorageService
) {

    /**
     * If no user id is stored, the request still goes out with an empty id instead of failing
     * here.
     */
    suspend fun getActiveOrders(): List<ActiveOrder> =
        apiService.getActiveOrders(localStorageService.getUserId().orEmpty()).items.map { it.toModel() }

    suspend fun getOrdersHistory(): List<ArchivedOrder> =
        apiService.getOrdersHistory(localStorageService.getUserId().orEmpty()).items.map { it.toModel() }

    suspend fun getOrderDetails(orderId: String): OrderDetail = apiService.getOrderDetails(orderId).toModel()

    suspend fun cancelOrder(orderId: String) = apiService.cancelOrder(orderId)

    /**
     * lastUpdated is passed through unchanged, and only the courierData part of the response is
     * mapped and returned.
     */
    suspend fun getCourierPosition(orderId: String, lastUpdated: Int): CourierRouteData =
        apiService.getCourierRouteData(orderId, lastUpdated).courierData.toModel()

    /**
     * Tells the server whether the cart is empty (1) or not (0), so it can say whether the order's
     * items would replace the cart.
     */
    suspend fun getReorderCartData(orderId: String): ReorderData {
        // A null count from the DAO is treated as zero, so an unknown cart counts as empty: null
        // becomes 0, which gives cartEmpty = 1.
        val cartEmpty = if ((cartItemDao.countOfItems() ?: 0) == 0) 1 else 0
        return apiService.getReorderCartData(orderId, cartEmpty).toModel()
    }

    /**
     * Returns null when no draft is stored for the order. showCourierRating comes from the caller
     * because the mapping needs it.
     */
    suspend fun getOrderReviewFromDatabase(orderId: String, showCourierRating: Boolean): OrderReview? =
        orderReviewDao.getByOrderId(orderId)?.toModel(showCourierRating)

    suspend fun saveOrderReviewToDatabase(orderReview: OrderReview) =
        orderReviewDao.insert(orderReview.toDataModel())

    /**
     * A review without an id is created, one with an id updated; the order's draft is then
     * dropped. The courier part is sent only when the courier can be rated.
     */
    suspend fun sendOrderReview(orderReview: OrderReview) {
        val params = hashMapOf<String, Any>(
            "companyReview" to mapOf("rating" to orderReview.companyRating, "message" to orderReview.companyComment)
        )
        if (orderReview.showCourierRating) {
            params["courierReview"] = mapOf("rating" to orderReview.courierRating, "message" to orderReview.courierComment)
        }
        val reviewId = orderReview.id
        if (reviewId.isNullOrEmpty()) {
            apiService.createOrderReview(orderReview.orderId, params)
        } else {
            apiService.updateOrderReview(orderReview.orderId, reviewId, params)
        }
        // This runs only after the create or update call returns, so if either call throws, the
        // local draft is kept.
        orderReviewDao.deleteByOrderId(orderReview.orderId)
    }
}
