/*
 * Exposes a Flow<Preferences> as a non-null Flow<String>; each collect call routes the source
 * through a PhoneMaskFlowCollector.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneMaskFlow(private val flow: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(PhoneMaskFlowCollector(collector))
    }
}
