/*
 * Runs an eSIM direct install. startActivation checks for internet, then beginInstallation marks
 * the helper's flow as active, logs the start, optionally starts a timeout job and posts the
 * activation code for the observer to act on. The observer reports back through onInstallResult.
 * Result code 0 marks the SIM installed through the use case, while any other code except 1 goes
 * to handleInstallError, which maps error codes to messages. The success and failure paths both
 * cancel the timeout job and clear the active-flow flag, and outcomes reach the UI through the
 * three LiveData fields wrapped in ErrorEvent.
 */
package com.calralia.ui.mysims.installation.wellanix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import com.calralia.util.wellanix.EuiccHelper
import com.calralia.util.wellanix.EuiccResponse
import da.BaseViewModel
import ga.FeatureFlag
import ga.FeatureFlagUseCase
import g9.ErrorMessages
import g9.carrierLockedError
import g9.wellaNixConnectionIssue
import g9.wellaNixNoInternet
import g9.eUICCMemoryError
import g9.timeoutIssue
import g9.unexpectedError
import app.health.InternetConnectivityChecker
import ia.ErrorEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import qa.SentryWrapper
import timber.log.Timber
import wd.SimIdConverter
import wd.GardaTix
import wg.MarkSimInstalledUseCase
import y9.Event
import y9.EventManager
import y9.EventName

