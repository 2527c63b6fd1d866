package com.calralia.gardatix.presentation.v2

/**
 * Each callback only reports an event, and three of them take the installation type so that the source is
 * recorded.
 */
class InstallationTrackingCallbacks(
    val trackDirectInstallationTabTapped: () -> Unit,
    val trackApnCopied: (source: GardaTixState.InstallationType) -> Unit,
    val trackCheckNetworksTap: (source: GardaTixState.InstallationType) -> Unit,
    val trackCheckApnsTap: (source: GardaTixState.InstallationType) -> Unit,
)
