/*
 * Emits the LANG_CODE value from every Preferences snapshot, or null when absent, forwarding once
 * per upstream emission even if unchanged.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentLangCodeFlowCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[LocalStorageService.PreferencesKeys.LANG_CODE])
    }
}
