/*
 * Turns each upstream preferences snapshot into the stored currency string; the result type is
 * non-null.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrencyFlow(
    private val upstream: Flow<Preferences?>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect call wraps its own collector, so every subscriber drives the upstream flow
        // separately.
        upstream.collect(CurrencyFlowCollector(collector))
    }
}
