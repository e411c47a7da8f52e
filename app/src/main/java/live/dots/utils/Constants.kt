/*
 * Holds app-wide constant values: language codes, the API version, and the integer or string codes
 * for address fields and types, payment and delivery types, order, company and promotion statuses,
 * display and filter options, broadcast action names and privacy modes. The object has no
 * behaviour; callers compare these values with values from other code, so each constant's type,
 * Int or String, must match what it is compared against.
 */
package live.dots.utils

object Constants {

    const val API_VERSION = "2.0.0"

    //App language
    const val RU = "ru"
    const val EN = "en"
    const val FR = "fr"
    const val PL = "pl"

    const val LOCATION_ALERT = 2
    const val PERMISSION_ALERT = 1
    /**
     * setMessage uses this limit: longer texts are cut to LIMIT_SHORT_MESSAGE - 4 characters plus
     * an ellipsis, which gives 196 + 3 = 199 characters.
     */
    const val LIMIT_SHORT_MESSAGE = 200

    const val ADDRESS_FIELD_FLAT = "flat"
    const val ADDRESS_FIELD_HOUSE = "house"
    const val ADDRESS_FIELD_STREET = "street"
    const val ADDRESS_FIELD_STAGE = "stage"

    const val TYPE_GENERAL = "general"
    const val TYPE_PROMOCODE = "promo-code"
    const val TYPE_CASHBACK = "cashback"

    const val LAST_ADDRESS_ITEM = 100000

    const val BOTTOM_FRAGMENT_TYPE_RATING = 2
    const val BOTTOM_FRAGMENT_TYPE_TIME = 3
    const val BOTTOM_FRAGMENT_TYPE_PRICE = 4
    const val BOTTOM_FRAGMENT_TYPE_INFO = 6

    const val ADDRESS_TYPE_FLAT = 0
    const val ADDRESS_TYPE_HOUSE = 1
    const val ADDRESS_TYPE_OFFICE = 2
    const val ADDRESS_TYPE_OTHER = 3

    const val PAYMENT_CASH = 1
    const val PAYMENT_ONLINE = 2
    const val PAYMENT_TERMINAL = 3
    const val DELIVERY_TYPE_TO_HOUSE = 0
    const val DELIVERY_TYPE_TO_DOOR = 1
    const val DELIVERY_TYPE_PICKUP = 2
    const val DELIVERY_TYPE_PRE_ORDER = 3
    /**
     * The codes in this group are not declared in numeric order: IN_ROOM is 5 and TO_TABLE is 4.
     */
    const val DELIVERY_TYPE_IN_ROOM = 5
    const val DELIVERY_TYPE_TO_TABLE = 4
    const val DELIVERY_IN_CURRENT_TIME = 2

    const val CURRENCY_USD = "USD"
    const val CURRENCY_EUR = "EUR"
    const val CURRENCY_UAH = "UAH"

    const val ORDER_STATUS_NEW = 0
    const val ORDER_STATUS_CONFIRMED = 1
    const val ORDER_STATUS_DISTRIBUTED = 2
    const val ORDER_STATUS_ACCEPTED_BY_COMPANY = 3
    const val ORDER_STATUS_ACCEPTED_BY_DELIVERY = 4
    /**
     * Declaration order differs from numeric order here: COMPANY_FINISHED is 6, and
     * DELIVERY_RECEIVED, declared after it, is 5.
     */
    const val ORDER_STATUS_COMPANY_FINISHED = 6
    const val ORDER_STATUS_DELIVERY_RECEIVED = 5
    const val ORDER_STATUS_FINISHED = 7
    const val ORDER_STATUS_FAILED = 8
    const val ORDER_STATUS_DECLINED = 9

    const val MODIFIER_TYPE_MONO = 0

    const val TIME_TYPE_UNKNOWN = "unknown"
    const val TIME_TYPE_ASAP = "asap"
    const val TIME_TYPE_SLOTS = "slots"
    const val TIME_TYPE_EXACT = "onTime"

    /**
     * This value lies outside the 0 to 5 range of the other DELIVERY_TYPE codes.
     */
    const val DELIVERY_TYPE_ALL = 100

    const val MODIFIER_TYPE_MULTI = 10

    const val ITEM_DISPLAY_TYPE_GRID = 1
    const val ITEM_DISPLAY_TYPE_LIST = 2

    const val CATEGORY_DISPLAY_TYPE_LIST = 1
    const val CATEGORY_DISPLAY_TYPE_GRID = 2

    /**
     * The two string filters and FILTER_ONLY_FAVORITE, which is an Int, differ in type, so each
     * one matches only values of its own type.
     */
    const val FILTER_WITH_ONLINE_PAYMENT = "2"
    const val FILTER_ONLY_ACTIVE = "1"
    const val FILTER_ONLY_FAVORITE = 3

    const val COMPANY_STATUS_INACTIVE = 0
    const val COMPANY_STATUS_ACTIVE = 1
    const val COMPANY_STATUS_PAUSED = 2
    const val COMPANY_STATUS_SOON = 3
    const val COMPANY_STATUS_HIDDEN = 4
    const val COMPANY_STATUS_DELETED = 100

    const val RATING_MAX_VALUE = 5

    const val CATEGORY_PROMO = "0"
    const val CATEGORY_ALL = "-1"

    const val ACTION_REFRESH_CITY_IN_DB = "refresh-user-orders"
    const val ACTION_REFRESH_ORDERS = "refresh-user-orders"
    const val ACTION_REFRESH_NOTIFICATIONS = "refresh-notifications"

    const val DELIVERY_UNAVAILABLE = "delivery-unavailable"

    const val NAVIGATE_TO_NOTIFICATIONS = "navigate_to_notifications"

    const val PROMOTION_TYPE_DISCOUNT = 1
    const val PROMOTION_TYPE_DELIVERY = 2
    const val PROMOTION_TYPE_DIFFICULT = 3
    const val PROMOTION_TYPE_CERTIFICATE = 4

    const val PARAM_SHOW_NOTIFICATION = "showMessageNotificationInActiveApp"

    const val PRIVACY_DATA_USAGE_MODE_BASE                  = 0
    const val PRIVACY_DATA_USAGE_MODE_ACCEPTANCE_REQUIRED   = 1
    const val PRIVACY_DATA_USAGE_MODE_RESTRICT              = 2

    /**
     * Seven days in milliseconds, declared as a Long: 7 × 24 × 60 × 60 × 1000 = 604800000.
     */
    const val WEEK_IN_MILLIS = 604800000L
}
