package live.dots.ui.companies.bottominfo

import android.os.Bundle
import android.view.View

import live.dots.R
import live.dots.databinding.FragmentBottomBinding
import live.dots.ui.common.base.BaseBottomSheetDialogFragment

/**
 * Shows the given title and description; either may be null, which leaves that text view empty.
 */
class DetailsBottomFragment(private val title: String?, private val description: String?) :
    BaseBottomSheetDialogFragment(R.layout.fragment_bottom, true) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentBottomBinding.bind(view)
        binding.textTitle.text = title
        binding.textDescription.text = description
    }
}
