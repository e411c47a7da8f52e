/*
 * Forwards the PHONE_MASK entry of each Preferences snapshot downstream, falling back to an empty
 * string when unset.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PhoneMaskFlowCollector(private val collector: FlowCollector<String>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[LocalStorageService.PreferencesKeys.PHONE_MASK] ?: "")
    }
}
