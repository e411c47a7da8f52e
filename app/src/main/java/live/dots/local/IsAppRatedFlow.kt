/*
 * Maps each upstream preferences snapshot to whether the app is marked as rated.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsAppRatedFlow(
    private val flow: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // An absent key reads as false, so the app counts as unrated until true is stored.
        flow.collect { preferences ->
            collector.emit(preferences[LocalStorageService.PreferencesKeys.IS_APP_RATED] ?: false)
        }
    }
}
