/*
 * Builds DTOs by hand, maps them with toModel, and for cached types with toDataModel().toModel(),
 * then checks which fields survive and which defaults appear. Companies, cart items, checkout info
 * and order details are covered. The round trips go through the storage entity and back, so a
 * field dropped in either direction fails here. The last test also writes the order detail with
 * Java serialization, which throws NotSerializableException if any reachable object is not
 * Serializable.
 */
package live.dots.mapper

import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import live.dots.dto.address.PositionDto
import live.dots.dto.checkout.CheckoutCompanyAddressDto
import live.dots.dto.checkout.CheckoutCompanyAddressesDataDto
import live.dots.dto.checkout.CheckoutDeliveryTimeDto
import live.dots.dto.checkout.CheckoutInfoDto
import live.dots.dto.checkout.CheckoutTimesForGettingDto
import live.dots.dto.checkout.DeliveryTimeTypeDto
import live.dots.dto.company.CompanyAddressDto
import live.dots.dto.company.CompanyDto
import live.dots.dto.company.CompanyShortDto
import live.dots.dto.company.ScheduleDto
import live.dots.dto.general.PaymentTypeDto
import live.dots.dto.general.PromotionDto
import live.dots.dto.item.modifiers.ModifierDto
import live.dots.dto.item.modifiers.ModifierGroupDto
import live.dots.dto.order.OrderDetailDeliveryDataDto
import live.dots.dto.order.OrderDetailDto
import live.dots.dto.order.OrderDetailOrderItemDto
import live.dots.dto.order.OrderDetailPricesDataDto
import live.dots.dto.order.OrderDetailUserDataDto
import live.dots.dto.order.OrderReviewDto
import live.dots.dto.order.ReviewItemDto
import live.dots.dto.settings.GdprDataDto
import live.dots.model.cart.CartItem
import live.dots.model.item.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class MapperTest {

    /**
     * The start and end timestamps differ, so a test can tell whether a mapper kept the start or
     * the end.
     */
    private val monday = ScheduleDto(0, "09:00", 1_700_000_000L, "21:00", 1_700_043_200L, true)

    @Test
    fun companyKeepsPromotionWorkTimeSchedulesAndAddresses() {
        val company = CompanyDto(
            id = "c1", name = "Burgers", rating = 4.5, reviewsCount = 3, showReviews = true, status = 1,
            description = null,
            paymentTypes = listOf(PaymentTypeDto(2, "Card")),
            deliveryTypes = emptyList(), deliveryTime = null, delivery = null,
            promotions = listOf(
                PromotionDto("p1", null, "Lunch", "-10%", null, false, listOf(monday), 10f, 1)
            ),
            noticeMessage = null,
            addresses = listOf(CompanyAddressDto("a1", "Main st", PositionDto(50.45, 30.52), emptyList())),
            schedule = listOf(monday),
            payForBox = true, packagePrice = 5.0, maxCountInPackage = 4
        ).toModel()

        val promotion = company.promotions.single()
        // The promotion must keep its always-on flag as false and carry the shared schedule with
        // its end time intact.
        assertFalse(promotion.workTimeAlwaysOn)
        assertEquals(1_700_043_200L, promotion.schedule.single().endTime)
        assertEquals("09:00", company.schedule.single().start)
        assertEquals(30.52, company.addresses.single().location!!.longitude, 0.0)
        // The payment type code passes through unchanged, and every mapped payment type starts
        // unselected.
        assertEquals(2, company.paymentTypes.single().type)
        assertFalse(company.paymentTypes.single().isSelected)
    }

    @Test
    fun companyShortPaymentTypesBecomeFlagsThatSurviveTheEntity() {
        // The payment types given are codes 1 and 3; the asserts check which of the two flags each
        // list produces.
        val dto = CompanyShortDto(
            "c1", "Burgers", null, 4.0, 1, null, null, null, listOf(0, 2),
            listOf(PaymentTypeDto(1, "Cash"), PaymentTypeDto(3, "Terminal")), listOf("7"), listOf(monday)
        )

        // The mapping passes through the entity, so the flags must outlive storage.
        val company = dto.toDataModel().toModel()

        assertFalse(company.isOnlinePaymentActive)
        assertTrue(company.isTerminalPaymentActive)
        // The delivery type codes are kept as a plain list in their original order.
        assertEquals(listOf(0, 2), company.availableDeliveryTypes)
        assertEquals(1_700_000_000L, company.schedule.single().startTime)
    }

    @Test
    fun cartItemSurvivesTheEntityWithModifiersOfItsGroup() {
        // The group has type 2 and one modifier whose count is null.
        val group = ModifierGroupDto("g1", "Sauce", 2, listOf(ModifierDto("m1", "Ketchup", 0.5, null))).toModel()
        val item = Item(
            "i1", "Burger", true, "cat1", "short", "full", "img.png", "300 g", 10.0, 8.0, 1.0, 2,
            listOf("g1"), listOf(group), null, "HIT", null, null, listOf("spicy"), 0
        )
        // The cart count 3 is separate from the item's own count, which was built as 0.
        val cartItem = CartItem("cart-1", group.modifiers, 3, item)

        val restored = cartItem.toDataModel().toModel()

        assertEquals("cart-1", restored.id)
        assertEquals(3, restored.count)
        // The item's own count stays 0 after the round trip; it does not take the cart count of 3.
        assertEquals(0, restored.item.count)
        assertEquals("img.png", restored.item.image)
        assertEquals(8.0, restored.item.promotionPrice!!, 0.0)
        // Each restored modifier gets its group's id and type, and its null count comes back as 0.
        assertEquals("g1", restored.modifiers!!.single().modifiersGroupId)
        assertEquals(2, restored.modifiers!!.single().type)
        assertEquals(0, restored.modifiers!!.single().count)
        assertEquals("g1", restored.item.modifiersGroups.single().id)
    }

    @Test
    fun checkoutInfoOffersSlotsOnlyOnDaysWithTwoTimes() {
        val info = CheckoutInfoDto(
            nonDeliveryCompanyAddressesData = CheckoutCompanyAddressesDataDto(
                listOf(CheckoutCompanyAddressDto("a1", "Main st 1")), emptyList(), emptyList(), emptyList()
            ),
            timeForGetting = CheckoutTimesForGettingDto(
                deliveryTime = listOf(CheckoutDeliveryTimeDto(100, listOf(1)), CheckoutDeliveryTimeDto(200, listOf(1, 2))),
                nonDeliveryTime = listOf(CheckoutDeliveryTimeDto(300, emptyList()))
            ),
            deliveryTypes = emptyList(),
            paymentTypes = listOf(PaymentTypeDto(1, "Cash")),
            userAddresses = emptyList(),
            deliveryTimeTypes = listOf(DeliveryTimeTypeDto("By time", "slots")),
            userAvailableCashbackBalance = 12.0,
            cashbackInfoText = null,
            phoneDigitsCount = 9,
            phoneMask = "+380 ## ### ## ##",
            gdpr = GdprDataDto(1)
        ).toModel()

        // Day 100 has one time and day 200 has two. Both are listed under timeForGetting, but only
        // day 200 gets slots.
        assertEquals(listOf(100, 200), info.timeForGettingDelivery.map { it.date })
        assertEquals(listOf(200), info.timeSlotsForGettingDelivery.map { it.date })
        assertEquals(listOf(300), info.timeForGettingNonDelivery.map { it.date })
        // Day 300 has no times, so the non-delivery slots come out empty.
        assertTrue(info.timeSlotsForGettingNonDelivery.isEmpty())
        // Pickup addresses are taken from the first list of the company addresses data, keeping
        // both id and address.
        assertEquals("Main st 1", info.nonDeliveryCompanyAddressesData.pickUpAddresses.single().address)
        assertEquals("a1", info.nonDeliveryCompanyAddressesData.pickUpAddresses.single().id)
    }

    @Test
    fun orderDetailCarriesItsReviewUnderTheOrderId() {
        // The review carries its own id "r1", but after mapping it is keyed by the order id "o1".
        val detail = OrderDetailDto(
            id = "o1", number = "42", cityId = "city1", companyId = "c1", showReorderButton = true,
            companyActive = false, completedTime = 1_700_000_000L, companyName = "Burgers",
            delivery = OrderDetailDeliveryDataDto("Delivery", "Main st 1", 1, "3", "12"),
            deliveryTime = DeliveryTimeTypeDto("As soon as possible", "asap"),
            payment = PaymentTypeDto(3, "Terminal"),
            user = OrderDetailUserDataDto("Ann", "380001112233", null, 2),
            prices = OrderDetailPricesDataDto(20.0, 1.0, 3.0, 0.0, 0.5, 24.0, 24.0, 0.0),
            items = listOf(
                OrderDetailOrderItemDto(
                    "i1", 2, "Burger",
                    listOf(ModifierGroupDto("g1", "Sauce", 1, listOf(ModifierDto("m1", "Ketchup", 0.5, 1)))),
                    10.0, null, true
                )
            ),
            review = OrderReviewDto("r1", ReviewItemDto(5, null), null),
            promocodeText = null, promotionText = "-10%"
        ).toModel()

        assertFalse(detail.isCompanyActive)
        assertEquals(1, detail.deliveryData.deliveryType)
        assertEquals("12", detail.deliveryData.deliveryAddressFlat)
        assertEquals("As soon as possible", detail.deliveryTimeData.title)
        assertEquals("Terminal", detail.paymentData.title)
        assertEquals(2, detail.userData.peopleCount)
        // The fifth price value, 0.5, becomes receivingCashbackAmount.
        assertEquals(0.5, detail.prices.receivingCashbackAmount, 0.0)
        // Modifiers nested in an order item also get the id of their group.
        assertEquals("g1", detail.items.single().modifierGroups!!.single().modifiers.single().modifiersGroupId)
        val review = detail.reviewData!!
        assertEquals("o1", review.orderId)
        assertEquals(5, review.companyRating)
        // The review's null comment comes back as an empty string, and a missing courier review
        // hides the courier rating.
        assertEquals("", review.companyComment)
        assertFalse(review.showCourierRating)
        assertNull(detail.promocodeText)
        // The order detail travels in a Bundle, modifiers included.
        ObjectOutputStream(ByteArrayOutputStream()).writeObject(detail)
    }
}
