// Written from GardaTixScreenContent and GardaTixScreen: the error banner over the installation screen after a direct
// installation fails (the WellaNixViewModel's StateChanged effect); its message names the failure where the eUICC said it.
package direct

import app.localization.Babel2
import app.localization.getCarrierLockedMessage
import app.localization.getConnectionFailureMessage
import app.localization.getEsimNotInstalledTitle
import app.localization.getGenericInstallationFailureMessage
import app.localization.getInsufficientMemoryMessage
import app.localization.getOperationTimeoutMessage
import euicc.status.EsimState

sealed interface DirectInstallBanner {
    data class Visible(val title: String, val description: String) : DirectInstallBanner

    companion object {
        /** The banner for an installation result; a success or a pending result shows none. */
        fun of(state: EsimState): Visible? {
            val strings = Babel2.INSTANCE
            val description = when (state) {
                EsimState.Idle, EsimState.Success, is EsimState.ResolvableError -> return null
                is EsimState.ErrorState.InsufficientMemory -> strings.getInsufficientMemoryMessage()
                is EsimState.ErrorState.Timeout -> strings.getOperationTimeoutMessage()
                is EsimState.ErrorState.CarrierLocked -> strings.getCarrierLockedMessage()
                is EsimState.ErrorState.ConnectionError -> strings.getConnectionFailureMessage()
                is EsimState.ErrorState.Unrecognized, EsimState.GenericError -> strings.getGenericInstallationFailureMessage()
            }
            return Visible(strings.getEsimNotInstalledTitle(), description)
        }
    }
}
