/*
 * Exposes a Flow<Preferences> as a Flow<String?>: each collect call collects the source through a
 * MainTextColorDarkFlowCollector wrapping the caller's collector.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainTextColorDarkFlow(private val flow: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(MainTextColorDarkFlowCollector(collector))
    }
}
