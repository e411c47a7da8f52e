/*
 * Emits one string for each preferences snapshot, read from the CURRENCY entry.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class CurrencyFlowCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<Preferences?> {
    override suspend fun emit(value: Preferences?) {
        // A null snapshot fails this cast and throws, which ends the surrounding collect.
        val preferences = value as Preferences
        val currency = preferences.get(LocalStorageService.PreferencesKeys.CURRENCY)
        // A missing key becomes an empty string, so downstream never receives null.
        downstream.emit(currency ?: "")
    }
}
