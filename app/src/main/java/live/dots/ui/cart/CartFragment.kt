/*
 * Shows the cart screen: one list with company names, cart lines, packages and a recommended-items
 * title, and below it a two-column grid of recommended items. onViewCreated gives each list its
 * own RendererRecyclerViewAdapter, with one renderer per model class, and asks CartViewModel to
 * load the cart. It then collects the view model's flows: viewState refills both lists, currency
 * supplies the prefix and suffix used in every price string, prices drive the checkout button, and
 * popup data opens a dialog. Counter taps go straight to the view model, while card taps go
 * through an ItemBottomFragment whose add callback writes the chosen count and modifiers back to
 * the cart. Recommended prices and descriptions are fitted to the available width in steps that
 * are posted until after layout.
 */
package live.dots.ui.cart

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewFinder
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer
import com.idapgroup.keyboardktx.onKeyboardShowChanged

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import live.dots.R
import live.dots.databinding.FragmentCartBinding
import live.dots.model.cart.CartInfoPopupData
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseDialogFragment
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.common.createPackageRenderer
import live.dots.ui.common.custom.DotsVerticalCounter
import live.dots.ui.companies.bottominfo.item.ItemBottomFragment
import live.dots.ui.models.cart.CartItemModel
import live.dots.ui.models.cart.CartTitleModel
import live.dots.ui.models.cart.PackageModel
import live.dots.ui.models.company.CompanyNameModel
import live.dots.ui.models.item.ItemModel
import live.dots.utils.getDistanceBetweenViews
import live.dots.utils.getModifiersTextInCartItem
import live.dots.utils.getPrice
import live.dots.utils.extensions.clickWithThrottle
import live.dots.utils.extensions.createCartItemTitle
import live.dots.utils.extensions.setRoundedBottomCorners
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.extensions.setRoundedTopCorners
import live.dots.utils.helpers.ImageHelper
import live.dots.utils.helpers.TextHelper

/**
 * Hilt injects fields such as imageHelper, with BaseFragment as the declared base. The layout id
 * passed to the superclass is the view that onViewCreated binds.
 */
@AndroidEntryPoint(BaseFragment::class)
class CartFragment : Hilt_CartFragment(R.layout.fragment_cart) {

    /**
     * Scoped to this fragment by viewModels(), so the cart state survives configuration changes
     * while the fragment stays alive.
     */
    private val viewModel by viewModels<CartViewModel>()

    /**
     * Assigned first thing in onViewCreated; every renderer and flow collector reads it, and they
     * only run after that point.
     */
    private lateinit var binding: FragmentCartBinding

    /**
     * Holds a mixed list, and each row is drawn by the renderer registered for that row's model
     * class.
     */
    private lateinit var mainAdapter: RendererRecyclerViewAdapter
    private lateinit var recommendedAdapter: RendererRecyclerViewAdapter

    /**
     * The first value is passed before and the second after the formatted amount in
     * R.string.general_currency. It is set only by the currency collector, and renderers read it
     * without a check, so it must have been emitted before any price row is bound.
     */
    private lateinit var currency: Pair<String, String>

    /**
     * Used only by the recommended-item renderer, to load item images.
     */
    @Inject
    lateinit var imageHelper: ImageHelper

