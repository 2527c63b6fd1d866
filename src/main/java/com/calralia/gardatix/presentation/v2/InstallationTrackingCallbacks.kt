package com.calralia.gardatix.presentation.v2

import analytics.Events

/**
 * Each callback only reports an event, and three of them take the APN type so that the source is
 * recorded.
 */
class InstallationTrackingCallbacks(
    val trackDirectInstallationTabTapped: () -> Unit,
    val trackApnCopied: (source: Events.ApnType) -> Unit,
    val trackCheckNetworksTap: (source: Events.ApnType) -> Unit,
    val trackCheckApnsTap: (source: Events.ApnType) -> Unit,
)
