/*
 * Turns each upstream preferences snapshot into the stored light block colour string, emitting
 * null while that entry is unset.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockColorLightFlow(
    private val upstream: Flow<Preferences?>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each collect call wraps its own collector, so every subscriber drives the upstream flow
        // separately.
        upstream.collect(BlockColorLightFlowCollector(collector))
    }
}
