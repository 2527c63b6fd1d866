/*
 * One-shot events emitted around a SAR request: loading toggles, success or failure messages.
 */
package app.sar

sealed class SarState {
    data class Loading(val loading: Boolean) : SarState()
    data class ShowSuccessfullyRequestedSar(val message: String) : SarState()
    data class FailedRequestSar(val message: String) : SarState()
}
