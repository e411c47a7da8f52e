/*
 * Turns a Preferences flow into a String? flow by collecting the source through
 * AccentColorCollector, one value per snapshot, repeats included.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccentColorFlow(private val source: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(AccentColorCollector(collector))
    }
}
