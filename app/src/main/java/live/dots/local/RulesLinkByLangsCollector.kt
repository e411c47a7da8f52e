/*
 * Forwards the RULES_LINK_BY_LANGS string from every Preferences snapshot it receives, or null
 * when that key has no stored value.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class RulesLinkByLangsCollector(private val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[LocalStorageService.PreferencesKeys.RULES_LINK_BY_LANGS])
    }
}