class WellaNixViewModel(
    private val eventManager: EventManager,
    private val euiccHelper: EuiccHelper,
    private val internetConnectivityChecker: InternetConnectivityChecker,
    private val featureFlagUseCase: FeatureFlagUseCase,
    private val sentryWrapper: SentryWrapper,
    private val markSimInstalledUseCase: MarkSimInstalledUseCase
) : BaseViewModel() {
    val activationCodeLiveData = MutableLiveData<ErrorEvent<String>>()
    val errorLiveData = MutableLiveData<ErrorEvent<String>>()
    val successLiveData = MutableLiveData<ErrorEvent<Unit>>()

    /**
     * Must be set before a successful result arrives. When it is null, markSimInstalled posts
     * nothing and trackInstallStarted skips its ICCID breadcrumb.
     */
    var currentSimProfile: GardaTix? = null
    /**
     * Only assigned when the ManualTimeout flag is enabled, and cancelTimeout checks the same flag
     * before cancelling.
     */
    private var timeoutJob: Job? = null

    private fun cancelTimeout() {
        if (featureFlagUseCase.isEnabled(FeatureFlag.ManualTimeout))
            timeoutJob?.cancel()
    }

    private fun logInternetStatus() {
        // The connectivity check suspends, so the breadcrumb is added later in a coroutine. It can
        // therefore land after breadcrumbs the caller adds synchronously.
        viewModelScope.launch {
            sentryWrapper.addBreadcrumb(
                "direct_install",
                if (checkInternetConnectivity()) "internet connected"
                else "internet not connected"
            )
        }
    }

    private suspend fun checkInternetConnectivity(): Boolean {
        return internetConnectivityChecker.check()
    }

    private fun markSimInstalled() {
        viewModelScope.launch {
            // Returns without posting success or error when no profile is set.
            val simProfile = currentSimProfile ?: return@launch
            val simId = SimIdConverter.convert(simProfile.simId)

            // Left posts the generic unexpected error. Right hides loading, shows the returned
            // activation code and posts a success event.
            when (val result = markSimInstalledUseCase.execute(simId)) {
                is Either.Left -> emitError(ErrorMessages.unexpectedError)
                is Either.Right -> {
                    hideLoading()
                    showMessage(result.value.activationCode)
                    successLiveData.postValue(ErrorEvent(Unit))
                }
            }
        }
    }

    private fun handleInstallError(euiccResponse: EuiccResponse?) {
        val errorTitle =
            when (euiccResponse?.errorCode) {
                // Only the four listed error codes get specific handling. A null response or null
                // errorCode falls to the else branch and reports an unexpected error.
                10004 -> {
                    sentryWrapper.addBreadcrumb(
                        "direct_install",
                        "installation_failed EUICC_INSUFFICIENT_MEMORY"
                    )
                    ErrorMessages.eUICCMemoryError
                }

                10005 -> {
                    // handleTimeout already emits the timeout message, so returning null keeps a
                    // second error from being posted below.
                    handleTimeout()
                    null
                }

                10000 -> {
                    sentryWrapper.addBreadcrumb(
                        "direct_install",
                        "installation_failed CARRIER_LOCKED"
                    )
                    ErrorMessages.carrierLockedError
                }

                10014 -> {
                    sentryWrapper.addBreadcrumb(
                        "direct_install",
                        "installation_failed CONNECTION_ERROR"
                    )
                    ErrorMessages.wellaNixConnectionIssue
                }

                else -> {
                    ErrorMessages.unexpectedError
                }
            }

        if (errorTitle != null) {
            emitError(errorTitle)
        }

        // This cleanup runs for every error code, including 10005, so a timeout reported as a
        // result also cancels the job and clears the flag.
        cancelTimeout()
        euiccHelper.setHasActiveInstallationFlow(false)
        logInternetStatus()
        sentryWrapper.addBreadcrumb("direct_install", "installation_failed")
        Timber.i("installation_failed")

        val resultCode = euiccResponse?.resultCode
        val detailedCode = euiccResponse?.detailedCode
        // The failure event is only sent when both codes are present. For example, a null response
        // still posts an error but sends no event.
        if (resultCode != null && detailedCode != null) {
            sendFailureEvent(resultCode, detailedCode)
        }
    }

    private fun sendFailureEvent(resultCode: Int, detailedCode: Int) {
        // For example, resultCode 2 and detailedCode 10004 give the reason "resultCode: 2
        // detailedCode 10004".
        val details =
            mapOf("reason" to "resultCode: $resultCode detailedCode $detailedCode")
        eventManager.sendEvent(Event(EventName.direct_install_failed, details))
    }

    private fun trackInstallStarted() {
        val simProfile = currentSimProfile

        val iccid = simProfile?.iccid
        val operatorId = simProfile?.operator?.id
        if (iccid != null && operatorId != null)
            sentryWrapper.addBreadcrumb(
                "direct_install",
                "Install Now tapped for ICCID: $iccid operatorId: $operatorId"
            )
        eventManager.sendEvent(Event(EventName.direct_install_started))
    }

    private fun trackInstallSuccess() {
        eventManager.sendEvent(Event(EventName.direct_install_success))
        sentryWrapper.addBreadcrumb("direct_install", "installation_success")
        Timber.i("installation_success")
    }

    private fun emitError(errorTitle: String) {
        hideLoading()
        errorLiveData.postValue(ErrorEvent(errorTitle))
    }

    private fun beginInstallation(activationCode: String) {
        // The flag is set before the activation code is posted, so the helper sees an active flow
        // by the time the observer starts the install.
        euiccHelper.setHasActiveInstallationFlow(true)
        trackInstallStarted()
        resetState()
        startTimeoutDetector()
        activationCodeLiveData.postValue(ErrorEvent(activationCode))
    }

    private fun startTimeoutDetector() {
        if (featureFlagUseCase.isEnabled(FeatureFlag.ManualTimeout))
            // Launched in viewModelScope, so the detector stops when the ViewModel is cleared or
            // when cancelTimeout runs.
            timeoutJob = viewModelScope.launch { euiccHelper.euiccTimeoutDetector() }
    }

    fun onInstallResult(euiccResponse: EuiccResponse) {
        // markSimInstalled launches a coroutine, so the flag is cleared and the timeout cancelled
        // before the success LiveData is posted.
        if (euiccResponse.resultCode == 0) {
            markSimInstalled()
            trackInstallSuccess()
            cancelTimeout()
            euiccHelper.setHasActiveInstallationFlow(false)
        } else if (euiccResponse.resultCode != 1) {
            // Result code 1 is not handled as a failure
            handleInstallError(euiccResponse)
        }
    }

    fun logMessage(message: String) {
        Timber.i(message)
    }

    /**
     * Does not cancel the timeout job or clear the active-flow flag itself. On the 10005 path,
     * handleInstallError does both after calling it.
     */
    fun handleTimeout() {
        emitError(ErrorMessages.timeoutIssue)
        logInternetStatus()
        sentryWrapper.addBreadcrumb("direct_install", "installation_timeout")
        Timber.i("installation_timeout")
    }

    fun logBreadcrumb(category: String, message: String) {
        sentryWrapper.addBreadcrumb(category, message)
    }

    fun startActivation(activationCode: String) {
        viewModelScope.launch {
            // Without internet, only an error is shown: the flow flag, tracking and timeout are
            // never started.
            if (checkInternetConnectivity()) {
                beginInstallation(activationCode)
            } else {
                showError(ErrorMessages.wellaNixNoInternet)
            }
        }
    }
}
