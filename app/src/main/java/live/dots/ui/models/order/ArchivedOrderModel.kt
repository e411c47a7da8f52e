/*
 * Copies an ArchivedOrder's id, title and status into a mutable list-item ViewModel.
 */
package live.dots.ui.models.order

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

import live.dots.model.order.ArchivedOrder

class ArchivedOrderModel(
    order: ArchivedOrder
) : ViewModel {
    var id = order.id
    var title = order.title
    var status = order.status
}
