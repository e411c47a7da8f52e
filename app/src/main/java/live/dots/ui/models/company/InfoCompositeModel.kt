/*
 * Groups company information tabs into a single composite adapter row.
 */
package live.dots.ui.models.company

import com.github.vivchar.rendererrecyclerviewadapter.DefaultCompositeViewModel

class InfoCompositeModel(items: List<InfoModel>) : DefaultCompositeViewModel(items)
