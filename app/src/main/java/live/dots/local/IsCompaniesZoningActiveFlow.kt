/*
 * Maps each upstream preferences snapshot to the stored companies zoning flag.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsCompaniesZoningActiveFlow(
    private val flow: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A missing key yields false; each call collects the upstream flow anew, so every
        // collector gets its own stream.
        flow.collect { preferences ->
            collector.emit(preferences[LocalStorageService.PreferencesKeys.IS_COMPANIES_ZONING_ACTIVE] ?: false)
        }
    }
}
