/*
 * Each collect call re-collects the source through BackgroundColorLightCollector, so every
 * Preferences snapshot yields exactly one String? downstream, repeats unfiltered.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BackgroundColorLightFlow(private val source: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(BackgroundColorLightCollector(collector))
    }
}
