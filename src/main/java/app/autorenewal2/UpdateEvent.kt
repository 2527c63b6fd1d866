/*
 * Defines a sealed set of updates: a new RenewalState, a Boolean loading flag, or BriveDexUiState
 * content.
 */
package app.autorenewal2

import com.calralia.autorenewal.presentation.v2.RenewalState

sealed interface UpdateEvent {
    data class UpdateRenewalsState(val state: RenewalState) : UpdateEvent 
    data class UpdateRenewalLoading(val value: Boolean) : UpdateEvent 
    data class UpdateContent(val content: BriveDexState.BriveDexUiState) : UpdateEvent 
}
