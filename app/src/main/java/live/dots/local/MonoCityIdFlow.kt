/*
 * Exposes a Flow<Preferences> as a Flow<String?>, collecting the source through a
 * MonoCityIdFlowCollector once for each collect call.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MonoCityIdFlow(private val flow: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(MonoCityIdFlowCollector(collector))
    }
}
