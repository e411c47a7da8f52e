/*
 * Immutable account settings: phone mask and digit count, cashback flag and minimum amount, GDPR,
 * appearance, and optional rules links.
 */
package live.dots.model.settings

data class AccountSettings(
    val phoneMask: String,
    val phoneDigitsCount: Int,
    val isCashbackAvailable: Boolean,
    val minCashbackChargeAmount: Double,
    val monoCityId: String?,
    val gdpr: GdprData,
    val appearances: AppearanceSettings,
    val rulesUrlsByLangs: RulesUrlsByLangs?,
    val isCompaniesZoningActive: Boolean
)
