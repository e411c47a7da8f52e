/*
 * A list row for one saved user address. Each field is read once from the given address when the
 * row is built, and position may be null.
 */
package live.dots.ui.models.address

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import live.dots.model.address.Position
import live.dots.model.address.UserAddress

class AddressesListItemModel(address: UserAddress) : ViewModel {
    val id = address.id
    val type = address.type
    val street = address.street
    val house = address.house
    val flat = address.flat
    val stage = address.stage
    val note = address.note
    val title = address.title
    val position: Position? = address.position
    val inCityPolygon = address.inCityPolygon
}
