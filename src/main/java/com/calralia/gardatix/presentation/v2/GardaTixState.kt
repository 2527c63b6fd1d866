/*
 * Models the state of a SIM installation screen as immutable data, with one page state for each
 * installation method and a shared connection page. GardaTixUIState bundles the tab list with all
 * four page states, so the screen has every page's data at once. The sealed ApnInfo and
 * NetworkInfo types choose between single-value, multi-operator and automatic connection details.
 */
package com.calralia.gardatix.presentation.v2

import androidx.annotation.DrawableRes
import kotlinx.collections.immutable.ImmutableList
import com.calralia.sdk.model.OperatorIdRequest
import com.calralia.sdk.model.PackageRequest
import app.fetch.flow.FetchState

/**
 * Screen state for SIM installation; starts Idle, so no page data exists until a fetch completes
 * and uiState carries a GardaTixUIState.
 */
data class GardaTixState(
    val uiState: FetchState<GardaTixUIState> = FetchState.Idle,
) {
    /**
     * All four page states are required, so this object can only be built once data for every page
     * exists.
     */
    data class GardaTixUIState(
        val tabs: ImmutableList<InstallationTab>,
        val directInstallationPageState: DirectInstallationPageState,
        val qrInstallationPageState: QRInstallationPageState,
        val manualInstallationPageState: ManualInstallationPageState,
        val connectionPageState: ConnectionPageState,
    )

    /**
     * Pairs an installation method with its tab title, linking each tab to one of the page states
     * below.
     */
    data class InstallationTab(
        val installationType: InstallationType,
        val title: String,
    )

    enum class InstallationType {
        DIRECT,
        QR,
        MANUAL,
    }

    /**
     * The apn, iccid and operatorId fields are nullable, so callers must handle their absence.
     */
    data class DirectInstallationPageState(
        val content: String,
        val code: String,
        val simId: PackageRequest,
        val apn: String?,
        val operatorTitle: String,
        val iccid: String?,
        val operatorId: Int?,
    )

    data class QRInstallationPageState(
        val header: String,
        val confirmationCode: String?,
        val content: String,
        val qrImageUrl: String,
        val simName: String,
        val simImageUrl: String?,
    )

    data class ManualInstallationPageState(
        val header: String,
        val smdpAddress: String,
        val confirmationCode: String?,
        val content: String,
    )

    /**
     * The apnInfo and networkInfo fields may be null, apart from the cases their sealed types
     * cover.
     */
    data class ConnectionPageState(
        val header: String,
        val apnInfo: ApnInfo?,
        val dataRoaming: String,
        val content: String,
        val networkInfo: NetworkInfo?,
    ) {
        sealed interface ApnInfo {
            data class Single(val apn: String) : ApnInfo
            /**
             * Holds an operator id request instead of APN strings, so the values must be resolved
             * from that id.
             */
            data class Multiple(val operatorId: OperatorIdRequest) : ApnInfo
            /**
             * Carries no data, marking that no APN value applies.
             */
            data object Auto : ApnInfo
        }

        sealed interface NetworkInfo {
            data class SingleNetwork(
                val title: String,
                @DrawableRes val iconResId: Int?,
            ) : NetworkInfo

            /**
             * Holds an operator id request and a local eSIM flag instead of a title or icon.
             */
            data class MultipleNetwork(
                val operatorId: OperatorIdRequest,
                val isLocalEsim: Boolean,
            ) : NetworkInfo
        }
    }
}
