/*
 * Totals a cart into item, discount and packaging prices. Each public method calls
 * calculatePrices, which walks the cart twice: first to count dish packs and their cost, then to
 * sum base and promotion prices with modifiers. Each method then shapes the resulting Prices into
 * an old/new pair or a single package cost. Packaging is added only by the package-aware methods,
 * and only when company.payForBox is set.
 */
package live.dots.utils.helpers

import live.dots.model.company.Company
import live.dots.ui.common.Prices
import live.dots.ui.models.cart.CartItemModel

class PriceHelper {
    /**
     * Returns (old, new) without packaging. New is the total at promotion prices; old is the total
     * at base prices, or 0.0 when the two match.
     */
    fun getPrices(cartItems: List<CartItemModel>, company: Company): Pair<Double, Double> {
        val prices = calculatePrices(cartItems, company)
        val oldPrice = prices.orderDiscountPrice
        val newPrice = prices.orderPrice

        return Pair(if (oldPrice == newPrice) 0.0 else oldPrice, newPrice)
    }

    /**
     * Gives the same pair with packaging added to both sides when payForBox is set. Old is 0.0
     * when the base-price total is zero or equals the promotion total.
     */
    fun getPricesWithPackage(cartItems: List<CartItemModel>, company: Company): Pair<Double, Double> {
        val prices = calculatePrices(cartItems, company)
        val orderDishPackagePrice =
            (prices.dishPackagePrice + prices.orderPackagePrice).takeIf { company.payForBox } ?: 0.0

        val oldPrice =
            if (prices.orderDiscountPrice != 0.0 && prices.orderDiscountPrice != prices.orderPrice)
                prices.orderDiscountPrice + orderDishPackagePrice
            else
                0.0

        val newPrice = orderDishPackagePrice + prices.orderPrice

        return Pair(oldPrice, newPrice)
    }

    fun getPackagePrice(cartItems: List<CartItemModel>, company: Company): Double {
        val prices = calculatePrices(cartItems, company)
        return (prices.dishPackagePrice + prices.orderPackagePrice).takeIf { company.payForBox }
            ?: 0.0
    }

    private fun calculatePrices(items: List<CartItemModel>, company: Company): Prices {
        var countRecipes = 0
        var dishPackagePrice = 0.0

        // Per-dish packaging: each dish needs enough packs to hold its count
        items.forEach {
            if (it.item.maxCountPositionsInPackage != 0) {
                // Ceiling division: 5 portions with a limit of 2 give 2 + 1 = 3 packs. Dishes
                // whose limit is 0 add no packs and no cost.
                val countPacks: Int = (
                        (it.count / it.item.maxCountPositionsInPackage) +
                                (if (it.count % it.item.maxCountPositionsInPackage > 0) 1 else 0)
                        )
                countRecipes = countRecipes.plus(countPacks)
                dishPackagePrice += countPacks * it.item.packagePrice
            }
        }

        // Order-level packaging: the dish packs are grouped into the company's bigger packages
        val orderMaxCountPackagePrice = if (company.maxCountInPackage == 0 && countRecipes > 0)
            company.packagePrice
        else if (countRecipes == 0) {
            0.0
        } else {
            // Uses the same ceiling rule for company packages, so 3 dish packs with a limit of 2
            // need 2 packages. A company limit of 0 is handled by the first branch with one
            // package, so no division by zero happens here.
            val maxCountPackages = countRecipes / company.maxCountInPackage +
                    if (countRecipes % company.maxCountInPackage > 0) 1 else 0
            val price = maxCountPackages * company.packagePrice
            if (price == 0.0 && items.isNotEmpty()) company.packagePrice else price
        }

        var orderPrice = 0.0
        var orderDiscountPrice = 0.0

        items.forEach {
            // Both branches add the base price to orderDiscountPrice, so it is the undiscounted
            // total; only rowPrice, which feeds orderPrice, uses the promotion price. Example:
            // price 100, promotion 80, count 2 and one modifier at 10 give orderDiscountPrice 210
            // and orderPrice 170.
            val rowPrice: Double = if (it.item.promotionPrice == null) {
                orderDiscountPrice += it.item.price * it.count
                it.item.price * it.count
            } else {
                orderDiscountPrice += it.item.price * it.count
                it.item.promotionPrice?.times(it.count) ?: 0.0
            }

            val modifiersPrice = it.modifiers?.sumOf { it.price * it.count } ?: 0.0

            orderDiscountPrice += modifiersPrice

            orderPrice += rowPrice
            orderPrice += modifiersPrice
        }

        return Prices(
            orderPrice = orderPrice,
            orderDiscountPrice = orderDiscountPrice,
            dishPackagePrice = dishPackagePrice,
            orderPackagePrice = orderMaxCountPackagePrice
        )
    }
}
