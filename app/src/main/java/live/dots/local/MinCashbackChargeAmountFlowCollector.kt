/*
 * Forwards the MIN_CASHBASK_CHARGE_AMOUNT entry of each Preferences snapshot downstream,
 * substituting 0.0 when unset so emitted values are never null.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class MinCashbackChargeAmountFlowCollector(private val collector: FlowCollector<Double>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[LocalStorageService.PreferencesKeys.MIN_CASHBASK_CHARGE_AMOUNT] ?: 0.0)
    }
}
