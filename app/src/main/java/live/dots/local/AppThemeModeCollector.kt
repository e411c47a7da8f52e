/*
 * Passes each Preferences snapshot on to the wrapped collector as the app theme mode value, or
 * null when unset.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AppThemeModeCollector(private val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[LocalStorageService.PreferencesKeys.APP_THEME_MODE])
    }
}