    /**
     * The binding has to exist, and both adapters need their renderers, before any data arrives;
     * the load is requested before the collectors start.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCartBinding.bind(view)

        //Init main recycler view adapter
        binding.mainRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Receives the CompanyNameModel, CartItemModel, PackageModel and CartTitleModel rows that
        // setData picks out of the view state.
        mainAdapter = RendererRecyclerViewAdapter()
        binding.mainRecyclerView.adapter = mainAdapter

        //Init recommended items recycler view adapter
        binding.recommendedRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        // Shows only ItemModel rows, two per row because of the GridLayoutManager above.
        recommendedAdapter = RendererRecyclerViewAdapter()
        binding.recommendedRecyclerView.adapter = recommendedAdapter

        // Renderers are keyed by model class, so adding a new row type to the main list needs a
        // matching registration here.
        mainAdapter.registerRenderer(createTitleRenderer())
        mainAdapter.registerRenderer(createCartItemRenderer())
        mainAdapter.registerRenderer(createCategoryTitleRenderer())
        // Shared package renderer, built from the current context and theme helper.
        mainAdapter.registerRenderer(createPackageRenderer(requireContext(), appThemeHelper))

        // The recommended grid needs only this renderer, because setData gives it ItemModel rows
        // alone.
        recommendedAdapter.registerRenderer(createRecommendedItemRenderer())

        // Only starts the load; the results reach the screen through viewState, collected in
        // setObserving.
        viewModel.getCartItems()
        setupView()
        setObserving()
        setupListeners()
    }

    private fun setupView() {
        // Sets the theme background on the outer container, so the screen does not keep the
        // layout's default color.
        binding.containerLayout.setBackgroundColor(appThemeHelper.getBackgroundColor())

        // The toolbar's details icon becomes a delete icon, and setupListeners wires it to the
        // clear-cart dialog.
        binding.toolbar.setDetailsImage(R.drawable.ic_delete)
        binding.toolbar.setToolbarTitle(res.getString(R.string.cart_toolbar_title))
        binding.button.setButtonTitle(res.getString(R.string.cart_order_checkout))

        // The list gets the same theme background as the container, so no other color shows
        // between rows.
        binding.mainRecyclerView.setBackgroundColor(appThemeHelper.getBackgroundColor())

        // statusBarColor only takes effect while the window draws the system bar backgrounds, so
        // the flag is added before the color is set.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Colors the status bar from the theme.
        activity?.window?.statusBarColor = appThemeHelper.getStatusBarBackgroundColor()
    }

    private fun setupListeners() {
        // Toolbar back behaves the same as the system back callback below.
        binding.toolbar.setOnBackClick {
            findNavController().navigateUp()
        }
        binding.toolbar.setOnDetailsClick {
            showClearCartDialog()
        }
        // Checkout is reached through a navigation action; whether the button can be pressed
        // depends on the prices collector.
        binding.button.setOnClick {
            findNavController().navigate(R.id.cartFragment_toCheckoutFragment)
        }
        // Uses alpha instead of visibility, so the button keeps its place in the layout while the
        // keyboard is shown.
        activity?.onKeyboardShowChanged { isShown, _ ->
            binding.button.alpha = if (isShown) 0f else 1f
        }
        // The callback is tied to the activity's lifecycle rather than the view's, which is why
        // onPause removes it explicitly.
        activity?.onBackPressedDispatcher?.addCallback(
            requireActivity(),
            onBackPressCallback
        )
    }

    /**
     * Created enabled, so from the moment it is added it takes over system back and turns it into
     * a navigation up.
     */
    private val onBackPressCallback = object : OnBackPressedCallback(
        true
    ) {
        // Runs instead of the activity's default back handling for as long as the callback stays
        // registered.
        override fun handleOnBackPressed() {
            findNavController().navigateUp()
        }
    }

    /**
     * Removing the callback stops it from catching back presses once this fragment is no longer in
     * front.
     */
    override fun onPause() {
        super.onPause()
        // After removal the callback no longer takes part in back handling.
        onBackPressCallback.remove()
    }

    /**
     * Navigation waits for the Job that clearCart returns. invokeOnCompletion runs when that job
     * finishes, fails or is cancelled, so the screen closes in all three cases, always after the
     * dialog has been dismissed.
     */
    private fun showClearCartDialog() {
        // Asks for confirmation before clearing; the negative button only dismisses the dialog.
        BaseDialogFragment(
            cxt = requireContext(),
            title = res.getString(R.string.order_alert_delete_title),
            message = res.getString(R.string.order_alert_delete_msg),
            positiveButtonTitle = res.getString(R.string.order_alert_delete_yes),
            negativeButtonTitle = res.getString(R.string.order_alert_delete_no),
            onPositiveButtonClick = { dialog, _ ->
                dialog.dismiss()
                viewModel.clearCart().invokeOnCompletion { findNavController().navigateUp() }
            },
            onNegativeButtonClick = { dialog, _ -> dialog.dismiss() }
        ).show()
    }

