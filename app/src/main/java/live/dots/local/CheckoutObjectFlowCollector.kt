/*
 * Emits one string for each preferences snapshot, read from the CHECKOUT_OBJECT entry.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class CheckoutObjectFlowCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<Preferences?> {
    override suspend fun emit(value: Preferences?) {
        // A null snapshot fails this cast and throws, which ends the surrounding collect.
        val preferences = value as Preferences
        val checkoutObject = preferences.get(LocalStorageService.PreferencesKeys.CHECKOUT_OBJECT)
        // A missing key becomes an empty string, so downstream never receives null.
        downstream.emit(checkoutObject ?: "")
    }
}
