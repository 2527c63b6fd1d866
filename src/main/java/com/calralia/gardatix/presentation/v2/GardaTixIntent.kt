// What the installation screen asks of its view model (GardaTixViewModel.handleIntent), and the state changes the view model reduces; written from the view model.
package com.calralia.gardatix.presentation.v2

import com.calralia.sdk.model.PackageRequest

sealed interface GardaTixIntent {
    data class StartInstallation(val packageRequest: PackageRequest) : GardaTixIntent
}

sealed interface GardaTixMutation {
    data class UiStateLoaded(val state: GardaTixState.GardaTixUIState) : GardaTixMutation
}
