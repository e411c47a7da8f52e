/*
 * Converts values between three layers: network DTOs, the domain models the app works with, and
 * database entities. Every function is a stateless extension; toModel produces a domain model, and
 * toDataModel produces an entity from either a DTO or a model. Nested values are converted by
 * calling the matching toModel on each child, so a change to one small mapper reaches every parent
 * that embeds it. Several mappers also set the starting UI state, such as selection flags set from
 * fixed ids or to false, and counts reset to 0. A few need data from the caller, such as item
 * lists, promotions or an order id.
 */
package live.dots.mapper

import live.dots.database.model.CartItemEntity
import live.dots.database.model.CategoryItemEntity
import live.dots.database.model.CityEntity
import live.dots.database.model.CompanyShortEntity
import live.dots.database.model.ItemEntity
import live.dots.database.model.OrderReviewEntity
import live.dots.database.model.UserStateEntity
import live.dots.dto.address.PositionDto
import live.dots.dto.address.ReverseGeocodingResponseDto
import live.dots.dto.address.UserAddressDto
import live.dots.dto.cart.CartInfoPopupDataDto
import live.dots.dto.cashback.CashbackResponseDto
import live.dots.dto.cashback.CashbackTransactionDto
import live.dots.dto.checkout.CheckoutCompanyAddressDto
import live.dots.dto.checkout.CheckoutCompanyAddressesDataDto
import live.dots.dto.checkout.CheckoutDeliveryTimeDto
import live.dots.dto.checkout.CheckoutDeliveryTypeDto
import live.dots.dto.checkout.CheckoutInfoDto
import live.dots.dto.checkout.CheckoutPopupDataDto
import live.dots.dto.checkout.CheckoutPricesDto
import live.dots.dto.checkout.CreateOrderResponseDto
import live.dots.dto.checkout.DeliveryTimeTypeDto
import live.dots.dto.checkout.OnlinePaymentDataDto
import live.dots.dto.checkout.OnlinePaymentResponseDto
import live.dots.dto.city.CategoryFilterDto
import live.dots.dto.city.CityDto
import live.dots.dto.city.CityPromotionDto
import live.dots.dto.city.CityShortDto
import live.dots.dto.city.CurrencyDto
import live.dots.dto.city.DeliveryTypeDto
import live.dots.dto.company.CategoryItemDto
import live.dots.dto.company.CompanyAddressDto
import live.dots.dto.company.CompanyDeliveryTypeDto
import live.dots.dto.company.CompanyDto
import live.dots.dto.company.CompanyReviewDto
import live.dots.dto.company.CompanyShortDto
import live.dots.dto.company.ScheduleDto
import live.dots.dto.general.CollectionResponse
import live.dots.dto.general.GeneralInfoDataDto
import live.dots.dto.general.NoticeMessageDto
import live.dots.dto.general.PaymentTypeDto
import live.dots.dto.general.PromotionDto
import live.dots.dto.item.ItemDto
import live.dots.dto.item.ItemPromotionDto
import live.dots.dto.item.NutrientDto
import live.dots.dto.item.modifiers.ModifierDto
import live.dots.dto.item.modifiers.ModifierGroupDto
import live.dots.dto.notification.NotificationDto
import live.dots.dto.order.ActiveOrderDto
import live.dots.dto.order.ActiveOrderReviewSettingsDto
import live.dots.dto.order.ActiveOrderStatusDataDto
import live.dots.dto.order.ArchivedOrderDto
import live.dots.dto.order.CourierRouteDataDto
import live.dots.dto.order.OrderDetailDeliveryDataDto
import live.dots.dto.order.OrderDetailDto
import live.dots.dto.order.OrderDetailOrderItemDto
import live.dots.dto.order.OrderDetailPricesDataDto
import live.dots.dto.order.OrderDetailUserDataDto
import live.dots.dto.order.OrderReviewDto
import live.dots.dto.order.ReorderDataDto
import live.dots.dto.order.ReorderPopupDataDto
import live.dots.dto.profile.ProfileDto
import live.dots.dto.profile.UserStateDto
import live.dots.dto.settings.AccountIntegrationsDto
import live.dots.dto.settings.AccountSettingsDto
import live.dots.dto.settings.AppearanceSettingsDto
import live.dots.dto.settings.ColorSettingsDto
import live.dots.dto.settings.ColorThemeDto
import live.dots.dto.settings.GdprDataDto
import live.dots.dto.settings.LangDto
import live.dots.dto.settings.PusherIntegrationDto
import live.dots.dto.settings.RulesUrlsByLangsDto
import live.dots.dto.settings.ScreenDataDto
import live.dots.dto.settings.SettingsResponseDto
import live.dots.dto.settings.WelcomeDataDto
import live.dots.model.address.Position
import live.dots.model.address.ReverseGeocodingResponse
import live.dots.model.address.UserAddress
import live.dots.model.cart.CartInfoPopupData
import live.dots.model.cart.CartItem
import live.dots.model.cashback.CashbackResponse
import live.dots.model.cashback.CashbackTransaction
import live.dots.model.checkout.CheckoutCompanyAddress
import live.dots.model.checkout.CheckoutCompanyAddressesData
import live.dots.model.checkout.CheckoutDeliveryTime
import live.dots.model.checkout.CheckoutDeliveryType
import live.dots.model.checkout.CheckoutInfo
import live.dots.model.checkout.CheckoutPopupData
import live.dots.model.checkout.CheckoutPrices
import live.dots.model.checkout.CreateOrderResponse
import live.dots.model.checkout.DeliveryTimeType
import live.dots.model.checkout.OnlinePaymentData
import live.dots.model.checkout.OnlinePaymentResponse
import live.dots.model.city.CategoryFilter
import live.dots.model.city.City
import live.dots.model.city.CityPromotion
import live.dots.model.city.CityShort
import live.dots.model.city.Currency
import live.dots.model.company.CategoryItem
import live.dots.model.company.Company
import live.dots.model.company.CompanyAddress
import live.dots.model.company.CompanyDeliveryType
import live.dots.model.company.CompanyReview
import live.dots.model.company.CompanyShort
import live.dots.model.company.GeneralInfoData
import live.dots.model.company.Schedule
import live.dots.model.general.DeliveryType
import live.dots.model.general.NoticeMessage
import live.dots.model.general.PaymentType
import live.dots.model.general.Promotion
import live.dots.model.item.Item
import live.dots.model.item.ItemPromotion
import live.dots.model.item.Nutrient
import live.dots.model.item.modifiers.Modifier
import live.dots.model.item.modifiers.ModifierGroup
import live.dots.model.notification.Notification
import live.dots.model.order.ActiveOrder
import live.dots.model.order.ActiveOrderReviewSettings
import live.dots.model.order.ActiveOrderStatusData
import live.dots.model.order.ArchivedOrder
import live.dots.model.order.CourierRouteData
import live.dots.model.order.OrderDetail
import live.dots.model.order.OrderDetailDeliveryData
import live.dots.model.order.OrderDetailOrderItem
import live.dots.model.order.OrderDetailPricesData
import live.dots.model.order.OrderDetailUserData
import live.dots.model.order.OrderReview
import live.dots.model.order.ReorderData
import live.dots.model.order.ReorderPopupData
import live.dots.model.profile.Profile
import live.dots.model.profile.UserState
import live.dots.model.settings.AccountIntegrations
import live.dots.model.settings.AccountSettings
import live.dots.model.settings.AppearanceSettings
import live.dots.model.settings.ColorSettings
import live.dots.model.settings.ColorTheme
import live.dots.model.settings.GdprData
import live.dots.model.settings.Lang
import live.dots.model.settings.PusherIntegration
import live.dots.model.settings.RulesUrlsByLangs
import live.dots.model.settings.ScreenData
import live.dots.model.settings.SettingsResponse
import live.dots.model.settings.WelcomeData
import live.dots.utils.Constants