    /**
     * Every collector runs in the view lifecycle scope, so all of them are cancelled when the view
     * is destroyed and restarted by the next onViewCreated.
     */
    private fun setObserving() {
        viewModel.viewState.onEach {
            // Only Data and Error states do anything here; any other ViewState is ignored.
            if (it is ViewState.Data) {
                setData(it.data)
            } else if (it is ViewState.Error) {
                showErrorDialog(it.error)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Only stored. Rows that are already bound keep the strings they were built with until the
        // next setData rebinds them.
        viewModel.currency.onEach {
            currency = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Null emissions are skipped. When first is 0.0, only second is shown: (0.0, 12.5) gives
        // setPrices(12.5). Otherwise both are passed: (15.0, 12.5) gives setPrices(15.0, 12.5).
        viewModel.prices.onEach {
            it?.run {
                if (first == 0.0) {
                    binding.button.setPrices(second)
                } else {
                    binding.button.setPrices(first, second)
                }
                // The button is enabled only when second is above zero, so a total of 0.0 keeps
                // checkout disabled.
                binding.button.setButtonEnabled(second > 0.0)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Emissions are passed straight on; showCartPopupData ignores null.
        viewModel.showCartInfoPopupData.onEach {
            showCartPopupData(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Rows are regrouped by type in a fixed order: company names, then cart lines, then packages,
     * then titles. The order inside each type is kept, whatever order data had. ItemModel rows go
     * only to the grid, and any other type is dropped. Both lists are fully replaced, so every
     * visible row rebinds.
     */
    private fun setData(data: List<ViewModel>) {
        //Set data for the main recycler view
        val mainList: MutableList<ViewModel> = mutableListOf()

        data.filterIsInstance<CompanyNameModel>().also { companyNameModelList ->
            mainList.addAll(companyNameModelList)
        }
        data.filterIsInstance<CartItemModel>().also { cartItemModelList ->
            mainList.addAll(cartItemModelList)
        }
        data.filterIsInstance<PackageModel>().also { packageModelList ->
            mainList.addAll(packageModelList)
        }
        data.filterIsInstance<CartTitleModel>().also { titleList ->
            mainList.addAll(titleList)
        }
        mainAdapter.setItems(mainList)
        // A full refresh also re-runs the posted price and description fitting for every visible
        // recommended row.
        mainAdapter.notifyDataSetChanged()

        //Set data for the recommended items recycler view
        data.filterIsInstance<ItemModel>().also { itemsList ->
            recommendedAdapter.setItems(itemsList)
        }
        recommendedAdapter.notifyDataSetChanged()
    }

    private fun showCartPopupData(data: CartInfoPopupData?) {
        // Null emissions show no dialog.
        data ?: return
        // Each message is followed by a blank line, and trim then strips characters up to space
        // from both ends. For example, ["A","B"] becomes "A\n\nB\n\n", then "A\n\nB". An empty
        // list gives an empty message.
        val message = buildString()
        {
            data.messages.forEach { msg ->
                append(msg)
                append("\n\n")
            }
        }
        // An information dialog with only an OK button, which just dismisses it.
        BaseDialogFragment(
            cxt = requireContext(),
            title = data.title,
            message = message.trim { it <= ' ' },
            positiveButtonTitle = res.getString(R.string.general_ok),
            negativeButtonTitle = null,
            onPositiveButtonClick = { dialog, _ -> dialog.dismiss() },
            onNegativeButtonClick = null
        ).show()
    }

    //----------------------------------------------------------
    // Creating title for the company name in the main recycler
    //----------------------------------------------------------
    private fun createTitleRenderer() =
        ViewRenderer<CompanyNameModel, ViewFinder>(
            R.layout.item_company_name_cart,
            CompanyNameModel::class.java
        )
        { model, finder, _ ->
            finder.setText(R.id.text_company_name, model.companyName)
        }

    //------------------------------------------------------
    // Creating title for the categories in the main recycler
    //------------------------------------------------------
    private fun createCategoryTitleRenderer() =
        ViewRenderer<CartTitleModel, ViewFinder>(
            R.layout.item_category_name_cart,
            CartTitleModel::class.java
        )
        { _, finder, _ ->
            finder.setText(
                R.id.text_category_name,
                res.getString(R.string.cart_recommended_items_title)
            )
        }


    //-------------------------------------------------------
    // Creating cart item renderer in the main recycler view
    //-------------------------------------------------------
    private fun createCartItemRenderer() =
        ViewRenderer<CartItemModel, ViewFinder>(
            R.layout.item_cart,
            CartItemModel::class.java
        )
        { model, finder, _ ->

            //Set cart item title with count
            val titleView = finder.find<TextView>(R.id.text_item_title)
            // Builds the title text from the line count and item name, colored with the theme's
            // primary and main text colors.
            titleView.createCartItemTitle(
                context = requireContext(),
                itemsCount = model.count,
                title = model.item.name,
                primaryColor = appThemeHelper.getPrimaryColor(),
                textColor = appThemeHelper.getMainTextColor()
            )

            //Set prices
            val promoPrice = finder.find<TextView>(R.id.text_item_promo_price)
            val price = finder.find<TextView>(R.id.text_item_price)
            // Modifier cost is the sum of price × count over the modifiers, or 0.0 when they are
            // null, and it is not multiplied by model.count. Example: modifiers (1.0 × 1) and (0.5
            // × 2) give 2.0; with an item price of 5.0 and a count of 2, priceTxt is 5.0 × 2 + 2.0
            // = 12.0.
            val modifiersPrice = model.modifiers?.sumOf { it.price * it.count } ?: 0.0
            val priceTxt = model.item.price * model.count + modifiersPrice
            val priceString = getString(
                R.string.general_currency,
                currency.first,
                getPrice(priceTxt),
                currency.second
            )
            // With no promotion price, promoTxt is 0.0. Otherwise the same modifier cost is added:
            // a promotion price of 4.0 with count 2 and 2.0 in modifiers gives 10.0.
            val promoItemPrice = model.item.promotionPrice?.times(model.count)
            val promoTxt = if (promoItemPrice == null) 0.0 else promoItemPrice + modifiersPrice
            val promoPriceString = getString(
                R.string.general_currency,
                currency.first,
                getPrice(promoTxt),
                currency.second
            )
            // With a promotion, the promo total takes the main text slot and the full price is
            // shown struck through. Without one, the full price moves into the main slot and the
            // second view is hidden. The strike flag is never cleared, but the view carrying it is
            // hidden in the other branch.
            if (promoTxt > 0.0) {
                price.isVisible = true
                promoPrice.text = promoPriceString
                price.text = priceString
                price.paintFlags = price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                price.isVisible = false
                promoPrice.text = priceString
            }

            //Set modifiers
            val modifiersTV = finder.find<TextView>(R.id.text_item_modifiers)
            // The modifier line is shown only for a non-empty modifier list.
            modifiersTV.isVisible = model.modifiers.isNullOrEmpty().not()
            modifiersTV.text = getModifiersTextInCartItem(model.modifiers)

            //Set counter clicks and corners for the card
            val dotsVerticalCounter = finder.find<DotsVerticalCounter>(R.id.counter)
            // Reassigned on every bind, so a recycled row acts on its current model. Both the item
            // id and this line's modifiers are passed on.
            dotsVerticalCounter.onAddClick = { viewModel.onAddItemClick(model.item.id, model.modifiers) }
            dotsVerticalCounter.onDeleteClick = { viewModel.onDeleteItemClick(model.item.id, model.modifiers) }

            val container = finder.find<LinearLayout>(R.id.container)

            // A line with a count of 0 is still listed, drawn as an outlined card with no delete
            // button. Lines with a count above 0 get a filled block-colored card with delete
            // shown.
            if (model.count == 0) {
                container.setRoundedCorners(
                    backgroundColor = appThemeHelper.getBackgroundColor(),
                    strokeColor = appThemeHelper.getLightGreyColor()
                )
                dotsVerticalCounter.hideDeleteButton()
            } else {
                container.setRoundedCorners(backgroundColor = appThemeHelper.getBlockColor())
                dotsVerticalCounter.showDeleteButton()
            }

            //Clicks on the cart item card
            container.clickWithThrottle {
                // Unavailable items ignore taps. The sheet receives the count stored on the item
                // model.
                if (model.item.isAvailableToOrder) {
                    showItemBottomSheetFragment(
                        itemId = model.item.id,
                        count = model.item.count
                    )
                }
            }
        }

    //-------------------------------------------------------------
    // Creating item renderer in the recommended items recycler view
    //-------------------------------------------------------------
    private fun createRecommendedItemRenderer() =
        ViewRenderer<ItemModel, ViewFinder>(
            R.layout.item_dish_small,
            ItemModel::class.java
        ) { model, finder, _ ->

            val textColor =
                if (model.isAvailableToOrder) appThemeHelper.getMainTextColor()
                else appThemeHelper.getGreyTextColor()

            //Set item corners
            val dataLayout = finder.find<ConstraintLayout>(R.id.layout_item_data)
            val backgroundImage = finder.find<View>(R.id.view_background_image)
            val imageContainer = finder.find<FrameLayout>(R.id.image_container)
            // Decided only by whether the URL is non-empty; a failed load is handled later by the
            // loadImage callback.
            val isImageExist = model.imgUrl.isNullOrEmpty().not()

            imageContainer.isVisible = isImageExist

            // Without an image, the data block is rounded on all corners. With an image, the image
            // background takes the top corners and the data block the bottom ones, so the two form
            // one card.
            if (!isImageExist) {
                dataLayout.setRoundedCorners(appThemeHelper.getBlockColor())

            } else {
                backgroundImage.setRoundedTopCorners(appThemeHelper.getBlockColor())
                dataLayout.setRoundedBottomCorners(appThemeHelper.getBlockColor())
            }

            //Set item name
            val itemNameTV = finder.find<TextView>(R.id.text_item_name)
            itemNameTV.text = model.name
            itemNameTV.setTextColor(textColor)
            if (!isImageExist) {
                // Without an image the name has more room, so it gets 3 lines instead of 2.
                itemNameTV.maxLines = 3
            } else {
                itemNameTV.maxLines = 2
            }

            //Set item image
            val itemImage = finder.find<ImageView>(R.id.img_item)

            // When the helper calls the trailing lambda, the card switches to the no-image corner
            // layout and hides the image container.
            imageHelper.loadImage(
                target = itemImage,
                imageUrl = model.imgUrl,
                context = requireContext(),
                imgBackgroundView = backgroundImage
            ) {
                imageContainer.isVisible = false
                dataLayout.setRoundedCorners(appThemeHelper.getBlockColor())
            }

            //Set prices
            val promoPrice = finder.find<TextView>(R.id.text_item_promo_price)
            val price = finder.find<TextView>(R.id.text_item_price)
            // Both strings are built here because the posted bindRecommendedPrices needs them
            // after this bind returns.
            val priceTxt = getPrice(model.price)
            val promoTxt = getPrice(model.promoPrice)
            val priceString = getString(
                R.string.general_currency,
                currency.first,
                priceTxt,
                currency.second
            )
            val promoPriceString = getString(
                R.string.general_currency,
                currency.first,
                promoTxt,
                currency.second
            )
            // The promo layout is used only for a non-null promo price above 0.0, with the full
            // price struck through; otherwise the full price fills the main slot.
            if (model.promoPrice != null && model.promoPrice > 0.0) {
                price.isVisible = true
                promoPrice.text = promoPriceString
                price.text = priceString
                price.paintFlags = price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                price.isVisible = false
                promoPrice.text = priceString
            }
            // textColor switches to grey for unavailable items, so both prices follow
            // availability.
            promoPrice.setTextColor(textColor)
            price.setTextColor(textColor)

            val measureTV = finder.find<TextView>(R.id.text_item_measure)
            // The measure text itself is set only later, in bindRecommendedPrices, and only for
            // available items.
            measureTV.isVisible = model.isAvailableToOrder
            measureTV.setTextColor(textColor)
            //Set count depending on the image existence
            val countTV = finder.find<TextView>(R.id.text_item_count)
            // Two count badges exist, one on the image and one in the data block. Exactly one
            // shows when count > 0, and neither shows at 0. Example: with an image and a count of
            // 3, imgCountTV shows "3" and countTV is hidden.
            countTV.isVisible = isImageExist.not() && model.count > 0
            countTV.text = model.count.toString()
            countTV.setTextColor(appThemeHelper.getElementTextColor())
            countTV.setRoundedCorners(appThemeHelper.getAccentColor())
            val imgCountTV = finder.find<TextView>(R.id.img_item_count)
            imgCountTV.isVisible = isImageExist && model.count > 0
            imgCountTV.text = model.count.toString()
            imgCountTV.setTextColor(appThemeHelper.getElementTextColor())
            imgCountTV.setRoundedCorners(appThemeHelper.getAccentColor())

            //Set description
            val descriptionTV = finder.find<TextView>(R.id.text_item_description)
            // On the first bind of a recycled TextView, its layout maxLines is stored as a tag
            // under the view's own id. Later binds read that tag back, so a limit set by
            // fitDescription for one model does not carry over to the next.
            val defaultDescriptionLines = descriptionTV.getTag(R.id.text_item_description) as? Int
                ?: descriptionTV.maxLines.also { descriptionTV.setTag(R.id.text_item_description, it) }
            val isDescriptionAvailable = !model.description.isNullOrEmpty()
            // These first settings are overridden by the block below, which settles the final
            // state.
            descriptionTV.isInvisible = isDescriptionAvailable.not() || isImageExist
            descriptionTV.text = if (isDescriptionAvailable && !isImageExist) model.description else null
            descriptionTV.setTextColor(textColor)

            if (isDescriptionAvailable && isImageExist.not()) {
                descriptionTV.isVisible = true
                // height = 0 from an earlier bind leaves both minimum and maximum height at 0;
                // setting minHeight back to 0 and restoring maxLines undoes both limits.
                descriptionTV.minHeight = 0
                descriptionTV.maxLines = defaultDescriptionLines
                descriptionTV.text = model.description
            } else {
                // Invisible rather than gone, so the view keeps its place in the constraint layout
                // but takes no height.
                descriptionTV.isInvisible = true
                descriptionTV.text = null
                descriptionTV.height = 0
            }

            //Set promo text
            val isPromoTextAvailable = model.promoLabelText.isNullOrEmpty().not()
            val promoImgTV = finder.find<TextView>(R.id.text_promo_img)
            // The promo label appears on the image when one exists and in the data block
            // otherwise, never in both.
            promoImgTV.isVisible = isPromoTextAvailable && isImageExist
            promoImgTV.text = model.promoLabelText
            promoImgTV.setTextColor(appThemeHelper.getElementTextColor())
            promoImgTV.setRoundedCorners(appThemeHelper.getAccentColor())
            val promoTV = finder.find<TextView>(R.id.text_promo)
            promoTV.isVisible = isPromoTextAvailable && isImageExist.not()
            promoTV.text = model.promoLabelText
            promoTV.setTextColor(appThemeHelper.getElementTextColor())
            promoTV.setRoundedCorners(appThemeHelper.getAccentColor())

            //Not available text and layout prices
            val layoutPrices = finder.find<CoordinatorLayout>(R.id.layout_prices)
            // Prices and the not-available text exclude each other.
            layoutPrices.isVisible = model.isAvailableToOrder
            val notAvailableTV = finder.find<TextView>(R.id.text_item_not_available)
            notAvailableTV.isVisible = model.isAvailableToOrder.not()
            if (model.isAvailableToOrder) {
                // Posted so that layoutPrices has been measured; measuredWidth is still 0 while
                // the row is being bound during layout.
                layoutPrices.post {
                    bindRecommendedPrices(
                        model = model,
                        firstPrice = promoPrice,
                        secondPrice = price,
                        measure = measureTV,
                        promoPriceTxt = promoPriceString,
                        priceTxt = priceString,
                        layoutPrices = layoutPrices,
                        promoItemText = promoTV,
                        description = descriptionTV,
                        itemName = itemNameTV
                    )
                }
            } else {
                // Unavailable items show this text in the same grey as the rest of the card.
                notAvailableTV.text = res.getString(R.string.item_not_available)
                notAvailableTV.setTextColor(textColor)
            }

            //Click on recommended item
            val container = finder.find<ConstraintLayout>(R.id.container)
            // Unlike cart lines, recommended cards open the sheet even when unavailable, flagged
            // as a recommended item.
            container.clickWithThrottle {
                showItemBottomSheetFragment(
                    itemId = model.id,
                    count = model.count,
                    isRecommendedItem = true
                )
            }
        }

    // Hides the measure and, if still too narrow, the old price when the prices don't fit
    private fun bindRecommendedPrices(
        model: ItemModel,
        firstPrice: TextView,
        secondPrice: TextView,
        measure: TextView,
        promoPriceTxt: String,
        priceTxt: String,
        layoutPrices: CoordinatorLayout,
        promoItemText: TextView,
        description: TextView,
        itemName: TextView
    ) {
        // With a promotion, the fit is tried in steps. If promo price, old price and measure all
        // fit, the measure is shown. If only the two prices fit, the measure is cleared. If even
        // those do not fit, the measure is cleared and the old price is hidden. A null measureText
        // is measured as an empty string.
        if (model.promoPrice != null && model.promoPrice > 0.0) {
            if (!TextHelper().viewsFitsWidth(
                    views = sequenceOf(firstPrice, secondPrice, measure),
                    texts = sequenceOf(
                        promoPriceTxt,
                        priceTxt,
                        model.measureText ?: ""
                    ),
                    viewWidth = layoutPrices.measuredWidth,
                    marginsHorizontal = 48f
                )
            ) {
                if (TextHelper().viewsFitsWidth(
                        views = sequenceOf(firstPrice, secondPrice),
                        texts = sequenceOf(
                            promoPriceTxt,
                            priceTxt
                        ),
                        viewWidth = layoutPrices.measuredWidth,
                        marginsHorizontal = 48f
                    )
                ) {
                    measure.text = null
                } else {
                    measure.text = null
                    secondPrice.isVisible = false
                }
            } else {
                measure.text = model.measureText
            }
        } else {
            // Without a promotion, only the full price and the measure are shown.
            secondPrice.isVisible = false
            firstPrice.text = priceTxt
            measure.text = model.measureText
        }
        // Posted again, so the description check sees positions that already reflect the price and
        // measure changes above.
        promoItemText.post {
            fitDescription(
                description = description,
                promoItemText = promoItemText,
                itemName = itemName
            )
        }
    }

    private fun fitDescription(
        description: TextView,
        promoItemText: TextView,
        itemName: TextView
    ) {
        // A null distance skips the limit.
        val distance = description.getDistanceBetweenViews(promoItemText)
        // When the description is closer than 10 to the promo label and the name uses more than
        // two lines, the description is cut to three lines; the next bind restores the stored
        // default.
        if (distance != null && distance < 10 && itemName.lineCount > 2) {
            description.maxLines = 3
        }
    }

    //Opens BottomSheetDialogFragment with item details
    fun showItemBottomSheetFragment(
        itemId: String,
        count: Int,
        isRecommendedItem: Boolean = false
    ) {
        // Without a company id the tap does nothing.
        val companyId = viewModel.companyId ?: return
        with(
            ItemBottomFragment(
                companyId = companyId,
                itemId = itemId,
                count = count,
                isRecommendedItem = isRecommendedItem,
                onAddItemClick = { newCount, modifiers ->
                    viewModel.addSelectedItemToCart(
                        selectedItemId = itemId,
                        itemsCount = newCount,
                        itemModifiers = modifiers,
                        isRecommendedItem = isRecommendedItem
                    )
                }
            )
        ) {
            // Inside with, tag resolves to the new sheet's own tag, which is still null before it
            // is shown.
            show(this@CartFragment.parentFragmentManager, tag)
        }
    }
}
