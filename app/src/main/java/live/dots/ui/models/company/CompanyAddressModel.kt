/*
 * A list row for one company address, keeping only its id and title.
 */
package live.dots.ui.models.company

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import live.dots.model.company.CompanyAddress

class CompanyAddressModel(address: CompanyAddress) : ViewModel {
    val id = address.id
    val title = address.title
}
