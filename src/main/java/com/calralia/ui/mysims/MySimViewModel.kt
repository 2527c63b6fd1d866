/*
 * Backs a screen that lists the user's physical SIMs and eSIMs, along with per-SIM usage, detail
 * and package data. When logged in, loadSimType fetches the SIM list, account detail and freemium
 * availability in parallel. It sets the corporate and freemium flags and emits a state into
 * simTypeStateFlow. The view can cache a list for each SIM type, chosen by simTypeValue, and
 * loadSimUsage and removeSimById later patch those cached lists. The other loaders push their
 * results into their own shared flows, and KYC failures go to errorLiveData.
 */
package com.calralia.ui.mysims

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.identity.IdentityStatusSource
import arrow.core.getOrElse
import arrow.core.raise.either
import storage.AuthStorage
import com.calralia.model.SimItem
import com.calralia.model.SimTypeInput
import com.calralia.model.SimUsage
import com.calralia.sdk.sdk.CalraliaSDK
import event.ErrorEvent
import featureflag.FeatureFlag
import featureflag.FeatureFlagUseCase
import flavor.AppFlavor
import flavor.AppFlavorProvider
import freemium.FreemiumAvailableUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kyc.KycPackageIdResultUseCase
import preferences.PreferenceStorage
import sdkmodel.SimDetail
import simdata.RenewalStatus
import simdata.SimId
import sims.GetMySimsUseCase
import sims.GetSimDetailUseCase
import sims.GetSimUsageUseCase

/**
 * Implements FeatureFlagUseCase by delegating to the injected instance, so callers can query flags
 * on the ViewModel directly.
 */
