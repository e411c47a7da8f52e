/*
 * Combines account settings, a collection of languages and an optional city mono company id.
 */
package live.dots.dto.settings

import live.dots.dto.general.CollectionResponse

data class SettingsResponseDto(
    val settings: AccountSettingsDto,
    val langs: CollectionResponse<LangDto>,
    val cityMonoCompanyId: String?
)
