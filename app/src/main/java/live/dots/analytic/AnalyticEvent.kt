/*
 * Enumerates the screen views and user actions the app reports as analytics events, pairing each
 * constant with a snake_case string held in eventName. Callers pass a constant to
 * AnalyticEngine.logEvent, so the constant is the Kotlin-side handle and eventName carries its
 * string form.
 */
package live.dots.analytic

/**
 * Each eventName is written out by hand rather than derived from the constant name, so renaming a
 * constant leaves its string unchanged and vice versa.
 */
enum class AnalyticEvent(val eventName: String) {
    /**
     * OpenAppSettings is the one screen-view constant starting with Open, while its string still
     * starts with view_.
     */
    OpenAppSettings(eventName = "view_app_settings"),
    ViewCityList(eventName = "view_city_list"),
    ViewUnavailableAddress(eventName = "view_unavailable_address"),
    ViewLocationWithLastSavedAddress(eventName = "view_location_with_last_saved_address"),
    ViewFilters(eventName = "view_filters"),
    ViewCompanySearch(eventName = "view_company_search"),
    ViewCompanyDeliveryArea(eventName = "view_company_delivery_area"),
    ViewUserData(eventName = "view_user_data"),
    ViewCashbackHistory(eventName = "view_cashback_history"),
    ViewOrderHistory(eventName = "view_order_history"),
    ViewServiceInfo(eventName = "view_service_info"),
    ViewSupport(eventName = "view_support"),
    ViewChat(eventName = "view_chat"),
    ViewOrderDetail(eventName = "view_order_detail"),
    ViewCourierMap(eventName = "view_courier_map"),
    ViewCart(eventName = "view_cart"),
    ViewCancelOrder(eventName = "view_cancel_order"),
    /**
     * CancelOrder has the string cancel_order, which differs from ViewCancelOrder's
     * view_cancel_order just above only by the view_ prefix.
     */
    CancelOrder(eventName = "cancel_order"),
    ViewUserAddressList(eventName = "view_user_address_list"),
    ViewUserAddressDetail(eventName = "view_user_address_detail"),
    ApplyCompanyFilters(eventName = "apply_company_filters"),
    TapNotificationCard(eventName = "tap_notification_card"),
    TapDishInOrderDetail(eventName = "tap_dish_in_order_detail"),
    TapAddAddress(eventName = "tap_add_address"),
    TapRulesLink(eventName = "tap_rules_link"),
    TapEnterAddressManually(eventName = "tap_enter_address_manually"),
    DeleteUserAddress(eventName = "delete_user_address"),
    UserLogout(eventName = "user_logout"),
    SelectExistingUserAddress(eventName = "select_existing_user_address"),

    //INTERACTIONS
    SearchByCompanies(eventName = "tap_company_search"),
    /**
     * Interaction constants use On…Click or Search… names while their strings start with tap_; for
     * example, SearchByItems maps to tap_products_search.
     */
    SearchByItems(eventName = "tap_products_search"),
    OnMainFilterClick(eventName = "tap_main_filter"),
    /**
     * All five delivery-type filter constants share the tap_delivery_ prefix in their strings.
     */
    OnAllDeliveryTypesFilterClick(eventName = "tap_delivery_type_all"),
    OnDeliveryToHouseFilterClick(eventName = "tap_delivery_to_house"),
    OnDeliveryToDoorFilterClick(eventName = "tap_delivery_to_door"),
    OnPickupFilterClick(eventName = "tap_delivery_pickup"),
    OnPreOrderFilterClick(eventName = "tap_delivery_pre_order"),

    /**
     * OnRatingTabClick maps to tap_company_review and OnDeliveryPriceTabClick to
     * tap_delivery_info, so a string cannot be inferred from its constant name.
     */
    OnRatingTabClick(eventName = "tap_company_review"),
    OnDeliveryPriceTabClick(eventName = "tap_delivery_info"),
    OnDeliveryTimeTabClick(eventName = "tap_delivery_time_info"),
    OnInfoTabClick(eventName = "tap_company_info"),
    OnAddressOnInfoTabClick(eventName = "tap_company_address_on_company_info"),
    OnCityPromotionSliderClick(eventName = "tap_city_promo"), //Акции в городе
    OnCompanyPromotionSliderClick(eventName = "tap_company_promo"),
    /**
     * These two cashback constants differ only by the string suffix, on_cashback_screen versus
     * on_checkout_screen.
     */
    OnCashbackInfoClick(eventName = "tap_cashback_info_on_cashback_screen"),
    OnCashbackInfoOnCheckoutClick(eventName = "tap_cashback_info_on_checkout_screen"),
    /**
     * Unlike the other Tap constants, these two strings have no tap_ prefix.
     */
    TapOnLocationTrackingAllowed(eventName = "location_tracking_allowed"),
    TapOnLocationTrackingDenied(eventName = "location_tracking_denied"),
}
