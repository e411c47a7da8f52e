/*
 * Adapts a Preferences flow into a Boolean flow; each collect call collects upstream anew through
 * an IsFirstMapScreenLaunchFlowCollector wrapper.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsFirstMapScreenLaunchFlow(private val upstream: Flow<Preferences>): Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect(
        IsFirstMapScreenLaunchFlowCollector(collector))
}