/**
 * The language list is taken out of its collection wrapper, and only its items are kept. The
 * settings block is mapped in full through AccountSettingsDto.toModel, and the mono-company id is
 * copied unchanged.
 */
fun SettingsResponseDto.toModel() = SettingsResponse(
    settings = settings.toModel(),
    langs = langs.items.map { it.toModel() },
    cityMonoCompanyId = this.cityMonoCompanyId
)

/**
 * Each language URL is copied one to one with no defaults, so whatever the DTO holds for a
 * language reaches the model as is.
 */
fun RulesUrlsByLangsDto.toModel() = RulesUrlsByLangs(
    ua = ua,
    ru = ru,
    en = en,
    fr = fr,
    pl = pl
)

/**
 * gdpr and appearances are mapped with plain calls, so both must be present. rulesUrlsByLangs is
 * optional and becomes null in the model when it is absent.
 */
fun AccountSettingsDto.toModel() = AccountSettings(
    phoneMask = this.phoneMask,
    phoneDigitsCount = this.phoneDigitsCount,
    isCashbackAvailable = this.isCashbackAvailable,
    minCashbackChargeAmount = this.minCashbackChargeAmount,
    monoCityId = this.monoCityId,
    gdpr = this.gdpr.toModel(),
    appearances = this.appearances.toModel(),
    rulesUrlsByLangs = this.rulesUrlsByLangs?.toModel(),
    isCompaniesZoningActive = this.isCompaniesZoningActive
)

/**
 * The shadow flag is kept, and the colour block is mapped, which in turn maps the light and dark
 * themes.
 */
fun AppearanceSettingsDto.toModel() = AppearanceSettings(
    isShadowEnabled = this.isShadowEnabled,
    colors = this.colors.toModel()
)

/**
 * The three top-level colours are copied as given. Each theme is converted on its own by
 * ColorThemeDto.toModel through a plain call, so both themes must be present.
 */
fun ColorSettingsDto.toModel() = ColorSettings(
    primaryColor = this.primaryColor,
    accentColor = this.accentColor,
    elementTextColor = this.elementTextColor,
    lightTheme = this.lightTheme.toModel(),
    darkTheme = this.darkTheme.toModel()
)

/**
 * Straight copy of the three theme colours, with no parsing or validation of their values.
 */
fun ColorThemeDto.toModel() = ColorTheme(
    backgroundColor = this.backgroundColor,
    blockColor = this.blockColor,
    primaryTextColor = this.primaryTextColor
)

fun GdprDataDto.toModel() = GdprData(privacyDataUsageMode = privacyDataUsageMode)

fun LangDto.toModel() = Lang(
    code = this.code,
    locale = this.locale,
    name = this.name,
    isCurrent = this.isCurrent,
    isMain = this.isMain
)

