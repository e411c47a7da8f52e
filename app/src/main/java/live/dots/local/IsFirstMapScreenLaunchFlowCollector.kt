/*
 * Maps every Preferences snapshot to its IS_FIRST_MAP_SCREEN_LAUNCH value and forwards it
 * downstream, emitting true whenever the key is absent.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class IsFirstMapScreenLaunchFlowCollector(private val collector: FlowCollector<Boolean>): FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) =
        collector.emit(value[LocalStorageService.PreferencesKeys.IS_FIRST_MAP_SCREEN_LAUNCH] ?: true)
}
