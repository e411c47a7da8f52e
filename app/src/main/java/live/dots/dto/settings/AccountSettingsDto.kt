/*
 * Groups account-wide settings: phone input format, cashback limits, GDPR data, appearance and
 * optional rules links.
 */
package live.dots.dto.settings

data class AccountSettingsDto(
    val phoneMask: String,
    val phoneDigitsCount: Int,
    val isCashbackAvailable: Boolean,
    val minCashbackChargeAmount: Double,
    val monoCityId: String?,
    val gdpr: GdprDataDto,
    val appearances: AppearanceSettingsDto,
    val rulesUrlsByLangs: RulesUrlsByLangsDto?,
    val isCompaniesZoningActive: Boolean
)