/**
 * orderId is read through a chain of safe calls, so it is null whenever the action data, its
 * params or the order id itself is missing. Every other field is copied as received.
 */
fun NotificationDto.toModel() = Notification(
    id = this.id,
    title = this.title,
    text = this.text,
    image = this.image,
    sentAt = this.sentAt,
    isRead = this.isRead,
    orderId = pushNotificationActionData
        ?.params
        ?.orderId
)

/**
 * Only a filter whose id is "-1" starts selected. For example, filters with ids "-1", "5" and "7"
 * map to isSelected true, false and false.
 */
fun CategoryFilterDto.toModel(): CategoryFilter {
    return CategoryFilter(
        id = this.id,
        name = this.name,
        isSelected = this.id == "-1"
    )
}

/**
 * Copies the five promotion fields with no defaults or conversions.
 */
fun CityPromotionDto.toModel(): CityPromotion = CityPromotion(
    id = id,
    image = image,
    title = title,
    description = description,
    expirationTime = expirationTime
)

/**
 * Each schedule entry is mapped through ScheduleDto.toModel and keeps its order. discount and type
 * pass through untouched, so nothing here applies the discount.
 */
fun PromotionDto.toModel(): Promotion {
    return Promotion(
        id = this.id,
        image = this.image,
        title = this.title,
        description = this.description,
        expirationTime = this.expirationTime,
        workTimeAlwaysOn = this.workTimeAlwaysOn,
        schedule = this.schedule.map { it.toModel() },
        discount = this.discount,
        type = this.type
    )
}

/**
 * Every nested list is mapped element by element in its original order. deliveryTime, delivery and
 * noticeMessage are optional and become null when absent. payForBox, packagePrice and
 * maxCountInPackage are copied as given for later price handling.
 */
fun CompanyDto.toModel() = Company(
    id = id,
    name = name,
    rating = rating,
    reviewsCount = reviewsCount,
    showReviews = showReviews,
    status = status,
    description = description,
    paymentTypes = paymentTypes.map { it.toModel() },
    deliveryTypes = deliveryTypes.map { it.toModel() },
    deliveryTime = this.deliveryTime?.toModel(),
    delivery = this.delivery?.toModel(),
    promotions = this.promotions.map { it.toModel() },
    noticeMessage = this.noticeMessage?.toModel(),
    addresses = this.addresses.map { it.toModel() },
    schedule = this.schedule.map { it.toModel() },
    payForBox = this.payForBox,
    packagePrice = this.packagePrice,
    maxCountInPackage = this.maxCountInPackage
)

/**
 * Every payment type starts unselected.
 */
fun PaymentTypeDto.toModel(): PaymentType = PaymentType(
    type = this.type,
    title = this.title,
    isSelected = false
)

/**
 * Plain copy of the three text fields.
 */
fun GeneralInfoDataDto.toModel(): GeneralInfoData = GeneralInfoData(
    title = this.title,
    label = this.label,
    description = this.description
)

/**
 * location is optional and maps to null when missing. The polygon points are converted one by one
 * in order, and an empty polygon stays an empty list.
 */
fun CompanyAddressDto.toModel(): CompanyAddress = CompanyAddress(
    id = this.id,
    title = this.title,
    location = this.location?.toModel(),
    polygon = this.polygon.map { it.toModel() }
)

/**
 * Both the raw start and end values and their time variants are copied as given. Nothing here
 * checks that start comes before end.
 */
fun ScheduleDto.toModel(): Schedule = Schedule(
    id = this.id,
    start = this.start,
    startTime = this.startTime,
    end = this.end,
    endTime = this.endTime,
    isActive = isActive
)

/**
 * centerCoordinates is optional and maps to null when absent; id and name are copied.
 */
fun CityShortDto.toModel() = CityShort(
    id = this.id,
    name = this.name,
    centerCoordinates = centerCoordinates?.toModel()
)

/**
 * The geocoding flags are copied as received. Nothing here ties isCitySupported to
 * isInDeliveryZone or derives one from the other.
 */
fun ReverseGeocodingResponseDto.toModel(): ReverseGeocodingResponse {
    return ReverseGeocodingResponse(
        geocodedAddress = this.geocodedAddress,
        cityId = this.cityId,
        isCitySupported = this.isCitySupported,
        isInDeliveryZone = this.isInDeliveryZone,
        cityMonoCompanyId = this.cityMonoCompanyId
    )
}

/**
 * The entity's cartId becomes the model id, and modifiers and count are copied. The stored item is
 * rebuilt through ItemEntity.toModel, which resets the item's own count to 0, so the quantity is
 * held only in this cart item's count field.
 */
fun CartItemEntity.toModel(): CartItem {
    return CartItem(
        id = cartId,
        modifiers = modifiers,
        count = count,
        item = item.toModel()
    )
}

/**
 * Inverse of CartItemEntity.toModel: id goes back into cartId, and the item is stored through
 * Item.toDataModel, which does not keep the item's count.
 */
fun CartItem.toDataModel(): CartItemEntity {
    return CartItemEntity(
        cartId = id,
        modifiers = modifiers,
        count = count,
        item = item.toDataModel()
    )
}

/**
 * A stored modifiersGroups value of null becomes an empty list, so callers get a list. count is
 * always 0 because the entity holds no count. For example, an item saved with count 3 comes back
 * with count 0.
 */
