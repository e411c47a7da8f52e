/*
 * Turns a Flow of Preferences into a Flow of the current language locale value by wrapping each
 * collector in CurrentLangLocaleFlowCollector.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentLangLocaleFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(CurrentLangLocaleFlowCollector(collector))
    }
}
