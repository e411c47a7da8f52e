/*
 * Emits the TIMEZONE preference from every Preferences snapshot; the value is nullable because a
 * missing key yields null.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class TimezoneCollector(private val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[LocalStorageService.PreferencesKeys.TIMEZONE])
    }
}
