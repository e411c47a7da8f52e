/*
 * Shared stateless callback whose invocation does nothing.
 */
package live.dots.ui.companies.details

internal object CompanyDetailsNoOpAction : () -> Unit {
  override fun invoke() {}
}
