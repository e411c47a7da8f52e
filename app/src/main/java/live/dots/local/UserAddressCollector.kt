/*
 * Turns each emitted Preferences snapshot into the stored user address and passes it downstream,
 * or null when that key is unset.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserAddressCollector(
    private val downstream: FlowCollector<String?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(preferences: Preferences) {
        downstream.emit(preferences[LocalStorageService.PreferencesKeys.USER_ADDRESS])
    }
}
