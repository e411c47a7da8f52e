/*
 * Maps each upstream preferences snapshot to the stored GDPR mode value.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GdprModeFlow(
    private val flow: Flow<Preferences>,
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        // Emits null while the key is unset, and re-emits the same value whenever any other key
        // changes.
        flow.collect { preferences ->
            collector.emit(preferences[LocalStorageService.PreferencesKeys.GDPR_MODE])
        }
    }
}
