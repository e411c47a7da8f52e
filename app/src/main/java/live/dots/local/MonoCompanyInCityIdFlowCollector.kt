/*
 * Emits the MONO_COMPANY_IN_CITY_ID entry of every Preferences snapshot downstream, once per
 * snapshot even when unchanged, or null when unset.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class MonoCompanyInCityIdFlowCollector(private val collector: FlowCollector<String?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[LocalStorageService.PreferencesKeys.MONO_COMPANY_IN_CITY_ID])
    }
}
