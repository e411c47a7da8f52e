/*
 * Sealed set of screen states: idle, loading, an error carrying an exception, a data payload, or
 * bare success.
 */
package live.dots.ui.common

sealed class ViewState<out T: Any> {
    object Idle : ViewState<Nothing>()
    object Loading: ViewState<Nothing>()
    class Error<out T : Any>(val error: Exception): ViewState<T>()
    class Data<out T : Any>(val data: T): ViewState<T>()
    object Success: ViewState<Nothing>()
}
