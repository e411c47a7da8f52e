/*
 * Emits the app token stored in each incoming Preferences snapshot to the wrapped collector, null
 * when absent.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AppTokenCollector(private val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[LocalStorageService.PreferencesKeys.APP_TOKEN])
    }
}
