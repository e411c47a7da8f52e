/*
 * Adapts a Preferences flow into a Long flow; each collect call collects upstream anew through a
 * LastTimeCityNoticeMessageShownFlowCollector wrapper.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LastTimeCityNoticeMessageShownFlow(private val upstream: Flow<Preferences>): Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) = upstream
        .collect(LastTimeCityNoticeMessageShownFlowCollector(collector))
}
