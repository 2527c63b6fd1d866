/*
 * Load outcome states: loading, error, empty, or success holding an untyped pair.
 */
package com.calralia.offlinemode

sealed interface GardaTixState {
    object LoadingState : GardaTixState
    object ErrorState : GardaTixState
    data class Success(val simInstallations: Pair<*, *>) : GardaTixState
    object EmptyState: GardaTixState
}
