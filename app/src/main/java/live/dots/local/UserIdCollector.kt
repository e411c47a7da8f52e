/*
 * Maps every Preferences snapshot to its stored user id and emits that downstream, emitting null
 * whenever the key is absent.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserIdCollector(
    private val downstream: FlowCollector<String?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(preferences: Preferences) {
        downstream.emit(preferences[LocalStorageService.PreferencesKeys.USER_ID])
    }
}
