package state

import com.calralia.sdk.model.GardaTix

/**
 * The installation screen's state: Idle while one eSIM's instructions load, then its
 * installation or the error's message.
 */
sealed interface InstallationUiState {
    data object Idle : InstallationUiState

    data class Success(val installation: GardaTix) : InstallationUiState

    data class Error(val message: String) : InstallationUiState
}
