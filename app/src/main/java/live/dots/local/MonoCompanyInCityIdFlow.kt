/*
 * Exposes a Flow<Preferences> as a Flow<String?>; each collect call collects the source through a
 * MonoCompanyInCityIdFlowCollector around the caller.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MonoCompanyInCityIdFlow(private val flow: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(MonoCompanyInCityIdFlowCollector(collector))
    }
}