fun ItemEntity.toModel(): Item {
    return Item(
        id = this.itemId,
        name = this.name,
        image = this.imgUrl,
        isAvailableToOrder = this.isAvailableToOrder,
        companyCategoryId = this.companyCategoryId,
        description = this.description,
        fullDescription = this.fullDescription,
        measureText = this.measureText,
        price = this.price,
        promotionPrice = this.promoPrice,
        packagePrice = this.packagePrice,
        maxCountPositionsInPackage = this.maxCountPositionsInPackage,
        modifiersGroups = this.modifiersGroups ?: emptyList(),
        modifierGroupsIds = this.modifierGroupsIds,
        promotions = this.promotions,
        promoLabelText = this.promoLabelText,
        nutrientsDataTitle = this.nutrientsDataTitle,
        nutrientsData = this.nutrientsData,
        foodTypes = this.foodTypes,
        count = 0
    )
}

/**
 * Field names differ between the layers: id becomes itemId, image becomes imgUrl and
 * promotionPrice becomes promoPrice. The item's count is not written, which is why a round trip
 * through ItemEntity.toModel gives 0.
 */
fun Item.toDataModel(): ItemEntity {
    return ItemEntity(
        itemId = this.id,
        name = this.name,
        isAvailableToOrder = this.isAvailableToOrder,
        companyCategoryId = this.companyCategoryId,
        description = this.description,
        fullDescription = this.fullDescription,
        imgUrl = this.image,
        measureText = this.measureText,
        price = this.price,
        promoPrice = this.promotionPrice,
        packagePrice = this.packagePrice,
        maxCountPositionsInPackage = this.maxCountPositionsInPackage,
        modifiersGroups = this.modifiersGroups,
        modifierGroupsIds = this.modifierGroupsIds,
        promotions = this.promotions,
        promoLabelText = this.promoLabelText,
        nutrientsDataTitle = this.nutrientsDataTitle,
        nutrientsData = this.nutrientsData,
        foodTypes = this.foodTypes
    )
}

/**
 * Straight copy of the review fields, including its rating and creation time.
 */
fun CompanyReviewDto.toModel(): CompanyReview {
    return CompanyReview(
        id = this.id,
        userName = this.userName,
        rating = this.rating,
        message = this.message,
        createdTime = this.createdTime
    )
}

/**
 * promotions come from the caller's argument and are placed on the item unchanged, so the caller
 * decides which promotions this item carries.
 */
fun ItemDto.toModel(
    promotions: List<ItemPromotion>,
): Item {
    // promotionPrice starts as null and modifiersGroups starts as an empty list. Only the group
    // ids are kept, and null ids turn into an empty list, so at this point the item knows which
    // groups it references but holds none of them. Nutrients are mapped one by one, and count
    // starts at 0.
    return Item(
        id = this.id,
        name = this.name,
        isAvailableToOrder = this.isAvailableToOrder,
        companyCategoryId = this.companyCategoryId,
        description = this.description,
        fullDescription = this.fullDescription,
        image = this.image,
        measureText = this.measureText,
        price = this.price,
        promotionPrice = null,
        packagePrice = this.packagePrice,
        maxCountPositionsInPackage = this.maxCountPositionsInPackage,
        modifierGroupsIds = this.modifierGroupsIds ?: emptyList(),
        modifiersGroups = emptyList(),
        promotions = promotions,
        promoLabelText = this.promoLabelText,
        nutrientsDataTitle = this.nutrientsDataTitle,
        nutrientsData = this.nutrientsData.map { it.toModel() },
        foodTypes = this.foodTypes,
        count = 0
    )
}

/**
 * Keeps both the per-100 value and the full value exactly as given.
 */
fun NutrientDto.toModel(): Nutrient {
    return Nutrient(
        title = this.title,
        value100 = this.value100,
        valueFull = this.valueFull
    )
}

/**
 * Copies only the name and phone of the profile.
 */
fun ProfileDto.toModel(): Profile {
    return Profile(
        name = this.name,
        phone = this.phone
    )
}

/**
 * Converts straight to a domain City. CityDto.toDataModel builds the entity with the same nested
 * conversions, so both paths give equal data for the same DTO.
 */
fun CityDto.toModel(): City {
    return City(
        id = this.id,
        name = this.name,
        supportPhone = this.supportPhone,
        status = this.status,
        isChatEnabled = this.isChatEnabled,
        timezone = this.timezone,
        centerCoordinates = this.centerCoordinates?.toModel(),
        noticeMessage = this.noticeMessage?.toModel(),
        currency = this.currency.toModel(),
        deliveryTypes = this.deliveryTypes.map { it.toModel() },
        promotions = this.promotions.map { it.toModel() }
    )
}

/**
 * Copies the title, amount and order id of one cashback transaction.
 */
fun CashbackTransactionDto.toModel(): CashbackTransaction {
    return CashbackTransaction(
        title = this.title,
        amount = this.amount,
        orderId = this.orderId
    )
}

fun PositionDto.toModel() = Position(latitude = this.latitude, longitude = this.longitude)

/**
 * position is optional and maps to null when missing. The other address parts, including
 * inCityPolygon, are copied unchanged.
 */
fun UserAddressDto.toModel(): UserAddress {
    return UserAddress(
        id = this.id,
        type = this.type,
        street = this.street,
        house = this.house,
        flat = this.flat,
        stage = this.stage,
        note = this.note,
        title = this.title,
        position = this.position?.toModel(),
        inCityPolygon = this.inCityPolygon
    )
}

