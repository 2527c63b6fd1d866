/*
 * Seven intents: three parameterless ones as singleton data objects, and four carrying an
 * organisation or the typed email. Because the interface is sealed, a when over it can be
 * exhaustive without an else branch.
 */
package com.calralia.quarobex.presentation.quarobex

import com.calralia.sdk.model.Organisation

/** What the organisations screen asks of its view model. */
sealed interface QuaroBexContract {
    data object Retry : QuaroBexContract
    data object SubmitEmail : QuaroBexContract
    data object ClearError : QuaroBexContract
    data class OrganisationSelected(val organisation: Organisation) : QuaroBexContract
    data class EmailChanged(val email: String) : QuaroBexContract
    data class JoinOrganisation(val organisation: Organisation) : QuaroBexContract
    data class LeaveOrganisation(val organisation: Organisation) : QuaroBexContract
}
