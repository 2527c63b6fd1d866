package com.calralia.autorenewal.presentation.v2

import app.usage.DataBundle

/**
 * The auto-renewal section of an eSIM: written from its callers (RenewalCard, ActiveRenewalCard,
 * AutoRenewalStateMapper). A disabled renewal shows as Loading (the disabled card).
 */
sealed interface RenewalState {
    data class Content(val planBundle: DataBundle) : RenewalState
    data object Loading : RenewalState
    data object Empty : RenewalState
    data object Hidden : RenewalState
}
