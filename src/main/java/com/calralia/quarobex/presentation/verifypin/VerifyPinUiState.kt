package com.calralia.quarobex.presentation.verifypin

/** What the PIN verification screen shows: each outcome carries the message to display. */
sealed interface VerifyPinUiState {
    data object Idle : VerifyPinUiState
    data object Loading : VerifyPinUiState
    data class Error(val message: String) : VerifyPinUiState
    data class InvalidPin(val message: String) : VerifyPinUiState
    data class Verified(val message: String) : VerifyPinUiState
}
