/*
 * Flow of RULES_LINK_BY_LANGS values that reads nothing until collected, then collects upstream
 * with the collector wrapped in RulesLinkByLangsCollector.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RulesLinkByLangsFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(
            RulesLinkByLangsCollector(collector)
        )
    }
}