/**
 * reviewSettings and payment are optional and become null when absent, while status is mapped with
 * a plain call. The DTO's payment field lands in paymentData.
 */
fun ActiveOrderDto.toModel(): ActiveOrder {
    return ActiveOrder(
        id = this.id,
        number = this.number,
        fullPrice = this.fullPrice,
        companyName = this.companyName,
        paymentText = this.paymentText,
        reviewSettings = this.reviewSettings?.toModel(),
        status = this.status.toModel(),
        showCourierRoute = this.showCourierRoute,
        paymentData = this.payment?.toModel(),
    )
}

/**
 * The two availability flags are renamed to their is-prefixed model names. The two last arguments
 * are passed by position as 0, so every settings object mapped here starts with those two values
 * at 0.
 */
fun ActiveOrderReviewSettingsDto.toModel(): ActiveOrderReviewSettings {
    return ActiveOrderReviewSettings(
        isCompanyReviewAvailable = this.companyReviewAvailable,
        isCourierReviewAvailable = this.courierReviewAvailable,
        0,
        0
    )
}

/**
 * The status id, texts and timeLeft are copied as received; nothing here counts down or formats
 * time.
 */
fun ActiveOrderStatusDataDto.toModel(): ActiveOrderStatusData {
    return ActiveOrderStatusData(
        id = this.id,
        text = this.text,
        timeLeft = this.timeLeft,
        timeLeftText = this.timeLeftText,
        timeRunOutText = this.timeRunOutText,
        expirationTimeText = this.expirationTimeText
    )
}

/**
 * Copies id, title and status of an archived order.
 */
fun ArchivedOrderDto.toModel(): ArchivedOrder {
    return ArchivedOrder(
        id = this.id,
        title = this.title,
        status = this.status
    )
}

/**
 * The timeSlots lists keep only days that offer more than one time, since a slot runs from one
 * time to the next. For example, a day with times of size 1 is dropped, a day with size 2 is
 * kept, and a day with no times is dropped. The timeForGetting lists keep every day.
 */
fun CheckoutInfoDto.toModel(): CheckoutInfo {
    // Each list of days is mapped twice: once in full for timeForGetting and once filtered for
    // timeSlots. The same day can therefore appear in both lists. Company addresses, delivery,
    // payment and delivery time types, user addresses and gdpr are each converted by their own
    // mappers.
    return CheckoutInfo(
        nonDeliveryCompanyAddressesData = this.nonDeliveryCompanyAddressesData.toModel(),
        timeForGettingDelivery = this.timeForGetting.deliveryTime.map { it.toModel() },
        timeForGettingNonDelivery = this.timeForGetting.nonDeliveryTime.map { it.toModel() },
        timeSlotsForGettingDelivery = this.timeForGetting.deliveryTime.filter { it.times.size > 1 }.map { it.toModel() },
        timeSlotsForGettingNonDelivery = this.timeForGetting.nonDeliveryTime.filter { it.times.size > 1 }.map { it.toModel() },
        deliveryTypes = this.deliveryTypes.map { it.toModel() },
        paymentTypes = this.paymentTypes.map { it.toModel() },
        userAddresses = this.userAddresses.map { it.toModel() },
        deliveryTimeTypes = this.deliveryTimeTypes.map { it.toModel() },
        userAvailableCashbackBalance = this.userAvailableCashbackBalance,
        cashbackInfoText = this.cashbackInfoText,
        phoneDigitsCount = this.phoneDigitsCount,
        phoneMask = this.phoneMask,
        gdpr = this.gdpr.toModel()
    )
}

/**
 * Maps four address groups, each in its original order; an empty group gives an empty list.
 */
fun CheckoutCompanyAddressesDataDto.toModel(): CheckoutCompanyAddressesData {
    return CheckoutCompanyAddressesData(
        pickUpAddresses = this.pickUpAddresses.map { it.toModel() },
        bookingAddresses = this.bookingAddresses.map { it.toModel() },
        innerDeliveryAddresses = this.innerDeliveryAddresses.map { it.toModel() },
        innerDeliveryToRoomAddresses = this.innerDeliveryToRoomAddresses.map { it.toModel() }
    )
}

fun CheckoutCompanyAddressDto.toModel(): CheckoutCompanyAddress {
    return CheckoutCompanyAddress(
        id = this.id,
        address = this.address
    )
}

/**
 * times is copied as a list, untouched. CheckoutInfoDto.toModel uses its size to decide which days
 * become time slots.
 */
fun CheckoutDeliveryTimeDto.toModel(): CheckoutDeliveryTime {
    return CheckoutDeliveryTime(
        date = this.date,
        times = this.times
    )
}

fun DeliveryTimeTypeDto.toModel(): DeliveryTimeType {
    return DeliveryTimeType(
        title = this.title,
        type = this.type
    )
}

/**
 * Copies the title, price, type and people count flag; no price is computed here.
 */
fun CheckoutDeliveryTypeDto.toModel(): CheckoutDeliveryType {
    return CheckoutDeliveryType(
        title = title,
        price = price,
        type = type,
        isPeopleCountAvailable = isPeopleCountAvailable
    )
}

