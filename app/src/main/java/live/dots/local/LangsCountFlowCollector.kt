/*
 * Maps every Preferences snapshot to its LANGS_COUNT value and forwards it, emitting 0 whenever
 * the key is absent.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class LangsCountFlowCollector(private val collector: FlowCollector<Int>): FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) =
        collector.emit(value[LocalStorageService.PreferencesKeys.LANGS_COUNT] ?: 0)
}
