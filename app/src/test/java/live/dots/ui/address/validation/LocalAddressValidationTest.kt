/*
 * Runs LocalAddressValidation on addresses of one type and returns the actions from any
 * AddressValidateException, or an empty list if none is thrown. The cases show that a blank house
 * counts as empty. A flat also needs a flat number and a floor, while a house needs only a street
 * and a number.
 */
package live.dots.ui.address.validation

import live.dots.model.address.UserAddress
import live.dots.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Test

/** The fields an address needs before it goes to the server: flat and floor only for a flat. */
class LocalAddressValidationTest {

    private fun missing(type: Int, street: String?, house: String?, flat: String? = null, stage: String? = null) = try {
        LocalAddressValidation().getLocalValidateAddress(UserAddress(null, type, street, house, flat, stage, null, null, null, false))
        emptyList()
    } catch (e: AddressValidateException) {
        e.result.validateErrorModels.map { it.action }
    }

    @Test
    fun aFlatNeedsItsNumberAndFloorAHouseOnlyStreetAndNumber() {
        // A house of a single space is reported as EMPTY_HOUSE, and the errors come in the order
        // house, flat, floor.
        assertEquals(
            listOf(AddressValidateAction.EMPTY_HOUSE, AddressValidateAction.EMPTY_FLAT, AddressValidateAction.EMPTY_STAGE),
            missing(Constants.ADDRESS_TYPE_FLAT, "Volodymyrska", " ")
        )
        assertEquals(emptyList<AddressValidateAction>(), missing(Constants.ADDRESS_TYPE_FLAT, "Volodymyrska", "10", "7", "3"))
        assertEquals(listOf(AddressValidateAction.EMPTY_STREET), missing(Constants.ADDRESS_TYPE_HOUSE, null, "10"))
    }
}
