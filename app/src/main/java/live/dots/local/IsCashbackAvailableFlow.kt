/*
 * Maps each upstream preferences snapshot to the stored cashback availability flag.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsCashbackAvailableFlow(
    private val flow: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A missing key yields false, so cashback stays unavailable until a true value is written.
        flow.collect { preferences ->
            collector.emit(preferences[LocalStorageService.PreferencesKeys.IS_CASHBACK_AVAILABLE] ?: false)
        }
    }
}
