package live.dots.ui.models.cart

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

/**
 * The package row of the cart: the total package price and the currency prefix and suffix.
 */
class PackageModel(
    private var price: Double,
    val currency: Pair<String, String>
) : ViewModel {

    val totalPrice: Double
        get() = price

    fun setTotalPrice(totalPrice: Double) {
        price = totalPrice
    }
}
