package live.dots.ui.orders.checkout.helpers

/**
 * One checkout field that failed validation.
 */
class CheckoutErrorModel(val field: Field) {

    enum class Field {
        NAME,
        PHONE,
        PEOPLE_COUNT,
        TABLE_NUMBER,
        ROOM_NUMBER,
        USER_ADDRESS,
        FLAT,
        STAGE
    }
}
