/*
 * Emits one value for each preferences snapshot: the CURRENT_CITY_ID entry, or null when that key
 * is absent.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class CurrentCityIdFlowCollector(
    private val downstream: FlowCollector<String?>,
) : FlowCollector<Preferences?> {
    override suspend fun emit(value: Preferences?) {
        // A null snapshot fails this cast and throws, which ends the surrounding collect with that
        // exception.
        val preferences = value as Preferences
        val currentCityId = preferences.get(LocalStorageService.PreferencesKeys.CURRENT_CITY_ID)
        downstream.emit(currentCityId)
    }
}
