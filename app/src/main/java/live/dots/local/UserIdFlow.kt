/*
 * Exposes a Preferences flow as a flow of user ids; each collect call collects upstream once,
 * mapping snapshots through UserIdCollector.
 */
package live.dots.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class UserIdFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(UserIdCollector(collector))
    }

}
