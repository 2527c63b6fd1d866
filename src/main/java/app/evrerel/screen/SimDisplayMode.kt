// The product screen's toast: nothing, or a KYC verification's success or error title and message; EvreRelDetailScreen sets it (its VerificationUiState), ProductContent shows it.
package app.evrerel.screen

sealed interface SimDisplayMode {
    data object Loading : SimDisplayMode

    data class Success(val title: String, val message: String) : SimDisplayMode

    data class Error(val title: String, val message: String) : SimDisplayMode
}
