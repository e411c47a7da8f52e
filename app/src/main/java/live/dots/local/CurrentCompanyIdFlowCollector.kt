/*
 * Emits the CURRENT_COMPANY_ID value from each Preferences snapshot, falling back to an empty
 * string when missing so downstream always gets a String.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentCompanyIdFlowCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(
            value[LocalStorageService.PreferencesKeys.CURRENT_COMPANY_ID]
                ?: ""
        )
    }
}
