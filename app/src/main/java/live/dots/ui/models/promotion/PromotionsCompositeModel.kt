/*
 * Groups promotion rows into a single composite adapter row.
 */
package live.dots.ui.models.promotion

import com.github.vivchar.rendererrecyclerviewadapter.DefaultCompositeViewModel

class PromotionsCompositeModel(items: List<PromotionModel>) : DefaultCompositeViewModel(items)
