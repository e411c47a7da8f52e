/*
 * Pairs an address with the errors found by local field checks, and gives a toString that lists
 * both.
 */
package live.dots.ui.address.validation

import live.dots.model.address.UserAddress

/**
 * Local validation (no backend)
 */
class AddressLocalValidateResultModel(val userAddress: UserAddress, val validateErrorModels: List<AddressValidateErrorModel>) {
    override fun toString(): String = "LocalValidateResultModel{userAddress=$userAddress, validateErrorModels=$validateErrorModels}"

}