class MySimViewModel(
    private val preferenceStorage: PreferenceStorage,
    private val authStorage: AuthStorage,
    private val getSimUsageUseCase: GetSimUsageUseCase,
    private val getMySimsUseCase: GetMySimsUseCase,
    private val getBriveDexUseCase: GetSimDetailUseCase,
    private val freemiumAvailableUseCase: FreemiumAvailableUseCase,
    private val sdk: CalraliaSDK,
    private val featureFlagUseCase: FeatureFlagUseCase,
    private val appFlavorProvider: AppFlavorProvider,
    private val kycDefaultResultUseCase: IdentityStatusSource,
    private val kycPackageIdResultUseCase: KycPackageIdResultUseCase,
) : ViewModel(),
    FeatureFlagUseCase by featureFlagUseCase {

    companion object {
        /**
         * The setter performs no check. Any value other than these two makes resetSims and
         * removeSimById do nothing.
         */
        private const val SIM_TYPE_ESIM = 1112
        private const val SIM_TYPE_PHYSICAL = 1111
    }

    var isCorporateFlag: Boolean = false
        private set
    var isFreemiumAvailableFlag: Boolean = false
        private set
    var selectedSimItem: SimItem? = null
        private set
    private var physicalItemsList: List<SimItemUi> = listOf()
    private var esimItemsList: List<SimItemUi> = listOf()
    /**
     * Selects which cached list resetSims and removeSimById act on. It is set only through
     * setSimType and starts as physical.
     */
    private var simTypeValue: Int = SIM_TYPE_PHYSICAL
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val _briveDexLiveData = MutableLiveData<SimDetail>()
    private val sideEffectLiveData = MutableLiveData<ErrorEvent>()
    val errorLiveData = MutableLiveData<ErrorEvent>()
    /**
     * These flows keep no replay, so a value emitted while no collector is subscribed is not
     * delivered later.
     */
    private val _simTypeState = MutableSharedFlow<Any>()
    val simTypeStateFlow = _simTypeState
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    private val _usageState = MutableSharedFlow<Any>()
    val usageStateFlow = _usageState
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    private val _briveDexState = MutableSharedFlow<Any>()
    val briveDexStateFlow = _briveDexState
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    private val _packageState = MutableSharedFlow<Any>()
    val packageStateFlow = _packageState
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    init {
        // Physical SIMs load first, as soon as the ViewModel is created.
        loadSimType(SimTypeInput.Physical)
    }

    fun refreshSimType(type: SimTypeInput) {
        viewModelScope.launch {
            _simTypeState.emit(SimUiState.LoadingSimState)
            // Emits an empty success state for the given type, so a logged-out user sees no SIMs
            // but still has a current freemium flag.
            isFreemiumAvailableFlag = freemiumAvailableUseCase()
            _simTypeState.emit(SimUiState.SuccessSimState(emptyList(), type))
        }
    }
    fun resetSims() {
        // Reloads the current type and clears its cached list. The clear runs right after the
        // reload coroutine is launched, before that coroutine produces a result.
        when (simTypeValue) {
            SIM_TYPE_PHYSICAL -> {
                loadSimType(SimTypeInput.Physical)
                physicalItemsList = listOf()
            }
            SIM_TYPE_ESIM -> {
                loadSimType(SimTypeInput.Esim)
                esimItemsList = listOf()
            }
        }
    }
    fun setPhysicalItems(items: List<SimItemUi>) {
        physicalItemsList = items
    }
    fun getPhysicalItems(): List<SimItemUi> = physicalItemsList

    fun setEsimItems(items: List<SimItemUi>) {
        esimItemsList = items
    }
    fun getEsimItems(): List<SimItemUi> = esimItemsList

    fun setSimType(type: Int) {
        simTypeValue = type
    }
    fun getSimType(): Int = simTypeValue

    fun setSelectedSim(item: SimItem?) {
        selectedSimItem = item
    }
    override fun isFeatureEnabled(featureFlag: FeatureFlag): Boolean {
        return featureFlagUseCase.isFeatureEnabled(featureFlag)
    }
    fun canRemoveWorkers(): Boolean {
        return featureFlagUseCase.isFeatureEnabled(FeatureFlag.RemoveWorkers)
    }
    fun isQuaroBexEnabled(): Boolean {
        // Returns true only for the Develop or Staging flavors and only when the flag is on. Every
        // other flavor gets false whatever the flag says.
        val buildType = listOf(AppFlavor.Develop, AppFlavor.Staging)
        return if (buildType.contains(appFlavorProvider.get())) {
            featureFlagUseCase.isFeatureEnabled(FeatureFlag.QuaroBex)
        } else {
            false
        }
    }
    fun removeSimById(id: Int) {
        when (simTypeValue) {
            // Removes the SIM only from the list of the current type. A SIM with that id in the
            // other list stays.
            SIM_TYPE_PHYSICAL -> physicalItemsList = physicalItemsList.filter { it.simItem.id != id }
            SIM_TYPE_ESIM -> esimItemsList = esimItemsList.filter { it.simItem.id != id }
        }
    }
    fun loadBriveDex(simId: Int) {
        viewModelScope.launch {
            // A null detail emits nothing, so collectors keep whatever they last received.
            getBriveDexUseCase(SimId(simId))?.let {
                _briveDexState.emit(it)
            }
        }
    }
    fun loadSimType(type: SimTypeInput) {
        if (authStorage.isLoggedIn()) {
            viewModelScope.launch {
                _simTypeState.emit(SimUiState.LoadingSimState)

                val mySimsResult = either<Any, List<SimItem>> {
                    // Removing the Job key keeps each async below a child of this coroutineScope,
                    // not of viewModelScope's job. awaitAll then waits for all three and cancels
                    // the others if one fails.
                    val context = viewModelScope.coroutineContext.minusKey(Job)
                    // Account data, freemium availability and the SIM list are requested in parallel
                    coroutineScope {
                        // awaitAll returns results in the order of the async calls, and the casts
                        // below depend on that order: package detail, freemium Boolean, SIM list.
                        val (briveDex, freemium, sims) = awaitAll(
                            async(context) { either { sdk.getBriveDexPackage().bind() }.bind() },
                            async(context) { freemiumAvailableUseCase() },
                            async(context) { getMySimsUseCase(type, true).bind() },
                        )
                        // The flags are set only when all three requests succeed. On failure they
                        // keep their previous values.
                        isFreemiumAvailableFlag = freemium as Boolean
                        isCorporateFlag = (briveDex as SimDetail).account.isCorporate
                        sims as List<SimItem>
                    }
                }
                // Each SimItem gets a UI wrapper with its renewal and corporate-screen flags. If
                // the either block ends in a Left, getOrElse turns the result into EmptySimState.
                val state = mySimsResult
                    .map { response ->
                        SimUiState.SuccessSimState(
                            response.map {
                                SimItemUi(
                                    it,
                                    type,
                                    renewalEnabled = isRenewalEnabled(it),
                                    isCorporateScreen = isQuaroBexEnabled()
                                )
                            },
                            type,
                        )
                    }
                    .getOrElse { SimUiState.EmptySimState }
                _simTypeState.emit(state)
            }
        } else {
            // A logged-out user gets the empty state from refreshSimType and has isCorporateFlag
            // cleared.
            refreshSimType(type)
            isCorporateFlag = false
        }
    }
    fun isReferralBannerShown(): Boolean {
        return isFeatureEnabled(FeatureFlag.MyEsimReferralBannerShow)
    }
    fun isReferralEmptyStateShown(): Boolean {
        return isFeatureEnabled(FeatureFlag.MyEsimReferralEmptyStateShow)
    }
    fun isRenewalEnabled(simItem: SimItem): Boolean {
        // A SIM whose renewal is null counts as disabled even when the Renewal flag is on.
        return isFeatureEnabled(FeatureFlag.Renewal) && simItem.renewal?.status == RenewalStatus.ENABLED
    }
    fun loadKycResult() {
        viewModelScope.launch {
            // The true argument is passed straight to fetchIdentityStatus. Errors go to
            // errorLiveData via postValue, and successes share packageStateFlow with
            // loadPackageById.
            kycDefaultResultUseCase.fetchIdentityStatus(true).fold(
                ifLeft = { error ->
                    errorLiveData.postValue(ErrorEvent(error.message))
                },
                ifRight = { result ->
                    _packageState.emit(result)
                }
            )
        }
    }
    fun loadPackageById(packageId: String) {
        viewModelScope.launch {
            kycPackageIdResultUseCase(packageId).fold(
                ifLeft = {
                    errorLiveData.postValue(ErrorEvent(it.message))
                },
                ifRight = {
                    _packageState.emit(it)
                }
            )
        }
    }
    fun loadSimUsage(simId: Int) {
        viewModelScope.launch {
            // A Left becomes null and is dropped silently. Neither the flow nor the cached lists
            // change, and no error is reported.
            getSimUsageUseCase(simId)
                .fold(
                    ifLeft = { null },
                    ifRight = { it },
                )
                ?.let { response ->
                    _usageState.emit(SimUsageResponse(simId, response))
                    // Patches the cached lists so a later read through getPhysicalItems or
                    // getEsimItems carries the new usage.
                    applySimUsage(simId, response)
                }
        }
    }
    private fun applySimUsage(id: Int?, simUsage: SimUsage?) {
        // Both lists are scanned because the id is not tied to a type. Matching items are replaced
        // with a copy, so each list is a new instance afterwards. A null id leaves every item
        // unchanged.
        esimItemsList = esimItemsList.map { existing ->
            if (id != null && existing.simItem.id == id) {
                existing.copy(simUsage = simUsage)
            } else {
                existing
            }
        }

        physicalItemsList = physicalItemsList.map { existing ->
            if (id != null && existing.simItem.id == id) {
                existing.copy(simUsage = simUsage)
            } else {
                existing
            }
        }
    }

    /**
     * Pairs usage with its SIM id so a collector can match it to a row, including when the usage
     * is null.
     */
    data class SimUsageResponse(val simId: Int, val simUsage: SimUsage?)
}