/**
 * The order's own id is passed to the review mapper, so the review carries the order it belongs
 * to. review is optional and gives null when it is missing. delivery, deliveryTime, payment, user
 * and prices are mapped with plain calls, and companyActive becomes isCompanyActive.
 */
fun OrderDetailDto.toModel(): OrderDetail {
    return OrderDetail(
        id = this.id,
        number = this.number,
        cityId = this.cityId,
        companyId = this.companyId,
        showReorderButton = this.showReorderButton,
        isCompanyActive = this.companyActive,
        completedTime = this.completedTime,
        companyName = this.companyName,
        deliveryData = this.delivery.toModel(),
        deliveryTimeData = this.deliveryTime.toModel(),
        paymentData = this.payment.toModel(),
        userData = this.user.toModel(),
        prices = this.prices.toModel(),
        items = this.items.map { it.toModel() },
        reviewData = this.review?.toModel(id),
        promocodeText = promocodeText,
        promotionText = promotionText
    )
}

/**
 * Copies the contact name, phone, wishes and people count for the order.
 */
fun OrderDetailUserDataDto.toModel(): OrderDetailUserData {
    return OrderDetailUserData(
        name = this.name,
        phone = this.phone,
        wishes = this.wishes,
        peopleCount = this.peopleCount
    )
}

/**
 * Every price amount is copied as received. fullPrice is not recomputed from the other parts here.
 */
fun OrderDetailPricesDataDto.toModel(): OrderDetailPricesData {
    return OrderDetailPricesData(
        itemsPrice = this.itemsPrice,
        packagePrice = this.packagePrice,
        deliveryPrice = this.deliveryPrice,
        paidByCashbackAmount = this.paidByCashbackAmount,
        receivingCashbackAmount = this.receivingCashbackAmount,
        checkPrice = this.checkPrice,
        fullPrice = this.fullPrice,
        promoCodeDiscountAmount = promoCodeDiscountAmount
    )
}

/**
 * Copies the delivery text, address, type, stage and flat as sent.
 */
fun OrderDetailDeliveryDataDto.toModel(): OrderDetailDeliveryData {
    return OrderDetailDeliveryData(
        deliveryTypeText = this.deliveryTypeText,
        deliveryAddress = this.deliveryAddress,
        deliveryType = this.deliveryType,
        deliveryAddressStage = this.deliveryAddressStage,
        deliveryAddressFlat = this.deliveryAddressFlat
    )
}

/**
 * modifierGroups may be null, and a null list stays null instead of becoming empty. Each group
 * that is present is converted through ModifierGroupDto.toModel.
 */
fun OrderDetailOrderItemDto.toModel(): OrderDetailOrderItem {
    return OrderDetailOrderItem(
        id = this.id,
        count = this.count,
        name = this.name,
        modifierGroups = this.modifierGroups?.map { it.toModel() },
        price = this.price,
        promoPrice = this.promoPrice,
        isAvailableToOrder = this.isAvailableToOrder
    )
}

/**
 * Missing ratings become 0 and missing messages become empty strings. showCourierRating is true
 * only when a courier review block exists. For example, a DTO with companyReview rating 4 and no
 * courierReview gives companyRating 4, courierRating 0 and showCourierRating false.
 */
fun OrderReviewDto.toModel(orderId: String): OrderReview {
    return OrderReview(
        id = this.id,
        orderId = orderId,
        companyRating = this.companyReview.rating ?: 0,
        companyComment = this.companyReview.message ?: "",
        courierRating = this.courierReview?.rating ?: 0,
        courierComment = this.courierReview?.message ?: "",
        showCourierRating = this.courierReview != null
    )
}

/**
 * showCourierRating comes from the argument and not from the entity, so the caller decides whether
 * the courier part is shown when a saved review is read.
 */
fun OrderReviewEntity.toModel(showCourierRating: Boolean): OrderReview {
    return OrderReview(
        id = this.id,
        orderId = this.orderId,
        companyRating = this.companyRating,
        companyComment = this.companyComment,
        courierRating = this.courierRating,
        courierComment = this.courierComment,
        showCourierRating = showCourierRating
    )
}

/**
 * A null id is replaced by an empty string before storing. The ratings, comments and
 * showCourierRating are written as the model holds them.
 */
fun OrderReview.toDataModel(): OrderReviewEntity {
    return OrderReviewEntity(
        id = id ?: "",
        orderId = this.orderId,
        companyRating = this.companyRating,
        companyComment = this.companyComment,
        courierRating = this.courierRating,
        courierComment = this.courierComment,
        showCourierRating = showCourierRating
    )
}

/**
 * Copies the popup texts and the redirect flag.
 */
fun ReorderPopupDataDto.toModel(): ReorderPopupData {
    return ReorderPopupData(
        title = this.title,
        mainText = mainText,
        infoText = this.infoText,
        isRedirectToCart = this.isRedirectToCart
    )
}

/**
 * orderItems pass through unchanged while the popup data is converted; companyId is copied as is.
 */
fun ReorderDataDto.toModel(): ReorderData {
    return ReorderData(
        orderItems = this.orderItems,
        popupData = this.popupData.toModel(),
        companyId = this.companyId
    )
}

fun NoticeMessageDto.toModel(): NoticeMessage {
    return NoticeMessage(
        title = title,
        message = message
    )
}

fun CurrencyDto.toModel(): Currency {
    return Currency(
        formatted = this.formatted,
        token = this.token
    )
}

