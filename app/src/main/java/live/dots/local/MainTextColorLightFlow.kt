/*
 * Turns a Flow<Preferences> into a Flow<String?>; each collect call runs the source through a
 * MainTextColorLightFlowCollector wrapping the caller.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainTextColorLightFlow(private val flow: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(MainTextColorLightFlowCollector(collector))
    }
}
