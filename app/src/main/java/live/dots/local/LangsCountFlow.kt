/*
 * Adapts a Preferences flow into an Int flow; each collect call collects upstream anew through a
 * LangsCountFlowCollector wrapper.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LangsCountFlow(private val upstream: Flow<Preferences>): Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) = upstream.collect(
        LangsCountFlowCollector(collector))
}
