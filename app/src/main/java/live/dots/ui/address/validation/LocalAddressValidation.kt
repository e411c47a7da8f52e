package live.dots.ui.address.validation

import live.dots.model.address.UserAddress
import live.dots.utils.Constants

/**
 * Local validation (no backend): street and house are always required, flat and stage for a flat.
 */
class LocalAddressValidation {

    /**
     * Throws AddressValidateException listing the empty required fields; returns the result when
     * there are none.
     */
    fun getLocalValidateAddress(address: UserAddress): AddressLocalValidateResultModel {
        val errors = mutableListOf<AddressValidateErrorModel>()
        if (address.street.isNullOrBlank()) {
            errors.add(AddressValidateErrorModel(AddressValidateAction.EMPTY_STREET))
        }
        if (address.house.isNullOrBlank()) {
            errors.add(AddressValidateErrorModel(AddressValidateAction.EMPTY_HOUSE))
        }
        if (address.type == Constants.ADDRESS_TYPE_FLAT && address.flat.isNullOrBlank()) {
            errors.add(AddressValidateErrorModel(AddressValidateAction.EMPTY_FLAT))
        }
        if (address.type == Constants.ADDRESS_TYPE_FLAT && address.stage.isNullOrBlank()) {
            errors.add(AddressValidateErrorModel(AddressValidateAction.EMPTY_STAGE))
        }
        val result = AddressLocalValidateResultModel(address, errors)
        if (errors.isNotEmpty()) throw AddressValidateException(result)
        return result
    }
}
