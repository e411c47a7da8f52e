/*
 * Maps every Preferences snapshot to its MAIN_TEXT_COLOR_LIGHT value and forwards it downstream,
 * emitting null when the key is absent.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class MainTextColorLightFlowCollector(private val collector: FlowCollector<String?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[LocalStorageService.PreferencesKeys.MAIN_TEXT_COLOR_LIGHT])
    }
}
