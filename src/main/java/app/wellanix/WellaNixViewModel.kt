package app.wellanix

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.fetch.flow.FetchState
import app.sdk.delegate.SdkApi
import app.util.Tracker
import app.viewmodel.FlowViewModel
import com.calralia.gardatix.domain.v2.GardaTixAnalytics
import com.calralia.gardatix.domain.v2.InstallationReceiver
import euicc.status.EsimState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import wellanix.WellaNixEffect
import wellanix.WellaNixIntent

/**
 * The direct (on-device) installation of the v2 installation screen, written from the graph's
 * constructor call and GardaTixScreen's calls: an Install intent downloads the profile through the
 * [InstallationReceiver]; its results come back through observeEvents. A success writes the APN the
 * params gave (where the system lets the app), tells the backend the eSIM is installed and finishes;
 * an error is tracked and shown; a resolvable one hands its intent to the screen to launch.
 */
class WellaNixViewModel(
    private val calraliaSDK: SdkApi,
    private val installationReceiver: InstallationReceiver,
    private val sentryWrapper: Tracker,
    private val gardaTixAnalytics: GardaTixAnalytics,
) : FlowViewModel<WellaNixState, InstallationUpdate, WellaNixEffect>(
    initialState = WellaNixState(),
    started = SharingStarted.Eagerly,
) {

    val state: StateFlow<WellaNixState>
        get() = stateFlow

    val effects: SharedFlow<WellaNixEffect>
        get() = sharedFlow

    /** The download's result broadcasts reach the view model only while the screen registers this. */
    val downloadReceiver: BroadcastReceiver
        get() = installationReceiver.receiver

    init {
        viewModelScope.launch {
            installationReceiver.observeEvents().filterIsInstance<EsimState>().collect { onEsimState(it) }
        }
    }

    fun handleIntent(intent: WellaNixIntent) {
        when (intent) {
            is WellaNixIntent.Install -> install(intent.params)
        }
    }

    /** Lets the system's resolution screen run; the download resumes and reports back as before. */
    fun startInstallActivity(activity: Activity, intent: Intent) {
        installationReceiver.handleIntent(activity, intent)
    }

    override fun transform(state: WellaNixState, value: InstallationUpdate): WellaNixState =
        when (value) {
            is InstallationUpdate.UpdateInstallationLoading -> state.copy(isInstalling = value.isLoading)
            is InstallationUpdate.UpdateLoadingAndSimData -> state.copy(
                isInstalling = value.isLoading,
                simId = value.simId,
                apnValue = value.apnValue,
                operatorTitle = value.operatorTitle,
            )
        }

    private fun install(params: WellaNixParams) {
        if (params.iccid != null && params.operatorId != null) {
            sentryWrapper.record(
                "direct_install",
                "Install Now tapped for ICCID: ${params.iccid} operatorId: ${params.operatorId}"
            )
        }
        gardaTixAnalytics.trackWellaNixStarted()
        emitRight(
            InstallationUpdate.UpdateLoadingAndSimData(
                isLoading = true,
                simId = params.simId,
                apnValue = params.apn,
                operatorTitle = params.operatorTitle,
            )
        )
        installationReceiver.startInstallation(params.activationCode)
    }

    private fun onEsimState(esimState: EsimState) {
        when (esimState) {
            EsimState.Idle -> Unit
            EsimState.Success -> onInstalled()
            is EsimState.ResolvableError -> emitLeft(WellaNixEffect.LaunchActivity(esimState.intent))
            is EsimState.ErrorState -> {
                gardaTixAnalytics.trackWellaNixFailed(esimState.resultCode, esimState.detailedCode)
                onFailed(esimState)
            }
            EsimState.GenericError -> onFailed(esimState)
        }
    }

    private fun onInstalled() {
        gardaTixAnalytics.trackWellaNixSuccess()
        val current = state.value
        val apn = current.apnValue
        val operatorTitle = current.operatorTitle
        if (apn != null && operatorTitle != null) {
            installationReceiver.sendEvent(apn, operatorTitle)
        }
        viewModelScope.launch {
            val simId = current.simId
            if (simId != null && calraliaSDK.submitOrder(simId) is FetchState.Error) {
                sentryWrapper.record("direct_install", "mark_installed_failed")
            }
            emitRight(InstallationUpdate.UpdateInstallationLoading(false))
            emitLeft(WellaNixEffect.StateChanged(EsimState.Success))
            emitLeft(WellaNixEffect.Finished)
        }
    }

    private fun onFailed(esimState: EsimState) {
        sentryWrapper.record("direct_install", "installation_failed $esimState")
        emitRight(InstallationUpdate.UpdateInstallationLoading(false))
        emitLeft(WellaNixEffect.StateChanged(esimState))
    }
}
