/*
 * Drives a direct install of the selected profile and reports the outcome through three LiveData
 * event streams. activate checks connectivity first; beginInstall then flags the helper as
 * awaiting a result, logs the tap, optionally starts a timeout job and posts the activation code
 * for the UI. The UI passes the install result back to onEuiccResponse. Result code 0 marks the
 * SIM installed on the backend, code 1 is ignored, and any other code maps to a localized error.
 * Both the success and error paths clear awaitingResult and cancel the timeout. The timeout job
 * exists only when the ManualTimeout flag is on.
 */
package com.calralia.gardatix.presentation.v1.wellanix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.base.StateViewModel
import com.calvania.calralia.shared.model.Event
import app.localization.LocaleHolder
import app.localization.directCarrierLockedError
import app.localization.directConnectionErrorMessage
import app.localization.directInsufficientMemoryMessage
import app.localization.directResultFailMessage
import app.localization.directTimeOutMessage
import app.localization.getNoInternetError
import app.order2.ErrorDetails
import app.order2.MarkSimInstalledUseCase
import app.util.Tracker
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.GardaTix
import com.calralia.gardatix.domain.EuiccHelper
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import app.health.InternetConnectivityChecker

class WellaNixViewModel(
    private val eventManager: EventTracker,
    private val euiccHelper: EuiccHelper,
    private val internetConnectivityChecker: InternetConnectivityChecker,
    private val featureFlagUseCase: FeatureFlagChecker,
    private val sentryWrapper: Tracker,
    private val markSimInstalledUseCase: MarkSimInstalledUseCase
) : StateViewModel() {

    val successState = MutableLiveData<Event<Unit>>()
    val errorState = MutableLiveData<Event<String>>()
    val activationCodeState = MutableLiveData<Event<String>>()

    /**
     * Assigned only in startTimeoutWatch while ManualTimeout is enabled; while it is null,
     * cancelTimeout has nothing to cancel.
     */
    private var timeoutJob: Job? = null

    /**
     * When this is null, markSimInstalled returns without calling the backend, and
     * logInstallNowTapped skips its record but still sends the started event.
     */
    var selectedProfile: GardaTix? = null

    private fun cancelTimeout() {
        if (featureFlagUseCase.isEnabled(FeatureFlag.ManualTimeout)) {
            timeoutJob?.cancel()
        }
    }

    private fun checkInternetConnection() {
        // Only records connectivity for diagnostics and changes no view state.
        viewModelScope.launch {
            if (isInternetConnected()) {
                sentryWrapper.record("direct_install", "internet connected")
            } else {
                sentryWrapper.record("direct_install", "internet not connected")
            }
        }
    }

    private suspend fun isInternetConnected(): Boolean {
        return internetConnectivityChecker.check()
    }

    private fun markSimInstalled() {
        viewModelScope.launch {
            val profile = selectedProfile ?: return@launch
            markSimInstalledUseCase.purchase(
                PackageRequest(profile.id)
            ).onRight {
                hideLoading()
                showError(it.message)
                successState.postValue(Event(Unit))
            }.onLeft {
                postError(LocaleHolder.directResultFailMessage())
            }
        }
    }

    private fun handleInstallationError(euiccResponse: ErrorDetails?) {
        // Known codes get a specific localized message and a record; a null response or an unknown
        // code falls through to the generic failure message.
        when (euiccResponse?.errorCode) {
            10004 -> {
                postError(LocaleHolder.directInsufficientMemoryMessage())
                sentryWrapper.record(
                    "direct_install",
                    "installation_failed EUICC_INSUFFICIENT_MEMORY"
                )
            }

            10005 -> handleTimeout()

            10000 -> {
                postError(LocaleHolder.directCarrierLockedError())
                sentryWrapper.record("direct_install", "installation_failed CARRIER_LOCKED")
            }

            10014 -> {
                postError(LocaleHolder.directConnectionErrorMessage())
                sentryWrapper.record(
                    "direct_install",
                    "installation_failed CONNECTION_ERROR"
                )
            }
            else -> postError(LocaleHolder.directResultFailMessage())
        }
        // These cleanup steps run for every error code, so the wait flag is cleared and the
        // timeout is cancelled even for unknown codes.
        cancelTimeout()
        euiccHelper.awaitingResult = false
        checkInternetConnection()
        sentryWrapper.record("direct_install", "installation_failed")
        Timber.i("installation_failed")
        // Both codes must be non-null before anything is reported, so a null response sends no
        // failure analytics.
        if (euiccResponse?.resultCode != null && euiccResponse.detailedCode != null) {
            reportInstallError(euiccResponse.resultCode, euiccResponse.detailedCode)
        }
    }

    private fun reportInstallError(resultCode: Int, detailedCode: Int) {
        // For example, resultCode 2 and detailedCode 7 give "resultCode: 2 detailedCode 7".
        val reason = "resultCode: $resultCode detailedCode $detailedCode"
        eventManager.setUserProperty(
            AnalyticsEvent(
                EventName.direct_install_failed,
                mapOf("reason" to reason)
            )
        )
    }

    private fun logInstallNowTapped() {
        val iccid = selectedProfile?.iccid
        val operatorId = selectedProfile?.operator?.id
        if (iccid != null && operatorId != null) {
            sentryWrapper.record(
                "direct_install",
                "Install Now tapped for ICCID: $iccid operatorId: $operatorId"
            )
        }
        eventManager.setUserProperty(
            AnalyticsEvent(EventName.direct_install_started)
        )
    }

    private fun logInstallSuccess() {
        eventManager.setUserProperty(
            AnalyticsEvent(EventName.direct_install_success)
        )
    }

    private fun postError(reason: String) {
        hideLoading()
        errorState.postValue(Event(reason))
    }

    private fun beginInstall(activationCode: String) {
        // The helper is marked as waiting before the activation code is posted to the UI.
        euiccHelper.awaitingResult = true
        logInstallNowTapped()
        postSuccess()
        startTimeoutWatch()
        activationCodeState.postValue(Event(activationCode))
    }

    private fun startTimeoutWatch() {
        if (featureFlagUseCase.isEnabled(FeatureFlag.ManualTimeout)) {
            // Launching in viewModelScope means the job ends when the ViewModel is cleared, as
            // well as through cancelTimeout.
            timeoutJob = viewModelScope.launch {
                euiccHelper.awaitTimeout()
            }
        }
    }

    fun onEuiccResponse(euiccResponse: ErrorDetails) {
        when (euiccResponse.resultCode) {
            // installation succeeded
            0 -> {
                markSimInstalled()
                logInstallSuccess()
                cancelTimeout()
                euiccHelper.awaitingResult = false
            }
            // Leaves awaitingResult set and the timeout job running.
            1 -> { /* no op */
            }
            else -> handleInstallationError(euiccResponse)
        }
    }

    fun logMessage(message: String) {
        Timber.i(message)
    }

    /**
     * Posts the timeout error and records it, but unlike handleInstallationError it does not clear
     * awaitingResult or cancel the timeout job.
     */
    fun handleTimeout() {
        postError(LocaleHolder.directTimeOutMessage())
        checkInternetConnection()
        sentryWrapper.record("direct_install", "installation_timeout")
        Timber.i("installation_timeout")
    }

    fun logEvent(category: String, message: String) {
        sentryWrapper.record(category, message)
    }

    fun activate(activationCode: String) {
        viewModelScope.launch {
            if (isInternetConnected()) {
                beginInstall(activationCode)
            } else {
                // When offline, only the no-internet text is posted; awaitingResult and the
                // timeout job are untouched.
                postTitle(LocaleHolder.getNoInternetError())
            }
        }
    }
}
