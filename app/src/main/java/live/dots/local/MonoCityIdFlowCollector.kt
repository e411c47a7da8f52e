/*
 * Emits the MONO_CITY_ID entry of each incoming Preferences snapshot to the wrapped collector, or
 * null when the key is unset.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class MonoCityIdFlowCollector(private val collector: FlowCollector<String?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[LocalStorageService.PreferencesKeys.MONO_CITY_ID])
    }
}
