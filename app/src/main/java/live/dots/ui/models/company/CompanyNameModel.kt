/*
 * Holds one company name as its own list row model.
 */
package live.dots.ui.models.company

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

class CompanyNameModel(name: String) : ViewModel {

    val companyName = name
}
