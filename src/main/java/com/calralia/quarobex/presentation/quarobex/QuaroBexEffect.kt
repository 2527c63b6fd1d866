/*
 * Because the interface is sealed, a collector's when over the four effects needs no else branch.
 * ShowMessage, EmailSent and ShowOrganisation carry the values they report.
 */
package com.calralia.quarobex.presentation.quarobex

import com.calralia.sdk.model.Organisation

/** One-off effects of the organisations screen. */
sealed interface QuaroBexEffect {
    data class ShowMessage(val text: String) : QuaroBexEffect
    data object JoinSucceeded : QuaroBexEffect
    data class EmailSent(val email: String) : QuaroBexEffect
    data class ShowOrganisation(val organisation: Organisation) : QuaroBexEffect
}
