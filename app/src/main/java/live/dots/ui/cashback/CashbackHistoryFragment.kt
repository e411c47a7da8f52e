/*
 * Shows the user's cashback screen: a list with an available-balance card and transaction rows,
 * fed by CashbackHistoryViewModel. onViewCreated binds the layout and registers one renderer per
 * model class. It then attaches the flow collectors and only after that calls viewModel.isAuth(),
 * so the auth result decides whether getCashbackInfo() runs. Data states fill the adapter, and the
 * latest balance and text pair is kept for the info bottom sheet. Both the toolbar info button and
 * the balance card open that sheet.
 */
package live.dots.ui.cashback

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewFinder
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import live.dots.R
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.databinding.FragmentCashbackHistoryListBinding
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.common.custom.DotsTextView
import live.dots.ui.companies.bottominfo.DetailsBottomFragment
import live.dots.ui.models.cashback.CashbackAvailableBalanceModel
import live.dots.ui.models.cashback.CashbackTransactionModel
import live.dots.utils.convertDoubleToStringWithPoint
import live.dots.utils.extensions.clickWithThrottle
import live.dots.utils.extensions.setRoundedCorners

@AndroidEntryPoint(BaseFragment::class)
internal class CashbackHistoryFragment :  Hilt_CashbackHistoryFragment(R.layout.fragment_cashback_history_list) {

    @Inject
    lateinit var analyticManager: AnalyticManager

    private lateinit var adapter: RendererRecyclerViewAdapter
    /**
     * Balance and optional extra text for the info sheet, set only by the cashbackInfo collector;
     * showCashbackInfoBottomFragment must not run before the first emission, or reading this
     * lateinit throws.
     */
    private lateinit var cashbackInfo: Pair<Double, String?>
    private val viewModel: CashbackHistoryViewModel by viewModels()
    private lateinit var binding: FragmentCashbackHistoryListBinding
    /**
     * Per fragment instance, so only the first Data or Error state after creation gets the 500 ms
     * fade.
     */
    private var needToAnimateLayout = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCashbackHistoryListBinding.bind(view)
        binding.recyclerview.layoutManager = LinearLayoutManager(requireContext())
        adapter = RendererRecyclerViewAdapter()
        binding.recyclerview.adapter = adapter

        adapter.registerRenderer(createCashbackAvailableBalanceRenderer())
        adapter.registerRenderer(createCashbackTransactionRenderer())

