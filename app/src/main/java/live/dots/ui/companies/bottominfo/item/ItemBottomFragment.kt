/*
 * Shows one menu item in a bottom sheet and lets the user add it with a count and chosen
 * modifiers. onCreate asks ItemBottomViewModel to load the item, and onViewCreated builds the
 * views and subscribes to the view model's flows: view state, modifier groups, currency and
 * timezone. Modifier rows are drawn by renderers whose clicks go back to the view model, which
 * then emits new group lists to redraw. Tapping the add button passes the counter value and the
 * view model's selected modifiers to the caller's callback and closes the sheet.
 */
package live.dots.ui.companies.bottominfo.item

import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewFinder
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.radiobutton.MaterialRadioButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import live.dots.R
import live.dots.databinding.FragmentBottomItemBinding
import live.dots.databinding.LayoutAddSaveItemBinding
import live.dots.model.item.Nutrient
import live.dots.model.item.modifiers.Modifier
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseBottomSheetDialogFragment
import live.dots.ui.common.custom.DotsModifierCounter
import live.dots.ui.common.custom.DotsTextView
import live.dots.ui.models.item.FullItemModel
import live.dots.ui.models.item.ItemPromotionModel
import live.dots.ui.models.item.ModifiersGroupsDividerModel
import live.dots.ui.models.item.ModifiersGroupsTitleModel
import live.dots.ui.models.item.MonoModifierModel
import live.dots.ui.models.item.MultiModifierModel
import live.dots.ui.models.item.NutrientModel
import live.dots.utils.extensions.setColorStateList
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.getPrice
import live.dots.utils.helpers.ImageHelper
import live.dots.utils.vibrate

/**
 * Everything the sheet needs from its caller comes in through the constructor and lives only in
 * this instance; onAddItemClick receives the chosen count and modifiers.
 */
