/*
 * Maps every Preferences snapshot to LAST_TIME_UPDATE_APP_POPUP_SHOWN and forwards it, emitting 0L
 * when absent, so unset and stored zero look alike.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class LastTimeUpdateAppPopupShownFlowCollector(private val collector: FlowCollector<Long>): FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) =
        collector.emit(value[LocalStorageService.PreferencesKeys.LAST_TIME_UPDATE_APP_POPUP_SHOWN] ?: 0L)
}
