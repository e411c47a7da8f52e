/*
 * Each collect starts a fresh upstream collection and emits one PROFILE value per Preferences
 * snapshot, repeats included, with no deduplication.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(
            ProfileCollector(collector)
        )
    }
}
