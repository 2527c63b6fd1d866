/*
 * Runs a timed progress bar and rotating titles for an installation screen, then reports the
 * outcome as one-off effects. Start cancels earlier jobs, resets state and launches two
 * independent coroutines: one moves progress toward 0.75 in 500 ms steps, the other switches title
 * phases after set delays. Finish stops both, shows full progress and sends Finished; ShowError
 * stops them and sends the error at once. The three Job fields are the shared state that lets each
 * intent stop work begun by another.
 */
package com.calralia.gardatix.presentation.installationloading

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import toast.ToastType
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

internal class InstallationLoadingViewModel :
    BaseViewModel<InstallationLoadingMutation, InstallationLoadingState, OrderCompletedMutation, InstallationLoadingIntent>(
        initialModel = InstallationLoadingState(),
    ) {

    /**
     * Each field keeps the latest launched job so any later intent can cancel it.
     */
    private var progressJob: Job? = null
    private var titleJob: Job? = null
    private var completionJob: Job? = null

    private companion object {
        /**
         * Each phase moves linearly from the previous target to its own, e.g. 0.30 to 0.55 over 40
         * steps of 0.00625. After about 60 s progress holds at 0.75 until Finish.
         */
        val PROGRESS_PHASES: List<ProgressPhase> = listOf(
            ProgressPhase(target = 0.30f, durationSeconds = 8),  // 0–8s
            ProgressPhase(target = 0.55f, durationSeconds = 20), // 8–28s
            ProgressPhase(target = 0.75f, durationSeconds = 32), // 28–60s
        )

        /**
         * Delays run one after another, so titles change at 15, 30, 45, 60, 90 and 135 s.
         */
        val TITLE_PHASE_TRANSITIONS: List<Pair<Long, TitlePhase>> = listOf(
            15L to TitlePhase.ConnectingToNetwork,
            15L to TitlePhase.VerifyingInstallation,
            15L to TitlePhase.SecuringConnection,
            15L to TitlePhase.ConfiguringSettings,
            30L to TitlePhase.RegisteringProfile,
            45L to TitlePhase.FinalizingInstallation,
        )
    }

    override fun reduce(
        model: InstallationLoadingState,
        mutation: InstallationLoadingMutation,
    ): InstallationLoadingState = when (mutation) {
        is InstallationLoadingMutation.Progress ->
            model.copy(progress = mutation.value)

        InstallationLoadingMutation.Loading ->
            model.copy(isLoading = true)

        is InstallationLoadingMutation.Title ->
            model.copy(titlePhase = mutation.phase)

        // Discards all fields, going back to a fresh default state.
        InstallationLoadingMutation.Reset ->
            InstallationLoadingState()
    }

    override fun handleIntent(intent: InstallationLoadingIntent) {
        when (intent) {
            InstallationLoadingIntent.Start -> startLoading()
            InstallationLoadingIntent.Finish -> finishInstallation()
            is InstallationLoadingIntent.ShowError -> showError(intent.title, intent.message, intent.toastType)
        }
    }

    private fun startLoading() {
        // Cancel any in-flight loading work
        progressJob?.cancel()
        titleJob?.cancel()
        completionJob?.cancel()

        viewModelScope.launch {
            dispatchMutation(InstallationLoadingMutation.Reset)
        }
        startProgressAnimation()
        startTitleTransitions()
    }

    private fun startProgressAnimation() {
        val stepMs = 500L
        progressJob = viewModelScope.launch {
            var currentProgress = 0f

            PROGRESS_PHASES.forEach { phase ->
                val totalDurationMs = phase.durationSeconds * 1000L
                val totalSteps = (totalDurationMs / stepMs).toLong()

                // Skips a phase shorter than one step, which would otherwise divide by zero steps.
                if (totalSteps < 1) return@forEach

                // Based on the progress reached so far, so each phase ends on its own target.
                val increment = (phase.target - currentProgress) / totalSteps

                for (step in 1..totalSteps) {
                    // The very first step from zero is shown without waiting
                    if (step > 1 || currentProgress > 0f) {
                        // Only the first step of the first phase skips this wait, so 0.01875 shows
                        // at once.
                        delay(stepMs.milliseconds)
                    }
                    // Clamps float rounding so progress never passes the phase target.
                    currentProgress = (currentProgress + increment).coerceAtMost(phase.target)
                    dispatchMutation(InstallationLoadingMutation.Progress(currentProgress))
                }
            }
        }
    }

    private fun startTitleTransitions() {
        titleJob = viewModelScope.launch {
            TITLE_PHASE_TRANSITIONS.forEach { (delaySeconds, phase) ->
                delay(delaySeconds.seconds)
                dispatchMutation(InstallationLoadingMutation.Title(phase))
            }
        }
    }

    private fun finishInstallation() {
        progressJob?.cancel()
        titleJob?.cancel()
        completionJob?.cancel()
        completionJob = viewModelScope.launch {
            dispatchMutation(InstallationLoadingMutation.Loading)
            dispatchMutation(InstallationLoadingMutation.Progress(1f))
            // Holds the full bar on screen briefly before the Finished effect is sent.
            delay(800.milliseconds)
            sendEffect(OrderCompletedMutation.Finished)
        }
    }

    private fun showError(title: String, message: String, toastType: ToastType) {
        progressJob?.cancel()
        titleJob?.cancel()
        completionJob?.cancel()
        // State is not reset, so the last progress and title remain.
        sendEffect(OrderCompletedMutation.Error(title, message, toastType))
    }
}
