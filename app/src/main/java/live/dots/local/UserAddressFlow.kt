/*
 * Exposes a Preferences flow as a flow of user addresses; each collect call collects upstream
 * once, mapping every snapshot through UserAddressCollector.
 */
package live.dots.local

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class UserAddressFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(UserAddressCollector(collector))
    }

}