        setupView()
        setupListeners()
        // Collectors are attached before isAuth() so its result reaches the collector that starts
        // loading and toggles the auth-dependent views.
        setupObserving()
        viewModel.isAuth()
    }

    private fun setupListeners() {
        binding.toolbar.setOnDetailsClick {
            showCashbackInfoBottomFragment()
        }
        binding.toolbar.setOnBackClick {
            findNavController().navigateUp()
        }
        binding.layoutNotAuth.btnToProfile.setOnClick {
            findNavController().navigate(R.id.cashbackHistoryFragment_toProfileFragment)
        }
    }

    private fun setupView() {
        binding.containerLayout.setBackgroundColor(appThemeHelper.backgroundColor)
        binding.toolbar.setDetailsImage(R.drawable.ic_info)
        binding.toolbar.setToolbarTitle(res.getString(R.string.menu_cashback))
        binding.recyclerview.setBackgroundColor(appThemeHelper.backgroundColor)
        binding.layoutSkeleton.root.setBackgroundColor(appThemeHelper.backgroundColor)
        binding.layoutNotAuth.root.setBackgroundColor(appThemeHelper.backgroundColor)
        binding.layoutNotAuth.textNotAuthTitle.text = res.getString(R.string.not_auth_title)
        binding.layoutNotAuth.textNotAuth.text = res.getString(R.string.cashback_not_auth_description)
        binding.layoutNotAuth.btnToProfile.text = res.getString(R.string.not_auth_btn)
    }

    private fun setupObserving() {
        viewModel.viewState.onEach {
            when (it) {
                is ViewState.Data -> {
                    // setItems replaces the whole list, and notifyDataSetChanged rebinds every
                    // row, since no diffing is done here.
                    adapter.setItems(it.data)
                    adapter.notifyDataSetChanged()
                    animateLayoutVisibility()
                }
                is ViewState.Error -> {
                    // The skeleton is hidden before the dialog appears, so a failed load does not
                    // leave the placeholder on screen.
                    animateLayoutVisibility()
                    showErrorDialog(it.error)
                }
                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The value is compared with true and false explicitly, so null (auth not known yet)
        // starts no loading, hides the info button and hides the not-authorized block.
        viewModel.isAuth.onEach {
            if (it == true) viewModel.getCashbackInfo()
            binding.toolbar.setIsBtnDetailsVisible(it == true)
            // The "not authorized" block is shown only for an explicit false
            binding.layoutNotAuth.root.isVisible = it == false
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.cashbackInfo.onEach {
            // Overwrites on each emission, so the sheet always shows the latest balance.
            cashbackInfo = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // The first load fades the list in over the skeleton; later updates switch instantly
    private fun animateLayoutVisibility() {
        if (needToAnimateLayout) {
            binding.recyclerview.animate().alpha(1f).setDuration(500).start()
            binding.layoutSkeleton.root.animate().alpha(0f).setDuration(500).start()
            needToAnimateLayout = false
        } else {
            binding.recyclerview.animate().alpha(1f).setDuration(0).start()
            binding.layoutSkeleton.root.animate().alpha(0f).setDuration(0).start()
        }
    }

    /**
     * Binds the balance card; the whole card, not just the toolbar button, opens the info sheet,
     * throttled against repeated taps.
     */
    private fun createCashbackAvailableBalanceRenderer() =
        ViewRenderer<CashbackAvailableBalanceModel, ViewFinder>(R.layout.item_cashback_amount, CashbackAvailableBalanceModel::class.java) { model, finder, _ ->
            finder.find<DotsTextView>(R.id.text_cashback_balance).setElementText(convertDoubleToStringWithPoint(model.availableBalance))
            finder.find<DotsTextView>(R.id.text_cashback_info).setElementText(res.getString(R.string.cashback_amount_information))
            finder.find<DotsTextView>(R.id.text_cashback_rate).setElementText(model.rateText)
            finder.find<ConstraintLayout>(R.id.container).apply {
                setRoundedCorners(appThemeHelper.accentColor)
                clickWithThrottle {
                    showCashbackInfoBottomFragment()
                }
            }
        }

    /**
     * Logs the analytics event before building the sheet, so every open is counted, whichever
     * control triggered it.
     */
    fun showCashbackInfoBottomFragment() {
        analyticManager.logEvent(AnalyticEvent.OnCashbackInfoClick)

        // The balance is formatted into the cashback_info_amount template, while the second value
        // is passed to the sheet unchanged and may be null.
        val text = res.getString(R.string.cashback_info_amount, convertDoubleToStringWithPoint(cashbackInfo.first))
        DetailsBottomFragment(text, cashbackInfo.second).also {
            // The sheet is attached to the parent fragment manager, so it is shown over the screen
            // that hosts this fragment.
            it.show(parentFragmentManager, it.tag)
        }
    }

    private fun createCashbackTransactionRenderer() = ViewRenderer<CashbackTransactionModel, ViewFinder>(R.layout.item_cashback_history, CashbackTransactionModel::class.java) { model, finder, _ ->
        finder.setText(R.id.text_order_info, model.title)
        // Only positive amounts are wrapped in cashback_plus_amount: an amount of 5.0 gets the
        // plus template, while 0.0 or -2.0 shows just the formatted number.
        var countText = convertDoubleToStringWithPoint(model.amount)
        if (model.amount > 0) countText = getString(R.string.cashback_plus_amount, countText)
        finder.setText(R.id.text_cashback_count, countText)
        finder.find<LinearLayout>(R.id.container).apply {
            // A row with a null or empty orderId is disabled, so touches on it do not reach the
            // click listener below and cannot navigate with a missing id.
            isEnabled = !model.orderId.isNullOrEmpty()
            setRoundedCorners(appThemeHelper.blockColor)
            setOnClickListener {
                // The key must match the argument name read by the order screen's destination.
                val destinationBundle = bundleOf(
                    "arg_order_id" to model.orderId
                )
                // Navigation uses this fragment's NavController through the action id, so it only
                // works while this screen is the current destination.
                findNavController().navigate(R.id.cashbackHistoryFragment_toOrderFragment, destinationBundle)
            }
        }
    }
}