/**
 * The DTO's id becomes deliveryTypeId, and every company delivery type starts unselected.
 */
fun CompanyDeliveryTypeDto.toModel() = CompanyDeliveryType(
    deliveryTypeId = this.id,
    title = this.title,
    type = this.type,
    isSelected = false
)

/**
 * Every city delivery type starts unselected, whatever the server sent.
 */
fun DeliveryTypeDto.toModel() = DeliveryType(
    id = this.id,
    title = this.title,
    isSelected = false
)

/**
 * items come from the caller already converted. Only the category whose id is "0" starts selected.
 * displayType is read from the nested appearance settings with a plain call, so that block must be
 * present.
 */
fun CategoryItemDto.toModel(items: List<Item>) = CategoryItem(
    id = this.id,
    name = this.name,
    items = items,
    displayType = this.appearanceSettings.displayType,
    isSelected = id == "0"
)

/**
 * isSelected is computed again from the id instead of being copied from the model, so a stored
 * category is selected exactly when its id is "0". Items are stored through Item.toDataModel,
 * which drops their counts.
 */
fun CategoryItem.toDataModel(): CategoryItemEntity {
    return CategoryItemEntity(
        categoryId = this.id,
        name = this.name,
        items = this.items.map { it.toDataModel() },
        displayType = this.displayType,
        isSelected = this.id == "0"
    )
}

/**
 * On this path isSelected is read from the entity as stored. The items are rebuilt through
 * ItemEntity.toModel, so each comes back with count 0.
 */
fun CategoryItemEntity.toModel(): CategoryItem {
    return CategoryItem(
        id = this.categoryId,
        name = this.name,
        items = this.items.map { it.toModel() },
        displayType = this.displayType,
        isSelected = this.isSelected
    )
}

/**
 * The entity holds already converted domain values: position, notice, currency, delivery types and
 * promotions. This lets CityEntity.toModel copy them without any further mapping.
 */
fun CityDto.toDataModel(): CityEntity {
    return CityEntity(
        id = this.id,
        name = this.name,
        supportPhone = this.supportPhone,
        status = this.status,
        isChatEnabled = this.isChatEnabled,
        timezone = this.timezone,
        centerCoordinates = this.centerCoordinates?.toModel(),
        noticeMessage = this.noticeMessage?.toModel(),
        currency = this.currency.toModel(),
        deliveryTypes = this.deliveryTypes.map { it.toModel() },
        promotions = this.promotions.map { it.toModel() }
    )
}

/**
 * Plain copy of the stored city; the nested values were converted when the entity was built.
 */
fun CityEntity.toModel(): City {
    return City(
        id = this.id,
        name = this.name,
        supportPhone = this.supportPhone,
        status = this.status,
        isChatEnabled = this.isChatEnabled,
        timezone = this.timezone,
        centerCoordinates = this.centerCoordinates,
        noticeMessage = this.noticeMessage,
        currency = this.currency,
        deliveryTypes = this.deliveryTypes,
        promotions = this.promotions
    )
}

/**
 * The payment list is reduced to two flags, the online type and the terminal type, and all
 * other types are dropped. An empty list sets both flags to false.
 */
fun CompanyShortDto.toDataModel(): CompanyShortEntity {
    // Schedule entries are converted before storing, so CompanyShortEntity.toModel copies them
    // straight across. For example, a list that holds only the Constants.PAYMENT_ONLINE type gives
    // online true and terminal false. Repeated entries of the same type change nothing.
    return CompanyShortEntity(
        id = this.id,
        name = this.name,
        image = this.image,
        rating = this.rating,
        status = this.status,
        deliveryTimeText = this.deliveryTimeText,
        deliveryPriceText = this.deliveryPriceText,
        promoLabelText = this.promoLabelText,
        availableDeliveryTypes = this.availableDeliveryTypes,
        isOnlinePaymentActive = this.availablePaymentTypes.any { it.type == Constants.PAYMENT_ONLINE },
        isTerminalPaymentActive = this.availablePaymentTypes.any { it.type == Constants.PAYMENT_TERMINAL },
        specializedCityCategoryIds = this.specializedCityCategoryIds,
        schedule = this.schedule.map { it.toModel() }
    )
}

/**
 * Field-for-field copy from the stored short company. The payment flags are read as stored, so the
 * original list of payment types cannot be rebuilt from them.
 */
fun CompanyShortEntity.toModel(): CompanyShort {
    return CompanyShort(
        id = this.id,
        name = this.name,
        image = this.image,
        rating = this.rating,
        status = this.status,
        deliveryTimeText = this.deliveryTimeText,
        deliveryPriceText = this.deliveryPriceText,
        promoLabelText = this.promoLabelText,
        availableDeliveryTypes = this.availableDeliveryTypes,
        isOnlinePaymentActive = this.isOnlinePaymentActive,
        isTerminalPaymentActive = this.isTerminalPaymentActive,
        specializedCityCategoryIds = this.specializedCityCategoryIds,
        schedule = this.schedule
    )
}

/**
 * Keeps the paging state: hasNext is copied unchanged while each review is converted, so the
 * wrapper stays the same but holds model items.
 */
fun CollectionResponse<CompanyReviewDto>.toModel(): CollectionResponse<CompanyReview> {
    return CollectionResponse(
        items = this.items.map { it.toModel() },
        hasNext = this.hasNext
    )
}

