/*
 * Exposes a Flow<Preferences> as a Flow<Int>; each collect call collects the source through a
 * PhoneDigitsCountFlowCollector around the caller.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneDigitsCountFlow(private val flow: Flow<Preferences>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(PhoneDigitsCountFlowCollector(collector))
    }
}
