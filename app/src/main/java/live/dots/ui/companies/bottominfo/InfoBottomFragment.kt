/*
 * Shows a company's details in a bottom sheet: about text, schedule, payment and delivery types,
 * and a tappable list of addresses. The company travels as a Serializable under "company":
 * newInstance puts it in the arguments, onCreate reads it back, and onSaveInstanceState writes it
 * again, so it is set before onViewCreated uses it. Each section's header is hidden when the text
 * or list built for it is empty. Tapping an address hands that address model's id to the callback
 * kept in the companion object, then closes the sheet. Because that callback is shared by every
 * instance, whichever newInstance call ran last decides which callback all of them invoke.
 */
package live.dots.ui.companies.bottominfo

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewFinder
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer

import live.dots.R
import live.dots.databinding.FragmentBottomInfoBinding
import live.dots.model.company.Company
import live.dots.ui.common.base.BaseBottomSheetDialogFragment
import live.dots.ui.common.custom.DotsTextView
import live.dots.ui.models.company.CompanyAddressModel
import live.dots.utils.getDeliveryTypes
import live.dots.utils.getPaymentTypes
import live.dots.utils.getSchedule

class InfoBottomFragment : BaseBottomSheetDialogFragment(R.layout.fragment_bottom_info, false) {

    private lateinit var adapter: RendererRecyclerViewAdapter
    /**
     * Set in onCreate, so onViewCreated and onSaveInstanceState can read it, but any access before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var company: Company
    private lateinit var binding: FragmentBottomInfoBinding


    companion object {
        // Kept outside the bundle because a function can't be saved in it
        private var callback: ((String) -> Unit)? = null

        /**
         * Replaces any callback stored by an earlier call, then stores the company in the
         * arguments that onCreate reads.
         */
        fun newInstance(company: Company, onClick: (String) -> Unit): InfoBottomFragment {
            callback = onClick
            val fragment = InfoBottomFragment()
            val bundle = Bundle()
            bundle.putSerializable("company", company)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.also { restoreStateFromBundle(it) }
        // Saved state is read after the arguments, so when both are present the saved company is
        // the one used.
        savedInstanceState?.also { restoreStateFromBundle(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Lets onCreate restore the company after the fragment is recreated.
        outState.putSerializable("company", company)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBottomInfoBinding.bind(view)

        binding.textBottomInfo.text = res.getString(R.string.bottom_info_title)
        binding.textBottomAbout.text = res.getString(R.string.bottom_info_about)
        // Only the header follows whether the description is null or empty; the description view
        // itself is just given the text.
        binding.textBottomAbout.isVisible = !company.description.isNullOrEmpty()
        binding.textCompanyDescription.text = company.description
        binding.textBottomSchedule.text = res.getString(R.string.bottom_info_schedule)
        val schedule = res.getSchedule(company.schedule)
        // The schedule's header and its text are both hidden when getSchedule returns an empty
        // result.
        binding.textBottomSchedule.isVisible = schedule.isNotEmpty()
        binding.textSchedule.isVisible = schedule.isNotEmpty()
        binding.textSchedule.text = schedule
        binding.textBottomPaymentMethods.text =
            res.getString(R.string.bottom_info_payment_methods)
        val paymentsTypes = getPaymentTypes(company.paymentTypes)
        // For payment types, and for delivery types below, only the header is toggled, and the
        // value view keeps whatever text it is given.
        binding.textBottomPaymentMethods.isVisible = paymentsTypes.isNotEmpty()
        binding.textPaymentTypes.text = paymentsTypes

        binding.textBottomDelivery.text =
            res.getString(R.string.bottom_info_delivery_types)
        val deliveryTypes = getDeliveryTypes(company.deliveryTypes)
        binding.textBottomDelivery.isVisible = deliveryTypes.isNotEmpty()
        binding.textDeliveryTypes.text = deliveryTypes


        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        adapter = RendererRecyclerViewAdapter()
        binding.recyclerView.adapter = adapter

        binding.recyclerView.setBackgroundColor(appThemeHelper.getBlockColor())

        // Each address becomes a CompanyAddressModel, the class the renderer is registered for; an
        // empty list hides the header, the list and the divider together.
        val addresses = company.addresses.map {
            CompanyAddressModel(it)
        }
        binding.textBottomAddresses.text =
            res.getString(R.string.bottom_info_addresses_delivery)
        binding.textBottomAddresses.isVisible = addresses.isNotEmpty()
        binding.recyclerView.isVisible = addresses.isNotEmpty()
        binding.dividerView.isVisible = addresses.isNotEmpty()

        adapter.setItems(addresses)
        adapter.notifyDataSetChanged()

        adapter.registerRenderer(createAddressRenderer())
    }

    /**
     * Renders one address row: the title, a details icon at the end tinted with the theme's main
     * text color, and a click handler on the row container.
     */
    private fun createAddressRenderer() = ViewRenderer<CompanyAddressModel, ViewFinder>(
        R.layout.item_company_address,
        CompanyAddressModel::class.java
    ) { model, finder, _ ->
        val companyAddressView = finder.find<DotsTextView>(R.id.text_company_address)
        companyAddressView.text = model.title
        // The non-null assertion throws if the drawable can't be loaded.
        val endDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_details)!!
        val tintColor = companyAddressView.appThemeHelper.getMainTextColor()
        endDrawable.setTint(tintColor)
        companyAddressView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null, endDrawable, null
        )

        finder.find<LinearLayout>(live.dots.jacksburders.R.id.container_layout).setOnClickListener {
            // With no callback stored, a tap only closes the sheet.
            callback?.invoke(model.id)
            dismiss()
        }
    }

    private fun restoreStateFromBundle(bundle: Bundle) {
        // Casting a missing value to the non-null Company type throws, so every bundle passed here
        // must hold "company".
        company = bundle.getSerializable("company") as Company
    }
}