/**
 * This maps like PromotionDto.toModel, with promoLabelText added.
 */
fun ItemPromotionDto.toModel(): ItemPromotion {
    return ItemPromotion(
        id = this.id,
        title = this.title,
        description = this.description,
        expirationTime = this.expirationTime,
        promoLabelText = this.promoLabelText,
        workTimeAlwaysOn = this.workTimeAlwaysOn,
        schedule = this.schedule.map { it.toModel() },
        discount = this.discount,
        type = this.type
    )
}

fun CartInfoPopupDataDto.toModel() =
    CartInfoPopupData(title = this.title, messages = this.messages)

/**
 * Each popup is mapped in order, and promoCodeApplied becomes isPromocodeApplied.
 */
fun CheckoutPricesDto.toModel() = CheckoutPrices(
    price = this.price,
    basePrice = this.basePrice,
    deliveryPrice = this.deliveryPrice,
    totalPrice = this.totalPrice,
    baseTotalPrice = this.baseTotalPrice,
    paidByCashbackAmount = this.paidByCashbackAmount,
    totalPromoDiscountsAmount = this.totalPromoDiscountsAmount,
    isPromocodeApplied = this.promoCodeApplied,
    popups = this.popups.map { it.toModel() }
)

fun CheckoutPopupDataDto.toModel() = CheckoutPopupData(
    acceptButtonShow = this.acceptButtonShow,
    title = this.title,
    message = this.message,
    type = this.type
)

fun CreateOrderResponseDto.toModel() =
    CreateOrderResponse(id = this.id)

/**
 * Copies the payment amounts and token as received. totalPrice is not recomputed from orderPrice
 * and feeAmount.
 */
fun OnlinePaymentDataDto.toModel() = OnlinePaymentData(
    merchantId = this.merchantId,
    orderPrice = this.orderPrice,
    totalPrice = this.totalPrice,
    token = this.token,
    feeAmount = this.feeAmount
)

/**
 * Each transaction is mapped in order, and the balance and the texts pass through unchanged.
 */
fun CashbackResponseDto.toModel() = CashbackResponse(
    availableBalance = this.availableBalance,
    infoText = this.infoText,
    rateText = this.rateText,
    transactions = this.transactions.map { it.toModel() }
)

/**
 * routePositions becomes route, with each point converted in order. currentPosition is optional
 * and becomes null when it is absent.
 */
fun CourierRouteDataDto.toModel() = CourierRouteData(
    status = this.status,
    duration = this.duration,
    lastUpdated = this.lastUpdated,
    currentPosition = this.currentPosition?.toModel(),
    route = this.routePositions.map { it.toModel() }
)

/**
 * The DTO's actualOrdersCount is stored under the entity's activeOrdersCount name; the unread
 * count is copied directly.
 */
fun UserStateDto.toDataModel(): UserStateEntity {
    return UserStateEntity(
        unreadNotificationsCount = this.unreadNotificationsCount,
        activeOrdersCount = this.actualOrdersCount
    )
}

fun UserStateEntity.toModel(): UserState {
    return UserState(
        unreadNotificationsCount = this.unreadNotificationsCount,
        activeOrdersCount = this.activeOrdersCount
    )
}

/**
 * All three welcome screens are mapped with plain calls and converted separately, so each must be
 * present.
 */
fun WelcomeDataDto.toModel(): WelcomeData {
    return WelcomeData(
        firstScreen = this.firstScreen.toModel(),
        secondScreen = this.secondScreen.toModel(),
        thirdScreen = this.thirdScreen.toModel()
    )
}

fun ScreenDataDto.toModel(): ScreenData {
    return ScreenData(
        title = this.title,
        description = this.description,
    )
}

/**
 * The snake_case app_id field maps to appId. key, secret and cluster are copied unchanged.
 */
fun PusherIntegrationDto.toModel(): PusherIntegration {
    return PusherIntegration(
        appId = this.app_id,
        key = this.key,
        secret = this.secret,
        cluster = this.cluster,
    )
}

/**
 * A missing pusher block gives a null pusher.
 */
fun AccountIntegrationsDto.toModel(): AccountIntegrations {
    return AccountIntegrations(
        pusher = this.pusher?.toModel(),
    )
}

/**
 * onlinePayment is null when the response has no online payment block.
 */
fun OnlinePaymentResponseDto.toModel(): OnlinePaymentResponse {
    return OnlinePaymentResponse(
        id = this.id,
        status = this.status,
        onlinePayment = onlinePayment?.toModel()
    )
}

/**
 * Each modifier receives this group's id and type. For example, group id "g1" with type 2 and two
 * modifiers gives both modifiers modifiersGroupId "g1" and type 2.
 */
fun ModifierGroupDto.toModel(): ModifierGroup {
    return ModifierGroup(
        id = this.id,
        name = this.name,
        type = this.type,
        modifiers = this.modifiers.map { it.toModel(this.id, this.type) }
    )
}

/**
 * A missing count becomes 0. The group id and type come only from the arguments, not from the
 * modifier DTO.
 */
fun ModifierDto.toModel(groupId: String, groupType: Int): Modifier {
    return Modifier(
        id = this.id,
        name = this.name,
        price = this.price,
        modifiersGroupId = groupId,
        type = groupType,
        count = this.count ?: 0
    )
}
