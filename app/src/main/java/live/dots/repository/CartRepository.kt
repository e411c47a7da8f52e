package live.dots.repository

import com.google.gson.Gson
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import live.dots.database.dao.CartItemDao
import live.dots.database.model.CartItemEntity
import live.dots.local.LocalStorageService
import live.dots.mapper.toDataModel
import live.dots.mapper.toModel
import live.dots.model.cart.CartInfoPopupData
import live.dots.model.cart.CartItem
import live.dots.model.item.Item
import live.dots.model.item.modifiers.Modifier
import live.dots.network.ApiService

/**
 * One cart row per item and set of modifiers: adding the same item with the same modifiers again
 * raises that row's count. Rows whose count drops to 0 stay until deleteItemsWithZeroCountInCart.
 */
class CartRepository(
    private val gson: Gson,
    private val cartItemDao: CartItemDao,
    private val apiService: ApiService,
    private val localStorageService: LocalStorageService
) {

    suspend fun cartItems(): List<CartItem> = cartItemDao.getAll().map { it.toModel() }

    fun getCartItems(): Flow<List<CartItem>> = cartItemDao.cartItems().map { list -> list.map { it.toModel() } }

    suspend fun addItemToCart(modifiers: List<Modifier>?, count: Int, item: Item) {
        val cartItem = findCartItem(modifiers, item.id)
        if (cartItem != null) {
            cartItemDao.update(cartItem.copy(count = cartItem.count + count))
        } else {
            cartItemDao.insert(CartItem(UUID.randomUUID().toString(), modifiers, count, item).toDataModel())
        }
    }

    /**
     * Adds one more of a row already in the cart; nothing happens when there is no such row.
     */
    suspend fun addItemToCart(modifiers: List<Modifier>?, itemId: String) {
        val cartItem = findCartItem(modifiers, itemId) ?: return
        cartItemDao.update(cartItem.copy(count = cartItem.count + 1))
    }

    /**
     * Takes one away, never below 0.
     */
    suspend fun deleteItemFromCart(modifiers: List<Modifier>?, itemId: String) {
        val cartItem = findCartItem(modifiers, itemId) ?: return
        if (cartItem.count > 0) cartItemDao.update(cartItem.copy(count = cartItem.count - 1))
    }

    suspend fun deleteItemsWithZeroCountInCart() = cartItemDao.deleteWithCount(0)

    suspend fun clearCart() = cartItemDao.deleteAll()

    suspend fun countOfItemsInCart(): Int = cartItemDao.countOfItems() ?: 0

    /**
     * A weight item is one whose food types hold "weight": its final price is known only after
     * weighing.
     */
    suspend fun checkIfCartHasWeightItems(): Boolean =
        cartItemDao.getAll().any { it.count > 0 && it.item.foodTypes.contains(WEIGHT_FOOD_TYPE) }

    suspend fun getCartInfo(companyId: String, items: List<CartItem>): CartInfoPopupData? {
        val params = hashMapOf<String, Any>(
            "companyId" to companyId,
            "cityId" to localStorageService.getCurrentCityId().orEmpty(),
            "cartItems" to items.map { mapOf("id" to it.item.id, "count" to it.count) }
        )
        return apiService.getCartInfo(params).cartMessagesPopup?.toModel()
    }

    /**
     * Modifiers match when both sides hold the same modifiers in any order; null counts as none.
     */
    private suspend fun findCartItem(modifiers: List<Modifier>?, itemId: String): CartItemEntity? =
        cartItemDao.getByItemId(itemId).firstOrNull {
            val rowModifiers = it.modifiers.orEmpty()
            val newModifiers = modifiers.orEmpty()
            rowModifiers.size == newModifiers.size && rowModifiers.containsAll(newModifiers)
        }

    private companion object {
        const val WEIGHT_FOOD_TYPE = "weight"
    }
}
