package live.dots.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class MainTextColorDarkFlowCollector(private val collector: FlowCollector<String?>): FlowCollector<Preferences> {

    /**
     * With no default, an absent key emits null, so unset stays distinct from an empty color.
     */
    override suspend fun emit(value: Preferences) =
        collector.emit(value[LocalStorageService.PreferencesKeys.MAIN_TEXT_COLOR_DARK])
}