@AndroidEntryPoint(BaseBottomSheetDialogFragment::class)
class ItemBottomFragment(
        private val companyId: String = "",
        private val itemId: String = "",
        private val count: Int = 0,
        private val isRecommendedItem: Boolean = false,
        private val onAddItemClick: (Int, List<Modifier>) -> Unit = { _, _ -> }
) : Hilt_ItemBottomFragment(R.layout.fragment_bottom_item, true) {

    @Inject
    lateinit var imageHelper: ImageHelper

    // Scoped to this fragment, so its loaded item and modifier selection last only as long as this
    // sheet.
    private val viewModel: ItemBottomViewModel by viewModels()

    private lateinit var adapter: RendererRecyclerViewAdapter
    // Holds two strings placed before and after the formatted amount. It is assigned only by the
    // currency flow, and setPrices and both modifier renderers read it, so it must have been
    // emitted before any of them runs.
    private lateinit var currency: Pair<String, String>
    private var timezone: String? = null
    private lateinit var binding: FragmentBottomItemBinding
    private lateinit var addItemBinding: LayoutAddSaveItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, a sheet lacks what its caller handed it, so it closes.
        if (savedInstanceState != null) return dismiss()
        // Starts loading; the result reaches the views only through the flows collected in
        // setupObserving.
        viewModel.getItem(companyId, itemId, isRecommendedItem)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBottomItemBinding.bind(view)
        // The add panel is an included layout, so it is bound on its own from the view found by
        // its id.
        addItemBinding = LayoutAddSaveItemBinding.bind(view.findViewById(R.id.layout_add_item))

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = RendererRecyclerViewAdapter()
        binding.recyclerView.adapter = adapter

        // The adapter picks a renderer by the model class of each list entry, so every model type
        // put into the modifiers list needs one of these four.
        adapter.registerRenderer(createMonoModifierRenderer())
        adapter.registerRenderer(createMultiModifierRenderer())
        adapter.registerRenderer(createModifiersGroupsDividerRenderer())
        adapter.registerRenderer(createModifiersGroupsTitleRenderer())

        // Runs before observing starts, so the add panel is already transparent when showItem
        // fades it in.
        setupView()

        setupObserving()
        setupListeners()
    }

    private fun setupView() {

        // Hidden until item data arrives; showItem makes it visible.
        addItemBinding.layoutAddItem.alpha = 0f
        binding.recyclerView.setBackgroundColor(appThemeHelper.blockColor)
        addItemBinding.layoutAddItem.setBackgroundColor(appThemeHelper.blockColor)
        addItemBinding.btnItemAdd.setTextColor(appThemeHelper.elementTextColor)

        // The first row matches a disabled button (the negative attribute) and the second an
        // enabled one, so a disabled button is tinted light grey and an enabled one primary.
        val states = arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_enabled))
        val colors = intArrayOf(appThemeHelper.lightGreyColor, appThemeHelper.primaryColor)

        addItemBinding.btnItemAdd.backgroundTintList = ColorStateList(states, colors)
    }

    private fun setupListeners() {
        addItemBinding.btnItemAdd.setOnClickListener {
            // The count comes from the counter widget, not from the count constructor parameter,
            // which only feeds the badges.
            val count = addItemBinding.layoutCounter.getCountValue()
            // A null selection from the view model is sent as an empty list.
            val modifiers = viewModel.selectedModifiers.orEmpty()

            onAddItemClick.invoke(count, modifiers)

            requireContext().vibrate()
            dismiss()
        }
    }

    private fun setupObserving() {
        // Collected in the view lifecycle scope, so collection stops when the sheet's view is
        // destroyed.
        viewModel.viewState.onEach {
                // Both Success and Error close the sheet, Data fills it, and any other state
                // leaves it as it is.
                when (it) {
                    is ViewState.Data -> showItem(it.data)
                    is ViewState.Success -> dismiss()
                    is ViewState.Error -> dismiss()
                    else -> {}
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Each emission replaces the whole list; null or empty hides the modifiers section and
        // clears the adapter.
        viewModel.modifiersGroups.onEach {
                binding.layoutModifiers.isVisible = !it.isNullOrEmpty()
                adapter.setItems(it ?: emptyList())
                adapter.notifyDataSetChanged()
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.currency.onEach {
                currency = it
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.timezone.onEach {
                timezone = it
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showItem(item: FullItemModel) {
        // Alpha is set to 1 after the fade starts so the panel stays visible once the animation
        // ends.
        val anim: Animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
        addItemBinding.layoutAddItem.startAnimation(anim)
        addItemBinding.layoutAddItem.alpha = 1f

        // For an item that can't be ordered, the button is still shown but disabled (grey tint),
        // the counter buttons are disabled and the label switches to the not-available text.
        addItemBinding.btnItemAdd.isEnabled = item.isAvailableToOrder
        addItemBinding.btnItemAdd.isVisible = true

        addItemBinding.layoutCounter.setButtonsEnabled(item.isAvailableToOrder)

        val text = if (item.isAvailableToOrder) res.getString(R.string.general_add) else res.getString(
            R.string.item_not_available
        )
        addItemBinding.btnItemAdd.text = text
        imageHelper.loadImage(binding.imgItem, item.image, requireContext(), null, binding.dividingView)
        binding.textItemTitle.text = item.name
        binding.textItemDescription.text = item.description
        binding.textItemDescription.isGone = item.description.isNullOrEmpty()

        // Only one count badge can show: over the image when there is one, in the text area when
        // there isn't, and neither when count is 0 or less. With count 2 and no image,
        // textItemCount shows "2" and imgItemCount is hidden.
        binding.textItemCount.text = count.toString()
        binding.textItemCount.isVisible = item.image.isNullOrEmpty() && count > 0
        binding.textItemCount.setTextColor(appThemeHelper.elementTextColor)
        binding.textItemCount.setRoundedCorners(backgroundColor = appThemeHelper.accentColor)

        binding.imgItemCount.text = count.toString()
        binding.imgItemCount.isVisible = item.image.isNullOrEmpty().not() && count > 0
        binding.imgItemCount.setTextColor(appThemeHelper.elementTextColor)
        binding.imgItemCount.setRoundedCorners(backgroundColor = appThemeHelper.accentColor)

        binding.textPromoImg.text = item.promoLabelText
        // The promo label is shown only when both the label text and an image are present.
        binding.textPromoImg.isVisible = item.promoLabelText.isNullOrEmpty()
                .not() && item.image.isNullOrEmpty().not()
        binding.textPromoImg.setTextColor(appThemeHelper.elementTextColor)
        binding.textPromoImg.setRoundedCorners(backgroundColor = appThemeHelper.accentColor)

        // Falls back to the generic nutritional value title when the item has none.
        binding.textNutritionalValue.text = item.nutrientsDataTitle ?: res.getString(R.string.nutritional_value)
        setNutrients(item.nutrientsData)
        setPromotions(item.promotions.orEmpty())

        setPrices(item)

        addItemBinding.textWeight.text = item.measureText
    }

    private fun setPrices(item: FullItemModel) {
        val promotionPrice = item.promotionPrice
        // Both strings are built before the branch, though only the promotion branch uses
        // promotionPriceText.
        val priceText = getString(R.string.general_currency, currency.first, item.price.getPrice(), currency.second)
        val promotionPriceText = getString(R.string.general_currency, currency.first, promotionPrice.getPrice(), currency.second)

        // With price 10 and promotion price 8, the promo view shows 8 and the regular view shows
        // 10 struck through. A null or 0 promotion price hides the regular view and puts 10 in the
        // promo view.
        if (promotionPrice != null && promotionPrice > 0.0) {
            // The regular price stays visible, struck through, next to the promotion price
            addItemBinding.textItemPrice.isVisible = true
            addItemBinding.textItemPromoPrice.text = promotionPriceText
            addItemBinding.textItemPrice.text = priceText
            addItemBinding.textItemPrice.paintFlags = addItemBinding.textItemPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            addItemBinding.textItemPrice.isVisible = false
            addItemBinding.textItemPromoPrice.text = priceText
        }
    }

    // Each call makes a new adapter and layout manager for the promotions list and fills it from
    // scratch; an empty list hides the section.
    private fun setPromotions(promotions: List<ItemPromotionModel>) {
        binding.layoutPromotions.isGone = promotions.isEmpty()

        binding.recyclerViewPromo.layoutManager = LinearLayoutManager(requireContext())
        val adapter = RendererRecyclerViewAdapter()
        binding.recyclerViewPromo.adapter = adapter

        adapter.registerRenderer(createItemPromotionRenderer())

        binding.recyclerViewPromo.setBackgroundColor(appThemeHelper.blockColor)

        adapter.setItems(promotions)
        adapter.notifyDataSetChanged()
    }

    private fun setNutrients(nutrients: List<Nutrient>?) {
        // Null and empty both hide the section, and null becomes an empty adapter list below.
        binding.layoutNutritionalValue.isGone = nutrients.isNullOrEmpty()

        binding.recyclerViewNutrient.layoutManager = LinearLayoutManager(requireContext())
        val adapter = RendererRecyclerViewAdapter()
        binding.recyclerViewNutrient.adapter = adapter

        adapter.registerRenderer(createNutrientRenderer())

        binding.recyclerViewNutrient.setBackgroundColor(appThemeHelper.blockColor)
        adapter.setItems(nutrients?.map { NutrientModel(it) } ?: emptyList())
        adapter.notifyDataSetChanged()
    }

    // The radio button's checked state comes only from data.isChecked. A click sends the modifier
    // id and its group id to the view model, and the rows are redrawn when it emits a new
    // modifiersGroups list.
    private fun createMonoModifierRenderer() =
        ViewRenderer<MonoModifierModel, ViewFinder>(R.layout.item_rbt_modifier, MonoModifierModel::class.java) { data, finder, _ ->
            finder.find<MaterialRadioButton>(R.id.rbt_modifier).apply {
                isChecked = data.isChecked

                setColorStateList(appThemeHelper.primaryColor, appThemeHelper.lightGreyColor)

                setOnClickListener {
                    viewModel.onMonoModifierClick(data.id, data.modifiersGroupId)
                }
            }

            finder.find<DotsTextView>(R.id.text_title_mono_modifier).text = data.title

           finder.find<TextView>(R.id.text_price_mono_modifier).apply {
               setTextColor(appThemeHelper.promotionColor)

                text = getString(R.string.general_currency, currency.first, data.price.getPrice(), currency.second)
                // The price and its plus sign are shown only for a positive price, so a free
                // modifier shows just its title.
                isVisible = data.price > 0
            }

            finder.find<TextView>(R.id.text_plus_symbol).apply {
                setTextColor(appThemeHelper.promotionColor)
                isVisible = data.price > 0
            }
        }

    // Same pattern as the mono renderer, adding a counter that sets how many of a checked modifier
    // are wanted.
    private fun createMultiModifierRenderer() =
        ViewRenderer<MultiModifierModel, ViewFinder>(R.layout.item_cbx_modifier, MultiModifierModel::class.java) { data, finder, _ ->
            data.isChecked = data.count != 0 && data.isChecked
            finder.find<MaterialCheckBox>(R.id.cbx_modifier).apply {
                isChecked = data.isChecked

                setColorStateList(appThemeHelper.primaryColor, appThemeHelper.lightGreyColor)

                setOnClickListener {
                    viewModel.onMultiModifierClick(data.id)
                }
            }

            finder.find<DotsTextView>(R.id.text_title_multi_modifier).text = data.title

            finder.find<TextView>(R.id.text_price_multi_modifier).apply {
                setTextColor(appThemeHelper.promotionColor)

                text = getString(R.string.general_currency, currency.first, data.price.getPrice(), currency.second)
                isVisible = data.price > 0
            }

            finder.find<TextView>(R.id.text_plus_symbol).apply {
                setTextColor(appThemeHelper.promotionColor)
                isVisible = data.price > 0
            }

            finder.find<DotsModifierCounter>(R.id.counter).apply {
                // Invisible rather than gone, so the row keeps its width when the counter hides.
                isInvisible = !data.isChecked
                count = data.count

                // Each counter press reports the new count for this modifier to the view model.
                setOnButtonClick { count ->
                    viewModel.onMultiModifierCountClick(data.id, count)
                }
            }
        }

    private fun createModifiersGroupsTitleRenderer() =
        ViewRenderer<ModifiersGroupsTitleModel, ViewFinder>(R.layout.item_modifiers_group_title, ModifiersGroupsTitleModel::class.java) { data, finder, _ ->
            finder.find<DotsTextView>(R.id.text_modifiers_group_title).text = data.title
        }

    // A divider carries no data, so its renderer binds nothing and only inflates the layout.
    private fun createModifiersGroupsDividerRenderer() =
        ViewRenderer<ModifiersGroupsDividerModel, ViewFinder>(R.layout.item_divider_view, ModifiersGroupsDividerModel::class.java) { _, _, _ ->

        }

    // Each nutrient gets a rounded card, with its title and its value100 text in a rounded badge.
    private fun createNutrientRenderer() =
        ViewRenderer<NutrientModel, ViewFinder>(R.layout.item_nutrient, NutrientModel::class.java) { data, finder, _ ->
            finder.find<CoordinatorLayout>(live.dots.jacksburders.R.id.container).setRoundedCorners(
                    backgroundColor = appThemeHelper.blockColor,
                    strokeColor = appThemeHelper.strokeColor,
                    radius = 25,
                    strokeWidth = 2.5f
            )

            finder.setText(R.id.text_nutrient, data.title)

            finder.find<TextView>(R.id.text_calories).apply {
                text = data.value100
                setRoundedCorners(
                        backgroundColor = appThemeHelper.strokeColor,
                        radius = 20
                )
            }
        }

    private fun createItemPromotionRenderer() =
        ViewRenderer<ItemPromotionModel, ViewFinder>(R.layout.item_promotion, ItemPromotionModel::class.java) { data, finder, _ ->
            finder.find<DotsTextView>(R.id.text_promotion_label).apply {
                isGone = data.promoLabelText.isNullOrEmpty()
                text = data.promoLabelText

                // An active label uses the accent color and any other the promotion color; the
                // border uses the same color as the text.
                val textColor = if (data.isPromoLabelActive) appThemeHelper.accentColor else appThemeHelper.promotionColor
                setTextColor(textColor)
                setRoundedCorners(backgroundColor = appThemeHelper.blockColor, strokeColor = textColor, strokeWidth = 2f, radius = 25)
            }

            // This id also comes from the live.dots.jacksburders R class.
            finder.setText(live.dots.jacksburders.R.id.text_promo_description, data.description)

            finder.find<TextView>(R.id.text_promo_expiration_time).apply {
                // A null or empty expiration text hides the line and leaves no gap.
                isGone = data.expirationTimeText.isNullOrEmpty()

                setTextColor(appThemeHelper.promotionColor)
                text = data.expirationTimeText
            }
        }
}
