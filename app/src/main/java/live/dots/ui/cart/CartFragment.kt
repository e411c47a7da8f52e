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

import kotlinx.android.synthetic.main.fragment_cart.*
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import live.dots.R
import live.dots.model.cart.CartInfoPopupData
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseDialogFragment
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

@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(R.layout.fragment_cart) {

    private val viewModel by viewModels<CartViewModel>()

    private lateinit var mainAdapter: RendererRecyclerViewAdapter
    private lateinit var recommendedAdapter: RendererRecyclerViewAdapter

    /**
     * Holds the prefix and suffix passed as the first and last arguments of
     * R.string.general_currency. It is lateinit and read by both item renderers, so getCurrency
     * must emit before any cart or recommended row binds, or the read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currency: Pair<String, String>

    @Inject
    lateinit var imageHelper: ImageHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Init main recycler view adapter
        main_recycler_view.layoutManager = LinearLayoutManager(requireContext())
        mainAdapter = RendererRecyclerViewAdapter()
        main_recycler_view.adapter = mainAdapter

        //Init recommended items recycler view adapter
        recommended_recycler_view.layoutManager = GridLayoutManager(requireContext(), 2)
        recommendedAdapter = RendererRecyclerViewAdapter()
        recommended_recycler_view.adapter = recommendedAdapter

        mainAdapter.registerRenderer(createTitleRenderer())
        mainAdapter.registerRenderer(createCartItemRenderer())
        mainAdapter.registerRenderer(createCategoryTitleRenderer())
        // Renderers must be registered before the first setItems, or rows of an unregistered model
        // type have no renderer.
        mainAdapter.registerRenderer(createPackageRenderer(requireContext(), getAppThemeHelper()))

        recommendedAdapter.registerRenderer(createRecommendedItemRenderer())

        viewModel.getCartItems()
        setupView()
        setObserving()
        setupListeners()
    }

    private fun setupView() {
        container_layout.setBackgroundColor(getAppThemeHelper().getBackgroundColor())

        toolbar.setDetailsImage(R.drawable.ic_delete)
        toolbar.setToolbarTitle(getRes().getString(R.string.cart_toolbar_title))
        button.setButtonTitle(getRes().getString(R.string.cart_order_checkout))

        main_recycler_view.setBackgroundColor(getAppThemeHelper().getBackgroundColor())

        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity?.window?.statusBarColor = getAppThemeHelper().getStatusBarBackgroundColor()
    }

    private fun setupListeners() {
        toolbar.setOnBackClick {
            findNavController().navigateUp()
        }
        toolbar.setOnDetailsClick {
            showClearCartDialog()
        }
        button.setOnClick {
            findNavController().navigate(R.id.cartFragment_toCheckoutFragment)
        }
        // Uses alpha instead of visibility, so the button keeps its place in the layout while the
        // keyboard is shown. The safe call covers callbacks that arrive after the fragment's view
        // is gone.
        activity?.onKeyboardShowChanged { isShown, _ ->
            button?.alpha = if (isShown) 0f else 1f
        }
        // The callback is owned by the activity's lifecycle, not the fragment's. This is why it is
        // removed explicitly in onPause.
        activity?.onBackPressedDispatcher?.addCallback(
            requireActivity(),
            onBackPressCallback
        )
    }

    private val onBackPressCallback = object : OnBackPressedCallback(
        true
    ) {
        override fun handleOnBackPressed() {
            findNavController().navigateUp()
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing it here stops back presses from navigating this fragment's controller once it
        // is no longer in front.
        onBackPressCallback.remove()
    }

    private fun showClearCartDialog() {
        BaseDialogFragment(
            ctx = requireContext(),
            title = getRes().getString(R.string.order_alert_delete_title),
            message = getRes().getString(R.string.order_alert_delete_msg),
            positiveText = getRes().getString(R.string.order_alert_delete_yes),
            negativeText = getRes().getString(R.string.order_alert_delete_no),
            positiveOnClick = { dialog, _ ->
                dialog.dismiss()
                viewModel.clearCart().invokeOnCompletion { findNavController().navigateUp() }
            },
            negativeOnClick = { dialog, _ -> dialog.dismiss() }
        ).show()
    }

    private fun setObserving() {
        viewModel.getViewState().onEach {
            if (it is ViewState.Data) {
                setData(it.data)
            } else if (it is ViewState.Error) {
                showErrorDialog(it.error)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.getCurrency().onEach {
            currency = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.getPrices().onEach {
            it?.run {
                // A first value of 0.0 means only the second value is shown. The checkout button
                // stays disabled unless the second value is above zero. A null emission changes
                // nothing.
                if (first == 0.0) {
                    button.setPrices(second)
                } else {
                    button.setPrices(first, second)
                }
                button.setButtonEnabled(second > 0.0)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.getShowCartInfoPopupData().onEach {
            showCartPopupData(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Rebuilds the main list grouped by type in a fixed order: company names, cart items,
     * packages, then the recommended title. Items of other types, such as ItemModel, go only to
     * the recommended grid.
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
        // Both adapters are fully rebound on every Data state, not diffed.
        mainAdapter.notifyDataSetChanged()

        //Set data for the recommended items recycler view
        data.filterIsInstance<ItemModel>().also { itemsList ->
            recommendedAdapter.setItems(itemsList)
        }
        recommendedAdapter.notifyDataSetChanged()
    }

    private fun showCartPopupData(data: CartInfoPopupData?) {
        data ?: return
        // Joins the messages with a blank line between them. For ["A", "B"] this builds
        // "A\n\nB\n\n", and the trim below removes the trailing break, giving "A\n\nB". With no
        // messages the dialog message is "".
        val message = buildString()
        {
            data.messages.forEach { msg ->
                append(msg)
                append("\n\n")
            }
        }
        BaseDialogFragment(
            ctx = requireContext(),
            title = data.title,
            message = message.trim { it <= ' ' },
            positiveText = getRes().getString(R.string.general_ok),
            negativeText = null,
            positiveOnClick = { dialog, _ -> dialog.dismiss() },
            negativeOnClick = null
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
                getRes().getString(R.string.cart_recommended_items_title)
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
            titleView.createCartItemTitle(
                context = requireContext(),
                count = model.count,
                title = model.item.name,
                primaryColor = getAppThemeHelper().getPrimaryColor(),
                mainTextColor = getAppThemeHelper().getMainTextColor()
            )

            //Set prices
            val promoPrice = finder.find<TextView>(R.id.text_item_promo_price)
            val price = finder.find<TextView>(R.id.text_item_price)
            // Modifier totals are not multiplied by the item count. For price 100, count 2 and
            // modifiers (10 x 1) and (5 x 2): modifiersPrice is 20 and priceTxt is 100 x 2 + 20 =
            // 220.
            val modifiersPrice = model.modifiers?.sumOf { it.price * it.count } ?: 0.0
            val priceTxt = model.item.price * model.count + modifiersPrice
            val priceString = getString(
                R.string.general_currency,
                currency.first,
                getPrice(priceTxt),
                currency.second
            )
            val promoItemPrice = model.item.promotionPrice?.times(model.count)
            // With a promotion price of 80 the promo total is 80 x 2 + 20 = 180. Without a
            // promotion it stays 0.0, so the branch below shows only the regular total.
            val promoTxt = if (promoItemPrice == null) 0.0 else promoItemPrice + modifiersPrice
            val promoPriceString = getString(
                R.string.general_currency,
                currency.first,
                getPrice(promoTxt),
                currency.second
            )
            // The old total is struck through only when a positive promo total exists. Otherwise
            // the regular total goes into the promo view and the second view is hidden.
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
            modifiersTV.isVisible = model.modifiers.isNullOrEmpty().not()
            modifiersTV.text = getModifiersTextInCartItem(model.modifiers)

            //Set counter clicks and corners for the card
            val dotsVerticalCounter = finder.find<DotsVerticalCounter>(R.id.counter)
            dotsVerticalCounter.onAddClick = { viewModel.increaseCartItemCount(model) }
            dotsVerticalCounter.onDeleteClick = { viewModel.decreaseCartItemCount(model) }

            val container = finder.find<LinearLayout>(R.id.container)

            // A row with count 0 gets an outlined background, and its delete button is hidden so
            // the counter cannot be decreased further from this row.
            if (model.count == 0) {
                container.setRoundedCorners(
                    color = getAppThemeHelper().getBackgroundColor(),
                    backgroundBorderColor = getAppThemeHelper().getLightGreyColor()
                )
                dotsVerticalCounter.hideDeleteButton()
            } else {
                container.setRoundedCorners(color = getAppThemeHelper().getBlockColor())
                dotsVerticalCounter.showDeleteButton()
            }

            //Clicks on the cart item card
            container.clickWithThrottle {
                // Unavailable cart items do not open the item sheet.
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
                if (model.isAvailableToOrder) getAppThemeHelper().getMainTextColor()
                else getAppThemeHelper().getGreyTextColor()

            //Set item corners
            val dataLayout = finder.find<ConstraintLayout>(R.id.layout_item_data)
            val backgroundImage = finder.find<View>(R.id.view_background_image)
            val imageContainer = finder.find<FrameLayout>(R.id.image_container)
            // Image presence is decided from the URL alone. A failed load is handled in the
            // callback below, which switches to the no-image layout.
            val isImageExist = model.imgUrl.isNullOrEmpty().not()

            imageContainer.isVisible = isImageExist

            if (!isImageExist) {
                dataLayout.setRoundedCorners(getAppThemeHelper().getBlockColor())

            } else {
                backgroundImage.setRoundedTopCorners(getAppThemeHelper().getBlockColor())
                dataLayout.setRoundedBottomCorners(getAppThemeHelper().getBlockColor())
            }

            //Set item name
            val itemNameTV = finder.find<TextView>(R.id.text_item_name)
            itemNameTV.text = model.name
            itemNameTV.setTextColor(textColor)
            if (!isImageExist) {
                // Without an image the name gets three lines instead of two.
                itemNameTV.maxLines = 3
            } else {
                itemNameTV.maxLines = 2
            }

            //Set item image
            val itemImage = finder.find<ImageView>(R.id.img_item)

            imageHelper.loadImage(
                imageView = itemImage,
                url = model.imgUrl,
                context = requireContext(),
                imageViewToClear = backgroundImage
            ) {
                // On load failure the row takes the no-image look: no image area and all four
                // corners rounded on the data block.
                imageContainer.isVisible = false
                dataLayout.setRoundedCorners(getAppThemeHelper().getBlockColor())
            }

            //Set prices
            val promoPrice = finder.find<TextView>(R.id.text_item_promo_price)
            val price = finder.find<TextView>(R.id.text_item_price)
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
            // Same rule as the cart rows. The old price is shown struck through only for a
            // positive promo price.
            if (model.promoPrice != null && model.promoPrice > 0.0) {
                price.isVisible = true
                promoPrice.text = promoPriceString
                price.text = priceString
                price.paintFlags = price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                price.isVisible = false
                promoPrice.text = priceString
            }
            promoPrice.setTextColor(textColor)
            price.setTextColor(textColor)

            val measureTV = finder.find<TextView>(R.id.text_item_measure)
            measureTV.isVisible = model.isAvailableToOrder
            measureTV.setTextColor(textColor)
            //Set count depending on the image existence
            val countTV = finder.find<TextView>(R.id.text_item_count)
            // Only one of the two count badges is shown, depending on whether the row has an
            // image. Both are hidden while the count is 0.
            countTV.isVisible = isImageExist.not() && model.count > 0
            countTV.text = model.count.toString()
            countTV.setTextColor(getAppThemeHelper().getElementTextColor())
            countTV.setRoundedCorners(getAppThemeHelper().getAccentColor())
            val imgCountTV = finder.find<TextView>(R.id.img_item_count)
            imgCountTV.isVisible = isImageExist && model.count > 0
            imgCountTV.text = model.count.toString()
            imgCountTV.setTextColor(getAppThemeHelper().getElementTextColor())
            imgCountTV.setRoundedCorners(getAppThemeHelper().getAccentColor())

            //Set description
            val descriptionTV = finder.find<TextView>(R.id.text_item_description)
            val isDescriptionAvailable = !model.description.isNullOrEmpty()
            descriptionTV.isInvisible = isDescriptionAvailable.not() || isImageExist
            descriptionTV.text = if (isDescriptionAvailable && !isImageExist) model.description else null
            descriptionTV.setTextColor(textColor)

            // This block decides the final state of the description. Without text, or when an
            // image is shown, it is invisible with zero height, so it takes no vertical space.
            if (isDescriptionAvailable && isImageExist.not()) {
                descriptionTV.isVisible = true
                descriptionTV.text = model.description
            } else {
                descriptionTV.isInvisible = true
                descriptionTV.text = null
                descriptionTV.height = 0
            }

            //Set promo text
            val isPromoTextAvailable = model.getPromoLabelText().isNullOrEmpty().not()
            val promoImgTV = finder.find<TextView>(R.id.text_promo_img)
            // The promo label has two placements, over the image or in the text block. At most one
            // is visible.
            promoImgTV.isVisible = isPromoTextAvailable && isImageExist
            promoImgTV.text = model.getPromoLabelText()
            promoImgTV.setTextColor(getAppThemeHelper().getElementTextColor())
            promoImgTV.setRoundedCorners(getAppThemeHelper().getAccentColor())
            val promoTV = finder.find<TextView>(R.id.text_promo)
            promoTV.isVisible = isPromoTextAvailable && isImageExist.not()
            promoTV.text = model.getPromoLabelText()
            promoTV.setTextColor(getAppThemeHelper().getElementTextColor())
            promoTV.setRoundedCorners(getAppThemeHelper().getAccentColor())

            //Not available text and layout prices
            val layoutPrices = finder.find<CoordinatorLayout>(R.id.layout_prices)
            // Unavailable items show only the not-available text. The prices layout and the
            // measure are hidden.
            layoutPrices.isVisible = model.isAvailableToOrder
            val notAvailableTV = finder.find<TextView>(R.id.text_item_not_available)
            notAvailableTV.isVisible = model.isAvailableToOrder.not()
            if (model.isAvailableToOrder) {
                // Posted so the fit checks run after layout. At bind time layoutPrices has not
                // been measured for this data, so measuredWidth would be zero or left over from a
                // recycled row.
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
                notAvailableTV.text = getRes().getString(R.string.item_not_available)
                notAvailableTV.setTextColor(textColor)
            }

            //Click on recommended item
            val container = finder.find<LinearLayout>(R.id.container)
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
        // Falls back in steps. If promo price, old price and measure all fit, the measure text is
        // shown. If only the two prices fit, the measure is cleared. Otherwise the struck-through
        // old price is hidden as well. A missing measure text is measured as "".
        if (model.promoPrice != null && model.promoPrice > 0.0) {
            if (!TextHelper().viewsFitsWidth(
                    views = sequenceOf(firstPrice, secondPrice, measure),
                    strings = sequenceOf(
                        promoPriceTxt,
                        priceTxt,
                        model.getMeasureText() ?: ""
                    ),
                    width = layoutPrices.measuredWidth,
                    goneMargin = 48f
                )
            ) {
                if (TextHelper().viewsFitsWidth(
                        views = sequenceOf(firstPrice, secondPrice),
                        strings = sequenceOf(
                            promoPriceTxt,
                            priceTxt
                        ),
                        width = layoutPrices.measuredWidth,
                        goneMargin = 48f
                    )
                ) {
                    measure.text = null
                } else {
                    measure.text = null
                    secondPrice.isVisible = false
                }
            } else {
                measure.text = model.getMeasureText()
            }
        } else {
            // With no positive promo price, the first view carries the regular price and the
            // second view is hidden.
            secondPrice.isVisible = false
            firstPrice.text = priceTxt
            measure.text = model.getMeasureText()
        }
        // Posted again so the description-to-promo distance is read after the price and measure
        // changes above have been laid out.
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
        val distance = description.getDistanceBetweenViews(promoItemText)
        // Allows a third description line only when the description nearly touches the promo label
        // (under 10) and the name wraps past two lines. A null distance leaves maxLines as it is.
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
        // Without a company id the item sheet is not opened.
        val companyId = viewModel.getCompanyId() ?: return
        with(
            ItemBottomFragment(
                coId = companyId,
                itemId = itemId,
                count = count,
                isNeedToExecuteAdditionalAction = isRecommendedItem,
                addToMainCartAction = { newCount, modifiers ->
                    viewModel.addSelectedItemToCart(
                        itemId = itemId,
                        newCount = newCount,
                        modifiers = modifiers,
                        isRecommendedItem = isRecommendedItem
                    )
                }
            )
        ) {
            show(parentFragmentManager, tag)
        }
    }
}
