/*
 * Runs a direct install through EuiccHelper. startInstallation checks eSIM support and the SDK
 * level, raises the active-flow flag, shows loading, launches a timeout coroutine and posts the
 * activation code on activationEvents. The result comes back through onInstallResult. Code 0 marks
 * the SIM installed through SimRepository, and then finishEvents or errorEvents is posted. Codes
 * other than 0 and 1 are mapped to a localized message on errorEvents. Both the success and
 * failure paths cancel the timeout job and clear the flag, and EventManager and Sentry record the
 * start, success and failure.
 */
package com.calvania.calralia.ui.mysims.installation.direct_install

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvania.calralia.shared.model.Event
import com.calvania.calralia.shared.model.Result
import com.calvania.calralia.shared.model.GardaTix
import com.calvania.calralia.shared.model.Status
import com.calvania.calralia.util.analytics.EventManager
import com.calvania.calralia.util.analytics.EventName
import com.calvania.calralia.util.direct_install.EuiccHelper
import com.calvania.calralia.util.direct_install.EuiccResponse
import com.calvania.calralia.util.event.EventCategory
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import jh.SimRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mh.BaseViewModel

class WellaNixViewModel(
    private val simRepository: SimRepository
) : BaseViewModel() {

    /**
     * Set by startInstallation and cancelled on success or failure. Before the first start it is
     * null, and cancelling it does nothing.
     */
    private var timeoutJob: Job? = null

    /**
     * Supplies the ICCID and operator for the start breadcrumb, and the SIM id that
     * markSimInstalled sends to the repository.
     */
    var gardaTix: GardaTix? = null

    val finishEvents = MutableLiveData<Event<Unit>>()
    val errorEvents = MutableLiveData<Event<String>>()
    val activationEvents = MutableLiveData<Event<String>>()

    // ------------------------------------------------------------------------
    // ANALYTICS
    // ------------------------------------------------------------------------

    private fun trackInstallStarted() {
        // The ICCID and operator id appear as "null" when gardaTix or those fields are unset.
        Sentry.addBreadcrumb(Breadcrumb.user("direct_install", "Install Now tapped for ICCID: ${gardaTix?.iccid} operatorId: ${gardaTix?.operator?.id}"))
        EventManager().sendEvent(EventCategory(EventName.direct_install_started, Bundle()))
    }

    private fun trackInstallSuccess() {
        EventManager().sendEvent(EventCategory(EventName.direct_install_success, Bundle()))
        Sentry.addBreadcrumb(Breadcrumb.user("direct_install", "installation_success"))
        Sentry.captureMessage("installation_success", SentryLevel.INFO)
    }

    /**
     * Both codes are joined into one reason string. For example, 2 and 7 give "resultCode: 2
     * detailedCode 7", and a null code shows as "null".
     */
    private fun trackInstallFailure(resultCode: Int?, detailedCode: Int?) {
        EventManager().sendEvent(
            EventCategory(
                EventName.direct_install_failed,
                bundleOf(
                    "reason" to "resultCode: $resultCode detailedCode $detailedCode"
                )
            )
        )
    }

    // ------------------------------------------------------------------------
    // START INSTALLATION
    // ------------------------------------------------------------------------

    fun startInstallation(activationCode: String) {
        // If either check fails, the method returns before setting the flag, loading or the
        // timeout job, so nothing is posted.
        if (!EuiccHelper.checkIsEsimEnabled()|| Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return

        EuiccHelper.setHasActiveInstallationFlow(true)
        trackInstallStarted()
        showLoading()
        startTimeout()

        // Posted last, after loading and the timeout job are in place.
        activationEvents.postValue(Event(activationCode))
    }

    // ------------------------------------------------------------------------
    // ON INSTALL RESULT
    // ------------------------------------------------------------------------

    fun onInstallResult(response: EuiccResponse?) {
        // A null response has a null resultCode, so it goes to handleFailure, where its null
        // errorCode selects the generic message.
        when (response?.resultCode) {
            0 -> {
                // markSimInstalled only launches a coroutine, so the timeout is cancelled and the
                // flag cleared before the repository call completes.
                markSimInstalled()
                trackInstallSuccess()
                cancelTimeout()
                EuiccHelper.setHasActiveInstallationFlow(false)
            }
            // result code 1 is left without handling here
            1 -> Unit
            else -> handleFailure(response)
        }
    }

    // ------------------------------------------------------------------------
    // HANDLE FAILURE / TIMEOUT
    // ------------------------------------------------------------------------

    private fun handleFailure(response: EuiccResponse?) {
        // For example, an errorCode equal to ERROR_CONNECTION_ERROR shows the connection-error
        // text, while a null or unlisted code shows the generic result-fail text.
        when (response?.errorCode) {
            // After the timeout branch posts its own message and Sentry entries, the shared
            // cleanup and failure tracking below still run.
            OPERATION_TIMEOUT -> handleTimeout()

            ERROR_INSUFFICIENT_MEMORY ->
                emitError(localizer().getString("messages.error.direct-insufficent-memory"))

            ERROR_INCOMPATIBLE_CARRIER_BAND ->
                emitError(localizer().getString("messages.error.direct-carrier-locked"))

            ERROR_CONNECTION_ERROR ->
                emitError(localizer().getString("messages.error.direct-connection-error"))

            else -> emitError(localizer().getString("messages.error.direct-result-fail"))
        }

        // Runs after every branch above, including the timeout branch.
        cancelTimeout()
        EuiccHelper.setHasActiveInstallationFlow(false)

        Sentry.addBreadcrumb(Breadcrumb.user("direct_install", "installation_failed"))
        Sentry.captureMessage("installation_failed", SentryLevel.INFO)
        trackInstallFailure(response?.resultCode, response?.detailedCode)
    }

    fun handleTimeout() {
        emitError(localizer().getString("messages.error.direct-time-out"))
        Sentry.addBreadcrumb(Breadcrumb.user("direct_install", "installation_timeout"))
        Sentry.captureMessage("installation_timeout")
    }

    // ------------------------------------------------------------------------
    // TIMEOUT MANAGEMENT
    // ------------------------------------------------------------------------

    private fun startTimeout() {
        // The job is tied to viewModelScope, so it also ends when the ViewModel is cleared.
        timeoutJob = viewModelScope.launch {
            EuiccHelper.euiccTimeoutDetector()
        }
    }

    private fun cancelTimeout() {
        timeoutJob?.cancel()
    }

    // ------------------------------------------------------------------------
    // MARK SIM AS INSTALLED
    // ------------------------------------------------------------------------

    private fun markSimInstalled() {
        viewModelScope.launch {
            // With no SIM id, the coroutine hides loading and exits without posting a message or a
            // finish event.
            val simId = gardaTix?.id ?: run {
                hideLoading()
                return@launch
            }

            // A null resource or a non-success status skips the message and the finish event and
            // shows the install failure message instead; loading is still hidden below.
            val resource = simRepository.markInstalled(simId.toInt())
            if (resource?.status == Status.SUCCESS) {

                (resource.data as Result?)?.message?.let {
                    showMessage(it)
                }

                notifyFinished()
            } else {
                emitError(localizer().getString("messages.error.direct-result-fail"))
            }
            // Runs after either branch. On failure, emitError has already hidden loading.
            hideLoading()
        }
    }

    // ------------------------------------------------------------------------
    // NOTIFY FINISH
    // ------------------------------------------------------------------------

    fun notifyFinished() {
        finishEvents.postValue(Event(Unit))
    }

    private fun emitError(message: String) {
        // Hiding loading here means every error path also ends the loading state.
        hideLoading()
        errorEvents.postValue(Event(message))
    }
}

/**
 * handleFailure compares EuiccResponse.errorCode with these values, and any code not listed gets
 * the generic failure message.
 */
private const val OPERATION_TIMEOUT = 10005
private const val ERROR_INSUFFICIENT_MEMORY = 10004
private const val ERROR_INCOMPATIBLE_CARRIER_BAND = 10000
private const val ERROR_CONNECTION_ERROR = 10014
