/*
 * Forwards the PHONE_DIGITS_COUNT entry of each Preferences snapshot downstream, emitting 0
 * instead when the key is missing, so values stay non-null.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PhoneDigitsCountFlowCollector(private val collector: FlowCollector<Int>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[LocalStorageService.PreferencesKeys.PHONE_DIGITS_COUNT] ?: 0)
    }
}
