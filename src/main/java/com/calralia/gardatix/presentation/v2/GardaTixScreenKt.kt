/*
 * Renders an installation screen driven by two view models: one is asked to start an installation
 * for installationId, and the other sends one-shot effects and state for a direct install. Effects
 * are collected while the lifecycle is at least CREATED. A StateChanged effect is kept in local
 * state as a banner until the content's hide callback clears it, Finished calls
 * onInstallationFinished, and LaunchActivity passes its intent and the activity back to the view
 * model. Both states feed GardaTixScreenContent, and the private helpers below forward its
 * callbacks to view model methods.
 */
package com.calralia.gardatix.presentation.v2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.calralia.sdk.model.PackageRequest
import direct.DirectInstallBanner
import wellanix.WellaNixEffect
import wellanix.WellaNixIntent
import app.wellanix.WellaNixParams
import app.wellanix.WellaNixViewModel

@Composable
internal fun GardaTixScreen(
    installationId: Int,
    installationViewModel: GardaTixViewModel,
    directInstallationViewModel: WellaNixViewModel,
    isWellaNix: Boolean,
    onInstallationFinished: () -> Unit,
    activity: GardaTixActivity,
    navigateToApnList: (markerSimInstructions: String?) -> Unit,
    navigateToNetworks: (markerNetwork: String?) -> Unit,
    navigateToCountryNetworks: (markerNetwork: String?) -> Unit,
    onBackClick: () -> Unit,
) {
    // Holds only the latest StateChanged effect, so a newer one replaces a banner not yet hidden;
    // null means no banner is shown.
    var pendingState by remember { mutableStateOf<WellaNixEffect.StateChanged?>(null) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // Keyed on the id and the view model, so the start intent is sent on first composition and
    // again only when either key changes, not on every recomposition.
    LaunchedEffect(installationId, installationViewModel) {
        installationViewModel.handleIntent(
            GardaTixIntent.StartInstallation(PackageRequest(installationId)),
        )
    }

    LaunchedEffect(directInstallationViewModel) {
        // repeatOnLifecycle cancels the collection when the lifecycle falls below CREATED and
        // starts it again when the lifecycle returns to CREATED.
        lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            directInstallationViewModel.effects.collect { effect ->
                when (effect) {
                    is WellaNixEffect.StateChanged -> pendingState = effect
                    WellaNixEffect.Finished -> onInstallationFinished()
                    is WellaNixEffect.LaunchActivity -> directInstallationViewModel.startInstallActivity(
                        activity,
                        effect.intent,
                    )
                }
            }
        }
    }

    // This state is collected with lifecycle awareness, while the next uses plain collectAsState,
    // which keeps collecting for as long as the screen is composed.
    val installationState by installationViewModel.stateFlow.collectAsStateWithLifecycle()
    val wellaNixState by directInstallationViewModel.state.collectAsState()

    GardaTixScreenContent(
        uiState = installationState.uiState,
        directInstallationState = wellaNixState,
        banner = pendingState?.let { DirectInstallBanner.of(it.state) },
        onHideBannerEvent = { pendingState = null },
        startDirectInstallation = { startInstallation(directInstallationViewModel, it) },
        navigateToApnList = navigateToApnList,
        navigateToNetworks = navigateToNetworks,
        navigateToCountryNetworks = navigateToCountryNetworks,
        analyticsCallbacks = InstallationTrackingCallbacks(
            trackDirectInstallationTabTapped = { onBackClicked(installationViewModel) },
            trackApnCopied = { selectInstallationType(installationViewModel, it) },
            trackCheckNetworksTap = { selectCarrierType(installationViewModel, it) },
            trackCheckApnsTap = { selectActivationType(installationViewModel, it) },
        ),
        scrollToNetworkPage = isWellaNix,
        onBackClick = onBackClick,
    )
}

/**
 * Wraps the content's parameters in an Install intent for the direct-install view model.
 */
private fun startInstallation(
    wellaNixViewModel: WellaNixViewModel,
    params: WellaNixParams,
) {
    wellaNixViewModel.handleIntent(WellaNixIntent.Install(params))
}

private fun onBackClicked(installationViewModel: GardaTixViewModel) {
    installationViewModel.onRetry()
}

private fun selectInstallationType(
    installationViewModel: GardaTixViewModel,
    type: GardaTixState.InstallationType,
) {
    installationViewModel.onInstallationTypeSelected(type)
}

private fun selectActivationType(
    installationViewModel: GardaTixViewModel,
    type: GardaTixState.InstallationType,
) {
    installationViewModel.onInstallationTypeClicked(type)
}

private fun selectCarrierType(
    installationViewModel: GardaTixViewModel,
    type: GardaTixState.InstallationType,
) {
    installationViewModel.onInstallationTypeShown(type)
}
