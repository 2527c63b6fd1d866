/*
 * Drives the splash screen from launch data. load first resets the state to Loading and fetches
 * launch data for the given version name. It then optionally tracks a splash screen view and picks
 * the next state. An online success publishes Launched and stores the loyalty flag, update action,
 * experiment and campaign in preferences and AppSession. An online failure shows a generic error.
 * Any offline result navigates by the locally loaded instruction list.
 */
package com.calralia.startup.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import de.AppSession
import analytics.Mobilytics
import fh.StartupUseCase
import g9.ErrorMessages
import g9.errorText
import gh.LaunchData
import ge.LaunchAction
import app.health.InternetConnectivityChecker
import ih.SplashDestination
import ih.SplashState
import preferences.PreferenceStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.calralia.mobilytics.event.navigation.ScreenName
import wg.GardaTixInstructionListUseCase

internal class SplashViewModel(
    private val preferenceStorage: PreferenceStorage,
    private val getGardaTixInstructionListUseCase: GardaTixInstructionListUseCase,
    private val startupUseCase: StartupUseCase,
    private val internetConnectivityChecker: InternetConnectivityChecker,
    private val mobilytics: Mobilytics
) : ViewModel() {

    private val mutableState =
        MutableStateFlow<SplashState>(SplashState.Loading)
    val state: StateFlow<SplashState> = mutableState.asStateFlow()

    // Offline launches fall back to the locally derived destination.
    private suspend fun handleLaunchData(launchData: LaunchData) {
        // Connectivity is checked at most once. A non-success result skips the first branch's
        // check and reaches the second. A success that finds the device offline fails the first
        // branch and then skips the second check, falling to else.
        when {
            launchData is LaunchData.Success && internetConnectivityChecker.check() ->
                onLaunchSuccess(launchData)

            launchData !is LaunchData.Success && internetConnectivityChecker.check() ->
                showError()

            else -> loadSplashDestination()
        }
    }

    private fun showError() {
        mutableState.update { SplashState.Error(errorText(ErrorMessages.GENERIC)) }
    }

    private suspend fun loadSplashDestination() {
        mutableState.update {
            val res = getGardaTixInstructionListUseCase.execute(false)

            SplashState.Navigate(
                when (res) {
                    is Either.Left -> SplashDestination.Error
                    is Either.Right -> if (res.value.isNotEmpty()) SplashDestination.Home else SplashDestination.Login
                }
            )
        }
    }

    private fun onLaunchSuccess(launchData: LaunchData.Success) {
        val destination = launchData.destination()
        mutableState.update { SplashState.Launched(destination) }
        preferenceStorage.isLoyaltyStatusShownToUser = launchData.loyaltyStatusShown()

        val action = launchData.action()

        // Only Update actions are stored in AppSession, and other actions are not acted on here.
        if (action is LaunchAction.Update) {
            AppSession.setUpdate(action)
        }
        AppSession.setExperiment(launchData.experiment())
        AppSession.setCampaign(launchData.campaign())
    }

    fun load(versionName: String, trackScreenView: Boolean) {
        viewModelScope.launch {
            // Resetting here replaces any earlier Error or Navigate state until the new response
            // is handled.
            mutableState.update { SplashState.Loading }
            val response = startupUseCase.execute(versionName)

            // Tracking runs after the startup call returns, whatever its result.
            if (trackScreenView) mobilytics.track(ScreenName.SPLASH_SCREEN)

            handleLaunchData(response)
        }
    }
}
