package live.dots.ui.models.filters

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import java.io.Serializable

/**
 * Id "1" filters open companies only and "2" companies with online payment. Serializable because
 * it travels inside QueryFilter.
 */
class CompanyFilterModel(
    val id: String,
    var isChecked: Boolean
) : ViewModel, Serializable
