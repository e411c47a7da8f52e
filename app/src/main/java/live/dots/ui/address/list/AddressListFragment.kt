/*
 * Shows the user's saved addresses as a list, or an empty or not-signed-in screen. onViewCreated
 * builds the adapter and row renderer, applies texts and theme colors, wires the buttons, and
 * starts collecting two view-model flows before calling viewModel.isAuth(). When isAuth emits
 * true, the fragment requests the addresses, and viewState then fills the list, shows the empty
 * layout, shows an error dialog, or shows loading. Tapping a row copies its fields into a
 * UserAddress and sends it to the edit screen under "arg_address"; the add button opens the same
 * screen with no argument.
 */
package live.dots.ui.address.list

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
import androidx.recyclerview.widget.RecyclerView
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
import live.dots.model.address.UserAddress
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.common.custom.DotsAnimationView
import live.dots.ui.common.custom.DotsConfirmButton
import live.dots.ui.common.custom.DotsGeneralToolbar
import live.dots.ui.common.custom.DotsProgressBar
import live.dots.ui.common.custom.DotsTextView
import live.dots.ui.models.address.AddressesListItemModel
import live.dots.utils.getAddressFormattedName
import live.dots.utils.extensions.setRoundedCorners

/**
 * Hilt generates the Hilt_AddressListFragment superclass from the BaseFragment argument, and that
 * class injects analyticManager before onCreate reads it.
 */
@AndroidEntryPoint(BaseFragment::class)
class AddressListFragment : Hilt_AddressListFragment(R.layout.fragment_address_list) {

    @Inject
    lateinit var analyticManager: AnalyticManager
    private val viewModel: AddressListViewModel by viewModels()
    /**
     * Created again in each onViewCreated, so every new view gets its own adapter, and the
     * renderer is registered before any items arrive.
     */
    private lateinit var adapter: RendererRecyclerViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate rather than onViewCreated, so it fires once per fragment instance and
        // not again when only the view is rebuilt.
        analyticManager.logEvent(AnalyticEvent.ViewUserAddressList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = RendererRecyclerViewAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.registerRenderer(createAddressesListRenderer())
        setupView()
        setupListeners()
        setupObserving()
        // Called last, after both collectors are attached in setupObserving, so the auth result
        // and the address load it triggers reach a running observer.
        viewModel.isAuth()
    }

    private fun setupListeners() {

        // Navigates with no bundle, unlike a row tap, so the edit screen gets no existing address.
        requireView().findViewById<DotsConfirmButton>(R.id.button).setOnClick {
            analyticManager.logEvent(AnalyticEvent.TapAddAddress)
            findNavController().navigate(R.id.addressListFragment_toAddressEditFragment)
        }

        requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar).setOnBackClick {
            findNavController().navigateUp()
        }

        requireView().findViewById<DotsConfirmButton>(R.id.btn_to_profile).setOnClick {
            findNavController().navigate(R.id.addressListFragment_toProfileFragment)
        }

    }

    private fun setupView() {
        requireView().findViewById<LinearLayout>(R.id.container_layout).setBackgroundColor(appThemeHelper.backgroundColor)
        requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar).setToolbarTitle(
            res.getString(R.string.menu_addresses)
        )

        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .setBackgroundColor(appThemeHelper.backgroundColor)
        requireView().findViewById<DotsConfirmButton>(R.id.button).setText(
            res.getString(R.string.general_add)
        )

        requireView().findViewById<View>(R.id.layout_empty).setBackgroundColor(appThemeHelper.backgroundColor)
        requireView().findViewById<DotsAnimationView>(R.id.img_empty)
            .setAnimation(R.raw.addresses)
        requireView().findViewById<DotsTextView>(R.id.text_empty_title)
            .setText((res.getString(R.string.empty_title)))
        requireView().findViewById<DotsTextView>(R.id.text_empty_description)
            .setText((res.getString(R.string.address_list_empty_title)))

        requireView().findViewById<View>(R.id.layout_not_auth).setBackgroundColor(appThemeHelper.backgroundColor)
        requireView().findViewById<DotsTextView>(R.id.text_not_auth)
            .setText((res.getString(R.string.address_not_auth_description)))
        requireView().findViewById<DotsTextView>(R.id.text_not_auth_title)
            .setText((res.getString(R.string.not_auth_title)))

        requireView().findViewById<DotsConfirmButton>(R.id.btn_to_profile).setText(
            res.getString(R.string.not_auth_btn)
        )

    }

    private fun setupObserving() {
        viewModel.viewState.onEach {
            when (it) {
                is ViewState.Data -> {
                    // An empty list hides the RecyclerView and shows layout_empty instead, so
                    // exactly one of the two is visible after each Data state.
                    adapter.setItems(it.data)
                    adapter.notifyDataSetChanged()
                    requireView().findViewById<View>(R.id.layout_empty).isVisible = it.data.isEmpty()
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).isVisible =
                        it.data.isNotEmpty()
                }
                is ViewState.Error -> {
                    showErrorDialog((it.error))
                }
                else -> {}
            }
            // These two lines run for every state, not only Data: the progress bar shows only for
            // Loading, and the add button is disabled only for Loading. The isAuth collector also
            // sets the button, so whichever flow emits last decides it. For example, isAuth false
            // disables it, and a later Data state enables it again.
            requireView().findViewById<DotsProgressBar>(R.id.progress_bar).isVisible = it == ViewState.Loading
            requireView().findViewById<DotsConfirmButton>(R.id.button).setButtonEnabled(it != ViewState.Loading)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.isAuth.onEach {
            // The comparisons treat the nullable value in three ways. true loads the addresses,
            // false shows layout_not_auth and disables the add button, and null does neither and
            // leaves the button enabled.
            if (it == true) {
                viewModel.getUserAddresses()
            }
            requireView().findViewById<View>(R.id.layout_not_auth).isVisible = it == false
            requireView().findViewById<DotsConfirmButton>(R.id.button).setButtonEnabled(it != false)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun createAddressesListRenderer(): ViewRenderer<AddressesListItemModel, ViewFinder> {
        // Each row shows the saved title, or falls back to a name built from street and house when
        // the title is null.
        return ViewRenderer(R.layout.item_general, AddressesListItemModel::class.java){model, finder , _ ->
            finder.setText(R.id.text_item_list, model.title ?: getAddressFormattedName(res, model.street, model.house))
            finder.find<ConstraintLayout>(live.dots.jacksburders.R.id.container).apply {
                setRoundedCorners(appThemeHelper.blockColor)
                // The listener is set again on every bind and captures the model being bound, so a
                // recycled row opens the address it now shows.
                setOnClickListener {
                    navigateToAddressEditFragment(model)
                }
            }
        }
    }

    private fun navigateToAddressEditFragment(model: AddressesListItemModel) {
        // The first eight fields are passed by position in the order UserAddress declares them,
        // and position and inCityPolygon are passed by name.
        val addressModel = UserAddress(
            model.id,
            model.type,
            model.street,
            model.house,
            model.flat,
            model.stage,
            model.note,
            model.title,
            position = model.position,
            inCityPolygon = model.inCityPolygon
        )

        // bundleOf throws IllegalArgumentException for a value type a Bundle cannot hold, so
        // UserAddress must be a type it supports, such as Parcelable or Serializable.
        val argument = bundleOf("arg_address" to addressModel)

        findNavController().navigate(
            R.id.addressListFragment_toAddressEditFragment,
            argument
        )
    }

}
