/*
 * Shows a title and a description, handed in through the constructor rather than the arguments, in
 * a bottom sheet, so an instance the system recreates has neither of them.
 */
package live.dots.ui.companies.bottominfo

import android.os.Bundle
import android.view.View

import live.dots.R
import live.dots.databinding.FragmentBottomBinding
import live.dots.ui.common.base.BaseBottomSheetDialogFragment

class DetailsBottomFragment(
    private val title: String? = null,
    private val description: String? = null
) :
    BaseBottomSheetDialogFragment(R.layout.fragment_bottom, true) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, a sheet lacks what its caller handed it, so it closes.
        if (savedInstanceState != null) return dismiss()

        // Either value may be null, which leaves that text view empty.
        val binding = FragmentBottomBinding.bind(view)
        binding.textTitle.text = title
        binding.textDescription.text = description
    }
}
