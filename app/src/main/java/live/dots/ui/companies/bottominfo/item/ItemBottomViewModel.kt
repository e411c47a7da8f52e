/*
 * Loads one item for a company bottom sheet, turns its promotions into labelled models, and
 * flattens its modifier groups into a single display list. getItem fills currency and timezone,
 * fetches the item, and then sets currentItem. It publishes modifiersGroups before viewState. The
 * click handlers change the models inside modifiersGroups in place and then emit the list again.
 * They do nothing until getItem has filled that list. selectedModifiers reads the same list to
 * report which modifiers are checked.
 */
package live.dots.ui.companies.bottominfo.item

import android.app.Application
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import live.dots.analytic.AnalyticManager
import live.dots.local.LocalStorageService
import live.dots.model.item.modifiers.Modifier
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.ViewState
import live.dots.ui.companies.ItemsInteractor
import live.dots.ui.models.item.FullItemModel
import live.dots.ui.models.item.ItemPromotionModel
import live.dots.ui.models.item.ModifierModel
import live.dots.ui.models.item.ModifiersGroupsDividerModel
import live.dots.ui.models.item.ModifiersGroupsTitleModel
import live.dots.ui.models.item.MonoModifierModel
import live.dots.ui.models.item.MultiModifierModel
import live.dots.utils.Constants
import live.dots.utils.helpers.CurrencyHelper
import live.dots.utils.helpers.LanguageHelper
import live.dots.utils.helpers.schedulers.PromotionScheduleHelper

@HiltViewModel
class ItemBottomViewModel
@Inject
constructor(
    private val itemsInteractor: ItemsInteractor,
    private val localStorageService: LocalStorageService,
    private val currencyHelper: CurrencyHelper,
    private val analyticManager: AnalyticManager,
    private val promotionScheduleHelper: PromotionScheduleHelper,
    private val context: Application
) : CoroutineViewModel() {

    // Assigned only in getItem; setupModifiersList reads it, so it must run after that assignment.
    private lateinit var currentItem: FullItemModel

    // Starts as Idle and is only ever set by getItem, to Data on success or Error on any caught
    // exception.
    val viewState = MutableStateFlow<ViewState<FullItemModel>>(ViewState.Idle)
    val modifiersGroups = MutableStateFlow<List<ModifierModel>?>(null)
    // Replaced with currencyHelper.currencyPair at the start of every getItem call.
    var currency = MutableStateFlow("" to "")
    // Filled from local storage before the promotions are built, because each promotion label is
    // computed against this timezone; a null stored value becomes an empty string.
    val timezone = MutableStateFlow("")

    // Null until an item has loaded, and empty when nothing is checked.
    val selectedModifiers: List<Modifier>?
        get() = modifiersGroups.value?.filter { it.isChecked }?.map {
            Modifier(
                id = it.id,
                name = it.title,
                price = it.price,
                modifiersGroupId = it.modifiersGroupId,
                type = it.type,
                count = it.count
            )
        }

    // Any exception from the fetch, the helpers or analytics is reported as ViewState.Error.
    // Currency and timezone may already have been updated by then. The returned Job lets the
    // caller wait for or cancel the load.
    fun getItem(companyId: String, itemId: String, isRecommendedItem: Boolean): Job = launch {
        try {
            currency.value = currencyHelper.currencyPair
            timezone.value = localStorageService.getTimezone().orEmpty()
            // A recommended item is fetched by item id alone; otherwise the company id is passed
            // as well.
            val resultItem = if (isRecommendedItem) {
                itemsInteractor.getItem(itemId)
            } else {
                itemsInteractor.getItemById(companyId, itemId)
            }
            val resources = LanguageHelper.setResources(context)
            // If the item has no promotions the result stays null; otherwise each promotion is
            // paired with its expiration label and a flag for red text.
            val promotions = resultItem.promotions?.map {
                val (promotionExpirationLabelText, markTextRed) = promotionScheduleHelper.getPromotionExpirationTimeTextAndColor(
                    resources, timezone.value, it
                )
                ItemPromotionModel(
                    promotion = it,
                    label = promotionExpirationLabelText,
                    markTextRed = markTextRed
                )
            }
            currentItem = FullItemModel(
                item = resultItem,
                promotionPrice = promotionScheduleHelper.getPromotionPrice(resultItem),
                promotions = promotions
            )
            // Logged only after the model has been built, so a failed fetch never records a view.
            analyticManager.logViewItemScreen(item = resultItem)
            // Modifiers are filled before the Data state is emitted.
            modifiersGroups.value = setupModifiersList()
            viewState.value = ViewState.Data(currentItem)
        } catch (ex: Exception) {
            viewState.value = ViewState.Error(ex)
        }
    }

    // Example: mono group A with two modifiers, then multi group B with one, gives Title A,
    // Mono(0), Mono(1), Divider, Title B, Multi. A divider comes before every group except the
    // first.
    private fun setupModifiersList(): List<ModifierModel> {
        val modifierModels: MutableList<ModifierModel> = mutableListOf()
        currentItem.modifiersGroups
            .forEachIndexed { index, modifierGroup ->
                if (index > 0 && index < currentItem.modifiersGroups.size) {
                    modifierModels.add(ModifiersGroupsDividerModel())
                }
                modifierModels.add(ModifiersGroupsTitleModel(modifierGroup.name))
                // Type MODIFIER_TYPE_MONO is a single-choice group; any other type allows multiple
                // choices
                when (modifierGroup.type) {
                    Constants.MODIFIER_TYPE_MONO -> {
                        // indexInList is the position inside its own group and restarts at 0
                        // for every group.
                        modifierModels.addAll(modifierGroup.modifiers.mapIndexed { i, it ->
                            MonoModifierModel(indexInList = i, modifier = it)
                        })
                    }
                    else -> {
                        modifierModels.addAll(modifierGroup.modifiers.map { MultiModifierModel(modifier = it) })
                    }
                }
            }
        return modifierModels
    }

    // When no item has loaded, value is null and collectors only get null twice. Multi models with
    // a matching group id are left alone.
    fun onMonoModifierClick(modifierId: String, modifierGroupId: String) {
        val value = modifiersGroups.value
        value?.forEach { modifierModel ->
            if (modifierModel is MonoModifierModel && modifierModel.modifiersGroupId == modifierGroupId) {
                // Checks only the clicked modifier in its group and unchecks the rest; other
                // groups are not touched.
                modifierModel.isChecked = modifierModel.id == modifierId
            }
        }
        // Reset first so the same list instance is emitted again
        modifiersGroups.value = null
        modifiersGroups.value = value
    }

    fun onMultiModifierClick(modifierId: String) {
        val value = modifiersGroups.value
        // Only the first modifier with this id in the whole list is toggled, whatever its group.
        value?.firstOrNull { it.id == modifierId }?.also {
            // Toggling changes the same model object that selectedModifiers later reads.
            it.isChecked = !it.isChecked
            // Raises a zero count to 1 on either toggle; a non-zero count is kept after
            // unchecking.
            if (it.count == 0) it.count = 1
        }
        modifiersGroups.value = null
        modifiersGroups.value = value
    }

    // The count is stored as given, with no range check. The checked state is not changed, so a
    // count can be set on an unchecked modifier.
    fun onMultiModifierCountClick(modifierId: String, modifiersCount: Int) {
        val value = modifiersGroups.value
        value?.firstOrNull { it.id == modifierId }?.also {
            it.count = modifiersCount
        }
        // Collectors briefly see null here and must treat it as a passing state, not as "no item".
        modifiersGroups.value = null
        modifiersGroups.value = value
    }

}
