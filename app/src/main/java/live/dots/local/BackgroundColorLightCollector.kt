/*
 * Passes each Preferences snapshot on to the wrapped collector as the light background color
 * value, or null when that key is unset.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class BackgroundColorLightCollector(private val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[LocalStorageService.PreferencesKeys.BACKGROUND_COLOR_LIGHT])
    }
}
