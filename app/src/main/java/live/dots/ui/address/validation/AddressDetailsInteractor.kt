/*
 * Wraps AddressRepository calls to create, update, validate, save and delete addresses. Create,
 * update and validate first pass the address through LocalAddressValidation. Save and delete go
 * straight to the repository.
 */
package live.dots.ui.address.validation

import live.dots.model.address.UserAddress
import live.dots.repository.AddressRepository

class AddressDetailsInteractor(private val addressRepository: AddressRepository) {

    private val localAddressValidation: LocalAddressValidation = LocalAddressValidation()

    suspend fun createAddress(userAddress: UserAddress): UserAddress {
        // Any result of the local check is discarded here, so only an exception from it can stop
        // the repository call.
        localAddressValidation.getLocalValidateAddress(userAddress)
        return addressRepository.createAddress(userAddress)
    }

    suspend fun updateAddress(userAddressId: String, userAddress: UserAddress) {
        localAddressValidation.getLocalValidateAddress(userAddress)
        addressRepository.updateAddress(userAddressId, userAddress)
    }

    suspend fun validateAddress(userAddress: UserAddress, cityId: String): UserAddress {
        localAddressValidation.getLocalValidateAddress(userAddress)
        return addressRepository.validateAddress(cityId, userAddress)
    }

    suspend fun saveValidateAddress(address: UserAddress) {
        addressRepository.saveUserAddress(address)
    }

    suspend fun deleteAddress(addressId: String) {
        addressRepository.deleteAddress(addressId)
    }
}
