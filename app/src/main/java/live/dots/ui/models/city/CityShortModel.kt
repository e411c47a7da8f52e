/*
 * Copies a short city record into a list row; its center coordinates may be null and need a check.
 */
package live.dots.ui.models.city

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

import live.dots.model.address.Position
import live.dots.model.city.CityShort

class CityShortModel(cityShort: CityShort) : ViewModel {
    var id: String = cityShort.id
    var name: String = cityShort.name
    var centerCoordinates: Position? = cityShort.centerCoordinates
}
