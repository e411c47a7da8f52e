/*
 * Maps every Preferences snapshot to LAST_TIME_COMPANY_NOTICE_MESSAGE_SHOWN and forwards it,
 * emitting 0L when absent, so unset and stored zero look alike.
 */
package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class LastTimeCompanyNoticeMessageShownFlowCollector(private val collector: FlowCollector<Long>): FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) =
        collector.emit(value[LocalStorageService.PreferencesKeys.LAST_TIME_COMPANY_NOTICE_MESSAGE_SHOWN] ?: 0L)
}
