/*
 * Works out item promotion prices and the validity text for a promotion, using the inherited
 * isWorkingNow to check today's schedule. getPromotionPrice keeps only discount promotions running
 * now, either always on or inside today's hours, and applies the largest percentage.
 * getPromotionExpirationTimeTextAndColor pairs a message with a flag for a single promotion.
 */
package live.dots.utils.helpers.schedulers

import android.content.res.Resources
import live.dots.R
import live.dots.model.item.Item
import live.dots.model.item.ItemPromotion
import live.dots.utils.Constants
import live.dots.utils.dateToString
import java.math.BigDecimal
import java.math.RoundingMode
import java.sql.Timestamp

class PromotionScheduleHelper : ScheduleHelper() {
    fun getPromotionPrice(item: Item): Double? {
        val activePromotions = getActivePromotions(item.promotions)
        if (activePromotions.isEmpty()) {
            return null
        }

        // Of the discount promotions that are running now, the largest percentage wins. A 0 discount
        // means no promotion price.
        val maxDiscount = activePromotions.map { it.discount }.maxOrNull()
        if (maxDiscount == null || maxDiscount == 0.0F) return null

        // Example: price 250 with a best discount of 15 gives 0.15 * 250 = 37.5 off, and 212.5
        // after half-even rounding to two places.
        val discountRatio = maxDiscount / 100
        val discount = discountRatio * item.price

        return BigDecimal(item.price - discount).setScale(2, RoundingMode.HALF_EVEN).toDouble()
    }

    fun getPromotionExpirationTimeTextAndColor(
        res: Resources,
        timezone: String,
        promotion: ItemPromotion
    ): Pair<String?, Boolean> {
        val expirationTime = promotion.expirationTime
        val notValidNow = Pair(res.getString(R.string.promotion_not_valid_now), false)


        // A missing or zero expiration means no end date and no text; otherwise the date is
        // formatted from epoch seconds in the given time zone. In both cases, a promotion that is
        // not always on and is outside today's schedule gets the not-valid text with false.
        return when {
            isExpiredTime(expirationTime) -> {
                with(Pair(null, true)) {
                    if (promotion.workTimeAlwaysOn || isWorkingNow(promotion.schedule)) this else notValidNow
                }
            }
            else -> {
                val formatedTime =
                    dateToString(
                        date = Timestamp(expirationTime!! * 1000L),
                        format = "d.MM.yyyy",
                        timeZone = timezone
                    )
                with(Pair(res.getString(R.string.promotion_valid_until, formatedTime), true)) {
                    if (promotion.workTimeAlwaysOn || isWorkingNow(promotion.schedule)) this else notValidNow
                }
            }
        }
    }

    private fun isPromotionWorkingNow(promotion: ItemPromotion) =
        when {
            promotion.workTimeAlwaysOn -> true
            else -> isWorkingNow(promotion.schedule)
        }

    private fun getActivePromotions(promotions: List<ItemPromotion>?): List<ItemPromotion> {
        return promotions
            ?.filter { it.type == Constants.PROMOTION_TYPE_DISCOUNT }
            ?.filter { isPromotionWorkingNow(it) }
            ?: emptyList()
    }

    private fun isExpiredTime(expirationTime: Int?): Boolean {
        return expirationTime == null || expirationTime == 0
    }
}
