/*
 * Exposes a Flow<Preferences> as a Flow<Double>; each collect call drives the source into a
 * MinCashbackChargeAmountFlowCollector wrapping the caller.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MinCashbackChargeAmountFlow(private val flow: Flow<Preferences>) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        flow.collect(MinCashbackChargeAmountFlowCollector(collector))
    }
}
