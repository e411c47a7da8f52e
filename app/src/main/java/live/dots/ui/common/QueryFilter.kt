/*
 * Serializable set of list filters. isMainFilterEnabled returns true when any company filter is
 * checked, or when the category is neither empty nor "-1". deliveryFilter is ignored.
 */
package live.dots.ui.common

import java.io.Serializable
import live.dots.ui.models.filters.CompanyFilterModel
import live.dots.ui.models.filters.DeliveryFilterModel

class QueryFilter(
    var companyFilters: List<CompanyFilterModel>? = null,
    var categoryId: String? = null,
    var deliveryFilter: DeliveryFilterModel? = null
) : Serializable {
    fun isMainFilterEnabled(): Boolean {
        return if (companyFilters?.toList()?.firstOrNull { it.isChecked } != null) {
            true
        } else if (categoryId.isNullOrEmpty() || categoryId == "-1") {
            false
        } else {
            true
        }
    }
}
