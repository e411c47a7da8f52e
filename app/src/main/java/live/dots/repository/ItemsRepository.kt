/*
 * Thin suspend wrappers over ApiService: each forwards its single id to one endpoint, and any
 * exception from that call reaches the caller unhandled.
 */
package live.dots.repository

import live.dots.dto.company.CompanyItemsResponse
import live.dots.dto.item.ItemResponse
import live.dots.dto.item.ItemsResponse
import live.dots.network.ApiService

/**
 * Returns the responses as they come; ItemsInteractor maps them.
 */
class ItemsRepository(private val apiService: ApiService) {

    suspend fun getCategoryFiltersAndItems(companyId: String): CompanyItemsResponse =
        apiService.getCategoryItemsList(companyId)

    suspend fun getItem(itemId: String): ItemResponse = apiService.getItemById(itemId)

    suspend fun getRecommendedItems(companyId: String): ItemsResponse = apiService.getRecommendedItems(companyId)
}
