/*
 * Drives an eSIM installation screen. installSim asks the use case to install by ICCID and
 * publishes the result as a UiState flow, with success and error signals on LiveData. Other
 * methods answer the screen's gating questions: whether direct install is available and whether to
 * show the APN or roaming banner. The button style is read once from remote config at
 * construction. The banner check reads simList, which callers fill, and the non-privileged ICCID
 * list in preference storage, which addNonPrivilegedEsim appends to. The remaining methods send
 * fixed analytics events.
 */
package com.calralia.ui.mysims.installation

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import state.UiState
import com.calralia.gardatix.domain.GardaTixUseCase
import com.calralia.util.ApnRoamingHelper
import base.BaseViewModel
import analytics.Mobilytics
import featureflag.FeatureFlag
import featureflag.FeatureFlagUseCase
import preferences.PreferenceStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigKey
import remoteconfig.RemoteConfigUseCase
import device.AndroidVersionCodeChecker
import esim.EsimItem
import tracking.ScreenEvent
import euicc.EuiccSupportCheckManager
import euicc.EuiccSupportState
import style.ButtonStyle
import model.SimInstallation
import event.Event
import event.EventManager
import event.EventName

class InstallationViewModel(
    private val eventManager: EventManager,
    private val preferenceStorage: PreferenceStorage,
    private val euiccSupportCheckManager: EuiccSupportCheckManager,
    private val gardaTixUseCase: GardaTixUseCase,
    private val mobilytics: Mobilytics,
    private val featureFlagUseCase: FeatureFlagUseCase,
    private val remoteConfigUseCase: RemoteConfigUseCase,
    private val androidVersionCodeChecker: AndroidVersionCodeChecker
) : BaseViewModel() {

    val toastLiveData = MutableLiveData<String>()
    /**
     * Posted only when an install response reports isSuccess true; false is never posted here.
     */
    val successLiveData = MutableLiveData<Boolean>()
    /**
     * Set only through postErrorMessage; install failures go to uiState instead.
     */
    val errorLiveData = MutableLiveData<String>()

    /**
     * Starts as SIDE_BUTTON and keeps that value when the remote config string matches none of the
     * three styles.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var buttonStyle = ButtonStyle.SIDE_BUTTON
        private set

    /**
     * Filled by callers. shouldShowBanner needs every item installed, and an empty list passes
     * that check because all is true on an empty list.
     */
    val simList = mutableListOf<EsimItem>()

    private val mutableUiState = MutableStateFlow<UiState>(UiState.Idle)
    /**
     * WhileSubscribed keeps the sharing coroutine alive only while the UI collects. Because the
     * source is a StateFlow, a new collector still gets the latest value.
     */
    val uiState: StateFlow<UiState> = mutableUiState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = UiState.Idle,
    )

    /**
     * Holds details.id from the last successful (Right) install response. It is cleared when each
     * install starts, so it stays empty after a failure.
     */
    var lastInstallationId = ""
        private set

    init {
        loadButtonStyle()
    }

    private fun trackInstallStart() {
        mobilytics.track(ScreenEvent(ScreenEvent.ScreenEventType.START))
    }

    private fun loadButtonStyle() {
        val buttonStyleValue =
            remoteConfigUseCase.getValue(RemoteConfigKey.AccessDataModuleStyle)

        // Matches the raw config string against each style's value. For example, a string equal to
        // HIDE_BUTTON.value selects HIDE_BUTTON, and an unrecognised string leaves the default.
        buttonStyle = when (buttonStyleValue) {
            ButtonStyle.BOTTOM_BUTTON.value -> ButtonStyle.BOTTOM_BUTTON
            ButtonStyle.SIDE_BUTTON.value -> ButtonStyle.SIDE_BUTTON
            ButtonStyle.HIDE_BUTTON.value -> ButtonStyle.HIDE_BUTTON
            else -> buttonStyle
        }
    }

    fun installSim(iccid: Int) {
        viewModelScope.launch {
            // The reset to Idle happens before the suspending call, so observers see the previous
            // result cleared while the install runs.
            mutableUiState.value = UiState.Idle
            lastInstallationId = ""

            // A Left becomes Failure with the error message. A Right always becomes Success, even
            // when isSuccess is false or null; only a true value also fires successLiveData.
            mutableUiState.value =
                gardaTixUseCase
                    .install(iccid)
                    .fold(
                        ifLeft = { error ->
                            UiState.Failure(message = error.message)
                        },
                        ifRight = { gardaTix ->
                            if (gardaTix.isSuccess == true) {
                                successLiveData.postValue(true)
                            }

                            lastInstallationId = gardaTix.details.id
                            UiState.Success(gardaTix)
                        },
                    )
        }
    }

    /**
     * Direct install needs all four checks: the installation marked direct, the feature flag on,
     * eUICC support enabled, and Android P or later. A null isWellaNix counts as false.
     */
    fun isWellaNixAvailable(gardaTix: SimInstallation) =
        gardaTix.isWellaNix == true
            && featureFlagUseCase.isEnabled(FeatureFlag.WellaNixEnabled)
            && euiccSupportCheckManager.supportState() == EuiccSupportState.STATE_ENABLED
            && androidVersionCodeChecker.isAtLeast(Build.VERSION_CODES.P)

    fun isApnEnabled() = featureFlagUseCase.isEnabled(FeatureFlag.EnableApn)

    fun hasNonPrivilegedEsim(iccid: String?): Boolean {
        return preferenceStorage.nonPrivilegedEsims.contains(iccid)
    }

    fun isRoamingEnabled(): Boolean {
        return featureFlagUseCase.isEnabled(FeatureFlag.EnableRoaming)
    }

    /**
     * Same START screen event as onRetryStarted, so this event alone does not tell a retry from a
     * first attempt.
     */
    fun onInstallStarted() {
        trackInstallStart()
    }

    fun onRetryStarted() {
        trackInstallStart()
    }

    /**
     * Each track method sends one fixed event name through eventManager. This is separate from the
     * mobilytics screen event.
     */
    fun trackApnSelectedWithBanner() {
        eventManager.sendEvent(Event(EventName.apn_selected_with_banner))
    }

    fun trackWellaNixTapped() {
        eventManager.sendEvent(Event(EventName.direct_install_tapped))
    }

    fun trackInstallationMoreTapped() {
        eventManager.sendEvent(Event(EventName.installation_more_tapped))
    }

    fun trackSaveScreenshotTapped() {
        eventManager.sendEvent(Event(EventName.installation_save_screenshot_tapped))
    }

    fun trackScreenshotSaved() {
        eventManager.sendEvent(Event(EventName.installation_screenshot_saved))
    }

    fun trackSupportedCountriesViewed() {
        eventManager.sendEvent(Event(EventName.installation_supported_countries_viewed))
    }

    fun trackRoamingEnabledWithBanner() {
        eventManager.sendEvent(Event(EventName.roaming_enabled_with_banner))
    }

    fun trackInstallationScreenViewed() {
        eventManager.sendEvent(Event(EventName.installation_screen_viewed))
    }

    fun trackApnSettingsTapped() {
        eventManager.sendEvent(Event(EventName.tap_apn_settings_with_banner))
    }

    fun trackRoamingSettingsTapped() {
        eventManager.sendEvent(Event(EventName.tap_roaming_settings_with_banner))
    }

    fun trackUnableToOpenApn() {
        eventManager.sendEvent(Event(EventName.unable_to_open_apn_with_banner))
    }

    fun trackUnableToOpenRoaming() {
        eventManager.sendEvent(Event(EventName.unable_to_open_roaming_with_banner))
    }

    fun shouldShowBanner(
        hasCarrierPrivilege: Boolean,
        gardaTix: SimInstallation,
        apnRoamingHelper: ApnRoamingHelper
    ): Boolean {
        // Worked case: APN flag on, every SIM installed, APN "x". With carrier privilege, the
        // banner shows only while the carrier APN is not yet selected. Without privilege, it shows
        // unless this ICCID is already stored as non-privileged. A null or empty APN never shows
        // it.
        val isEnableApnFeatureFlag = isApnEnabled()
        val isCarrierPrivilegeApnSelected =
            apnRoamingHelper.isCarrierPrivilegeApnSelected(gardaTix)
        val iccidHasNonPrivilegedEsim = hasNonPrivilegedEsim(gardaTix.iccid)
        val isAllSimInstalled = simList.all { it.isInstalled }
        val apnNameNotEmpty = !gardaTix.details.apn.isNullOrEmpty()

        return (isEnableApnFeatureFlag
            && isAllSimInstalled
            && apnNameNotEmpty
            && ((hasCarrierPrivilege && !isCarrierPrivilegeApnSelected)
            || (!hasCarrierPrivilege && !iccidHasNonPrivilegedEsim)))
    }

    fun postErrorMessage(reason: String) {
        errorLiveData.postValue(reason)
    }

    /**
     * Copies the stored list, appends the ICCID unless it is null, and writes the whole list back.
     * Duplicates are not filtered, so adding the same ICCID twice stores it twice.
     */
    fun addNonPrivilegedEsim(iccid: String?) {
        val nonPrivilegedList = preferenceStorage.nonPrivilegedEsims
            .toMutableList()
            .also { if (iccid != null) it.add(iccid) }
        preferenceStorage.nonPrivilegedEsims = nonPrivilegedList
    }
}
