/*
 * Forwards each Preferences snapshot downstream as its stored PRIMARY_COLOR string, emitting null
 * whenever that key is absent.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class PrimaryColorCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[LocalStorageService.PreferencesKeys.PRIMARY_COLOR])
    }
}
