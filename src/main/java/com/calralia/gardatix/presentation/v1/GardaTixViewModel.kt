/*
 * Holds the state of the v1 installation screen. loadGardaTix fetches a GardaTix through the use
 * case and publishes Idle, then Success or Error, on installationState, recording the ICCID and
 * posting the direct-install flag on the way. Feature flags, eUICC support, the OS version and
 * stored ICCIDs are combined into the yes/no decisions the screen asks for. The on* handlers each
 * forward one analytics event, and saveIccid and isIccidStored share the nonPrivilegedEsims
 * preference list.
 */
package com.calralia.gardatix.presentation.v1

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calralia.util.ApnRoamingHelper
import app.base.StateViewModel
import com.calralia.common.io.model.CarrierPrivilege
import com.calralia.sdk.model.GardaTix
import com.calralia.gardatix.domain.GardaTixUseCase
import app.analytics4.toCoverage
import euicc.EuiccSupportChecker
import euicc.EuiccSupportStatus
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import state.InstallationUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.calralia.mobilytics.event.usersupport.LiveChatEvent
import analytics.Mobilytics
import preferences.PreferenceStorage
import com.calralia.mobilytics.event.ecommerce.LocationCoverage
import com.calralia.mobilytics.event.esim.EsimViewInstallationInstructionsEvent
import app.util.VersionChecker

