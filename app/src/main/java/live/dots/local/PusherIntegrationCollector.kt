/*
 * Emits the PUSHER_INTEGRATION entry of each Preferences snapshot, substituting an empty string
 * when unset so downstream never receives null.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class PusherIntegrationCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[LocalStorageService.PreferencesKeys.PUSHER_INTEGRATION] ?: "")
    }
}
