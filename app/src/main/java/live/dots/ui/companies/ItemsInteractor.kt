/*
 * Builds a company's item catalogue by combining repository responses with promotion prices and
 * modifier groups, and caches it per company through ItemsDao. getCategoryFiltersAndItems fetches
 * and stores the catalogue. getItemsWithItemsCountInCart and getItemById then read that stored
 * copy, so they reflect only what the last fetch wrote. Mapped items are changed in place after
 * conversion: promotionPrice, modifiersGroups and count are assigned onto the model objects.
 * cartItems gives a live flow of cart rows converted to CartItem models.
 */
package live.dots.ui.companies

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import live.dots.database.dao.CartItemDao
import live.dots.database.dao.ItemsDao
import live.dots.database.model.CartItemEntity
import live.dots.database.model.CompanyItemsEntity
import live.dots.dto.company.CompanyItemsResponse
import live.dots.dto.item.modifiers.ModifierGroupDto
import live.dots.mapper.toDataModel
import live.dots.mapper.toModel
import live.dots.model.cart.CartItem
import live.dots.model.company.CategoryItem
import live.dots.model.item.Item
import live.dots.repository.ItemsRepository
import live.dots.utils.helpers.schedulers.PromotionScheduleHelper

class ItemsInteractor(
    private val itemsRepository: ItemsRepository,
    private val promotionScheduleHelper: PromotionScheduleHelper,
    private val cartItemDao: CartItemDao,
    private val itemsDao: ItemsDao,
) {

    /**
     * Null emissions from the DAO flow are dropped, so collectors receive only actual lists.
     */
    val cartItems = cartItemDao.cartItems().filterNotNull().mapCartItems()

    suspend fun getCategoryFiltersAndItems(companyId: String): List<CategoryItem> {
        val companyItemsResponse = itemsRepository.getCategoryFiltersAndItems(companyId)
        val categoryItems = getItemsWithPromo(companyItemsResponse)
        val itemsWitModifierGroups =
            getItemsWithModifiersGroups(categoryItems, companyItemsResponse.modifierGroups.orEmpty())

        val itemEntities = itemsWitModifierGroups.map { it.toDataModel() }

        val companyItemEntities = CompanyItemsEntity(companyId, itemEntities)

        // The stored entities are built only after promotion prices and modifier groups are
        // attached, so later cached reads carry both.
        itemsDao.insertAll(companyItemEntities)

        return itemsWitModifierGroups
    }

    suspend fun getItemsWithItemsCountInCart(companyId: String): List<CategoryItem> {

        // If the company has no cached row, this yields an empty list and the method returns no
        // categories.
        val itemsCategories = itemsDao.getAll(companyId)?.categoryItems.orEmpty().map { it.toModel() }

        val dbCartItems = cartItemDao.getAll()

        // Every cart row is matched against every cached item by id, and its count is added to
        // that item's count. For example, two cart rows for one item with counts 1 and 2 raise
        // that item's count by 3. Cart rows for items missing from the cache are ignored.
        dbCartItems.forEach { dbCartItem ->
            itemsCategories.forEach { category ->
                category.items.forEach { item ->
                    if (item.id == dbCartItem.item.itemId) {
                        item.count = item.count + dbCartItem.count
                    }
                }

            }
        }

        return itemsCategories
    }

    suspend fun getItemById(companyId: String, itemId: String): Item {
        val item =
            itemsDao.getAll(companyId)?.categoryItems.orEmpty().map { it.toModel() }
                .flatMap { it.items }.firstOrNull { it.id == itemId }

        // Only when the item is absent from the cached catalogue is it requested from the
        // repository.
        return item ?: getItem(itemId)
    }

    suspend fun getItem(itemId: String): Item =
        with(itemsRepository.getItem(itemId)) {
            val promotions = promotions.map { it.toModel() }
            val item = item.toModel(promotions)
            item.modifiersGroups = modifierGroups?.map { it.toModel() } ?: emptyList()
            // The promotion price is computed after promotions and modifier groups are set on the
            // item.
            item.promotionPrice = promotionScheduleHelper.getPromotionPrice(item)
            item
        }

    suspend fun getRecommendedItems(companyId: String): List<Item> {
        val recommendedItemsResponse = itemsRepository.getRecommendedItems(companyId)
        return recommendedItemsResponse.items.map { itemDto ->
            val promotions =
                recommendedItemsResponse.promotions.map { it.toModel() }.filter {
                    // Only promotions whose id is listed on this item are kept, and the full
                    // promotion list is converted again for each item.
                    itemDto.promotionsIds.contains(it.id)
                }

            val item = itemDto.toModel(promotions)
            item.promotionPrice = promotionScheduleHelper.getPromotionPrice(item)
            // A missing group list in the response or a missing id list on the item gives an empty
            // list.
            val modifiersGroups =
                recommendedItemsResponse.modifierGroups?.filter { itemDto.modifierGroupsIds?.contains(it.id) == true }
                    ?.map { it.toModel() } ?: emptyList()
            item.modifiersGroups = modifiersGroups
            item
        }
    }

    private fun getItemsWithPromo(companyItemsResponse: CompanyItemsResponse): List<CategoryItem> =
        companyItemsResponse.items.map { categoryItemDto ->
            categoryItemDto.toModel(
                items = categoryItemDto.items.map { itemDto ->
                    val promotions = companyItemsResponse.promotions
                        .filter { itemDto.promotionsIds.contains(it.id) }
                        .map { it.toModel() }
                    val item = itemDto.toModel(promotions)
                    item.promotionPrice = promotionScheduleHelper.getPromotionPrice(item)
                    item
                }
            )
        }

    /**
     * Modifier groups are assigned onto each item object through the inner loop. Each category is
     * then returned as the same instance, now holding the updated items.
     */
    private fun getItemsWithModifiersGroups(
        categories: List<CategoryItem>,
        modifiersGroups: List<ModifierGroupDto>
    ): List<CategoryItem> =
        categories.map { category ->
            category.items.map { item ->
                item.modifiersGroups = modifiersGroups.filter { item.modifierGroupsIds.contains(it.id) }.map { it.toModel() }
                item
            }
            category
        }
}

/**
 * Each emitted list of cart entities is converted element by element into CartItem models.
 */
private fun Flow<List<CartItemEntity>>.mapCartItems(): Flow<List<CartItem>> =
    map { it.map { it.toModel() } }