internal class GardaTixViewModel(
    private val eventManager: EventTracker,
    private val preferenceStorage: PreferenceStorage,
    private val euiccSupportCheckManager: EuiccSupportChecker,
    private val gardaTixUseCase: GardaTixUseCase,
    private val mobilytics: Mobilytics,
    private val featureFlagUseCase: FeatureFlagChecker,
    private val androidVersionCodeChecker: VersionChecker
) : StateViewModel() {

    val simLiveData = MutableLiveData<Boolean>()
    /**
     * Only ever receives true, and only from loadGardaTix. This class never resets it to false.
     */
    val wellaNixLiveData = MutableLiveData<Boolean>()
    /**
     * Written with postValue, so postErrorMessage can be called from any thread.
     */
    val errorMessageLiveData = MutableLiveData<String>()
    /**
     * Read by shouldShowInstallPrompt but never filled by this class. An empty list counts as
     * having no non-roaming banner.
     */
    val carrierPrivileges: MutableList<CarrierPrivilege> = ArrayList()

    private val mutableInstallationState = MutableStateFlow<InstallationUiState>(InstallationUiState.Idle)

    /**
     * Collects the private flow in viewModelScope while there are subscribers. It starts from Idle
     * and mirrors each update.
     */
    val installationState: StateFlow<InstallationUiState> = mutableInstallationState
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), InstallationUiState.Idle)

    /**
     * Reset to an empty string at the start of each load and set only on success. During a load,
     * or after a failed one, getCurrentIccid returns an empty string.
     */
    private var currentIccid: String = ""

    fun getCurrentIccid(): String = currentIccid

    private fun trackFlowStart() {
        mobilytics.track(
            LiveChatEvent(
                LiveChatEvent.Action.START
            )
        )
    }

    /**
     * Builds the same instructions event as InstallationTrackerImpl.saveOrder. It throws if
     * toCoverage() returns null or names no LocationCoverage constant.
     */
    private fun trackGardaTix(
        simId: Int,
        gardaTix: GardaTix
    ) {
        mobilytics.track(
            EsimViewInstallationInstructionsEvent(
                EsimViewInstallationInstructionsEvent.Params(
                    esimId = simId,
                    iccid = gardaTix.iccid.orEmpty(),
                    country = gardaTix.operator.title
                        ?: gardaTix.operator.country.firstOrNull()?.title,
                    locationCoverage = LocationCoverage.valueOf(gardaTix.operator.toCoverage()!!.name)
                )
            )
        )
    }

    fun loadGardaTix(simId: Int) {
        viewModelScope.launch {
            // Idle is published first so observers drop the previous result while the new one
            // loads. Error keeps only the exception message, which may be null.
            mutableInstallationState.update { InstallationUiState.Idle }
            currentIccid = ""

            // The use case runs once, outside any update lambda, so the fetch and the tracking
            // are not repeated when the state changes meanwhile.
            val result: InstallationUiState = gardaTixUseCase.install(simId)
                    .fold(
                        { exception ->
                            InstallationUiState.Error(exception.message)
                        },
                        { gardaTix ->
                            trackGardaTix(
                                simId = simId,
                                gardaTix = gardaTix
                            )
                            // isInstalled is nullable, so only an explicit true posts the flag;
                            // false or null leave wellaNixLiveData untouched rather than
                            // posting false.
                            if (gardaTix.isInstalled == true) {
                                wellaNixLiveData.postValue(true)
                            }
                            currentIccid = gardaTix.iccid.orEmpty()
                            InstallationUiState.Success(gardaTix)
                        }
                    )
            // With two loads in flight, whichever finishes last sets both the state and
            // currentIccid.
            mutableInstallationState.update { result }
        }
    }

    /**
     * All four checks must pass and are evaluated in order with short-circuiting. The eUICC status
     * and the OS version are queried only when androidWellaNix is true and the WellaNixEnabled
     * flag is on. A null androidWellaNix counts as false.
     */
    fun isWellaNixAvailable(gardaTix: GardaTix): Boolean {
        return gardaTix.androidWellaNix == true &&
                featureFlagUseCase.isEnabled(FeatureFlag.WellaNixEnabled) &&
                euiccSupportCheckManager.checkStatus() == EuiccSupportStatus.AVAILABLE &&
                androidVersionCodeChecker.isAtLeast(android.os.Build.VERSION_CODES.P)
    }

    fun isApnFeatureEnabled() : Boolean {
        return featureFlagUseCase.isEnabled(FeatureFlag.EnableApn)
    }

    fun isIccidStored(iccid: String?) : Boolean {
        return preferenceStorage.nonPrivilegedEsims.contains(iccid)
    }

    fun isRoamingFeatureEnabled() : Boolean {
        return featureFlagUseCase.isEnabled(FeatureFlag.EnableRoaming)
    }

    /**
     * Start and retry send the same LiveChat START event, so the two look identical in tracking.
     */
    fun onInstallStart() {
        trackFlowStart()
    }

    fun onInstallRetry() {
        trackFlowStart()
    }

    /**
     * Each handler from here on sets one fixed user property through eventManager and changes no
     * view-model state.
     */
    fun onApnSelectedWithBanner() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.apn_selected_with_banner))
    }

    fun onWellaNixTapped() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.direct_install_tapped))
    }

    fun onMoreTapped() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.installation_more_tapped))
    }

    fun onSaveScreenshotTapped() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.installation_save_screenshot_tapped))
    }

    fun onScreenshotSaved() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.installation_screenshot_saved))
    }

    fun onSupportedCountriesViewed() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.installation_supported_countries_viewed))
    }

    fun onRoamingEnabledWithBanner() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.roaming_enabled_with_banner))
    }

    fun onScreenViewed() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.installation_screen_viewed))
    }

    fun onApnSettingsTapped() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.tap_apn_settings_with_banner))
    }

    fun onRoamingSettingsTapped() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.tap_roaming_settings_with_banner))
    }

    fun onUnableToOpenApn() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.unable_to_open_apn_with_banner))
    }

    fun onUnableToOpenRoaming() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.unable_to_open_roaming_with_banner))
    }

    /**
     * All five inputs are computed before the result is combined. Example: APN flag on, every
     * carrier privilege has roamingBanner true, otherInfo non-empty, no carrier privilege and an
     * ICCID not yet saved gives true; once saveIccid stores that ICCID, it gives false. With
     * carrier privilege, the stored list is ignored and only an unselected APN shows the prompt.
     */
    fun shouldShowInstallPrompt(hasCarrierPrivilege: Boolean, gardaTix: GardaTix, apnRoamingHelper: ApnRoamingHelper): Boolean {
        val isApnEnabled = isApnFeatureEnabled()
        val isApnConfigured = apnRoamingHelper.isCarrierPrivilegeApnSelected(gardaTix)
        val isIccidStored = isIccidStored(gardaTix.iccid)
        val hasNonRoamingBanner = carrierPrivileges.any { privilege ->
            !privilege.roamingBanner
        }
        val hasSequence = !gardaTix.operator.otherInfo.isNullOrEmpty()

        return (isApnEnabled
                && !hasNonRoamingBanner
                && hasSequence
                && ((hasCarrierPrivilege && !isApnConfigured)
                || (!hasCarrierPrivilege && !isIccidStored)))
    }

    fun postErrorMessage(reason: String) {
        errorMessageLiveData.postValue(reason)
    }

    /**
     * Rewrites the whole stored list each time. A null ICCID writes it back unchanged, and an
     * ICCID already present is appended again.
     */
    fun saveIccid(iccid: String?) {
        val iccids = preferenceStorage.nonPrivilegedEsims.toMutableList()
        if (iccid != null) {
            iccids.add(iccid)
        }
        preferenceStorage.nonPrivilegedEsims = iccids
    }
}
