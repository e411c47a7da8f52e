/*
 * Maps each upstream preferences snapshot to the stored chat availability flag.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsChatAvailableFlow(
    private val flow: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Unlike the rated, cashback and zoning flags, a missing key yields true, so chat counts
        // as available before anything is stored.
        flow.collect { preferences ->
            collector.emit(preferences[LocalStorageService.PreferencesKeys.IS_CHAT_AVAILABLE] ?: true)
        }
    }
}
