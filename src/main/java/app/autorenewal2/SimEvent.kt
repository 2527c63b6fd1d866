/*
 * Defines a sealed set of events, each carrying a PackageRequest as simId. UpdateRenewals also
 * adds a Boolean status and an optional CardReference that defaults to null.
 */
package app.autorenewal2

import com.calralia.sdk.model.CardReference
import com.calralia.sdk.model.PackageRequest

sealed interface SimEvent {
    data class Init(val simId: PackageRequest) : SimEvent
    data class UpdateRenewals(
        val simId: PackageRequest,
        val status: Boolean,
        val cardId: CardReference? = null
    ) : SimEvent 
    data class SimInstalled(val simId: PackageRequest) : SimEvent 
    data class SimRenamed(val simId: PackageRequest) : SimEvent 
}
