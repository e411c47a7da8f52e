package live.dots.ui.models.cart

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

/**
 * The title row above the recommended items in the cart.
 */
class CartTitleModel : ViewModel
