/*
 * Maps each upstream preferences snapshot to whether the first-launch flag is set.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsFirstAppLaunchFlow(
    private val flow: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A missing key yields true, so storage with no value reads as a first launch until false
        // is stored.
        flow.collect { preferences ->
            collector.emit(preferences[LocalStorageService.PreferencesKeys.IS_FIRST_LAUNCH] ?: true)
        }
    }
}
