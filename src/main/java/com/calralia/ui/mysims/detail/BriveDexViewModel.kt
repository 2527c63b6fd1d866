/*
 * Backs a SIM detail screen. It keeps the selected SIM's id and type, loads the SIM item with its
 * usage, renewal state, packages and top-up packages, and merges the four state flows into one
 * `uiState`. User actions call use cases and report back through one-shot LiveData events and
 * shared flows: renewal settings, archive, restore, delete, rename, package activation, birthday
 * update and install requests. `setRenewalData` must run first, since most public methods call
 * `requireNotNull(simId)` and throw `IllegalArgumentException` while it is unset. On success,
 * archive, restore, rename, delete and package activation each mark the SIM list caches outdated
 * and enqueue the instructions worker.
 */
package com.calralia.ui.mysims.detail

import activation.ActivatePackageEntity
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either
import arrow.fx.coroutines.parZip
import cachekeys.CacheKey
import cachekeys.CacheScope
import cachestores.DefaultCacheStore
import cachewriters.CacheWriter
import com.calralia.model.Operator
import com.calralia.model.Package
import com.calralia.model.SimItem
import com.calralia.model.SimTypeInput
import com.calralia.model.SimUsage
import com.calralia.mysim.data.entities.RenameSimEntity
import com.calralia.shared.model.SimResult
import com.calralia.gardatix.domain.GardaTixUseCase
import com.calralia.gardatix.domain.GardaTixUseCase.InstallationError
import com.calralia.ui.mysims.detail.state.PackagesState
import com.calralia.ui.mysims.detail.state.PackagesStateFactory
import com.calralia.ui.mysims.detail.state.SimDetailsUiState
import com.calralia.ui.mysims.detail.state.SimItemAndUsage
import com.calralia.ui.mysims.detail.state.TopUpPackagesState
import com.calralia.ui.profile.WipeOfflineModeDbUseCase
import dataerrors.DataError
import featureflags.FeatureFlag
import featureflags.FeatureFlagUseCase
import instructions.DownloadInstructionsWorkerEnqueuer
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import liveevents.ConsumableEvent
import analytics.Mobilytics
import mysim.ActivatePackageUseCase
import mysim.GetMySimByIdUseCase
import mysim.GetPackageInfoUseCase
import mysim.GetSimUsageUseCase
import mysim.MySimUseCase
import mysim.TopUpPackagesUseCase
import packagedetail.GetPackageDetailUseCase
import packagetracking.quantityLabel
import packagetracking.withinPackageName
import renewal.RenewalSettingsUseCase
import renewal.RenewalSettingsUseCase.RenewalError
import renewal.RenewalUiStateFactory
import renewalstate.RenewalUiState
import simactions.MySimActionEvent
import simactions.MySimActionEvent.MySimActionType
import simcache.SimsCacheKey
import simmodel.RenewalStatus
import simmodel.SimId
import strings.Strings
import strings.autoRenewalDisabled
import strings.autoRenewalEnabled
import strings.autoRenewalScheduled
import strings.simArchived
import strings.simRenamed
import strings.simRestored
import strings.somethingWentWrong
import tracking.Event
import tracking.EventManager
import tracking.EventName
import viewesim.ViewMyESimEvent
import zendesk.ZendeskHelper

class BriveDexViewModel(
    private val getMySimByIdUseCase: GetMySimByIdUseCase,
    private val gardaTixUseCase: GardaTixUseCase,
    private val zendeskHelper: ZendeskHelper,
    private val getPackageDetailUseCase: GetPackageDetailUseCase,
    private val getPackageInfoUseCase: GetPackageInfoUseCase,
    private val getSimUsageUseCase: GetSimUsageUseCase,
    private val analyticsManager: AnalyticsManager,
    private val mobilytics: Mobilytics,
    private val featureFlagUseCase: FeatureFlagUseCase,
    private val renewalSettingsUseCase: RenewalSettingsUseCase,
    private val renewalUiStateFactory: RenewalUiStateFactory,
    private val mySimUseCase: MySimUseCase,
    private val eventManager: EventManager,
    private val packagesStateFactory: PackagesStateFactory,
    private val downloadInstructionsWorkerEnqueuer: DownloadInstructionsWorkerEnqueuer,
    private val activatePackageUseCase: ActivatePackageUseCase,
    private val topUpPackagesUseCase: TopUpPackagesUseCase,
    private val wipeOfflineModeDbUseCase: WipeOfflineModeDbUseCase
) : ViewModel() {

    /**
     * Null until `setRenewalData`. Every method that reads it through `requireNotNull` throws
     * before that call.
     */
    private var simId: Int? = null
    /**
     * Set together with `simId`. `fetchMySims` reads it when it reloads the SIM after renewal is
     * enabled.
     */
    private var simTypeInput: SimTypeInput? = null
    /**
     * A snapshot supplied through `setSimResult`. Successful actions patch flags on it with
     * `copy`, and `simResult()` returns it. If it was never set, the safe-call copies leave it
     * null.
     */
    private var simResult: SimResult? = null
    /**
     * Only stored by `setSimName` and returned by `simName()`. No loading here changes it.
     */
    private var simName: String? = null
    /**
     * The last list passed to `fetchPackages`, possibly null. It is returned unchanged by
     * `packagesTerminationDateViewPager`.
     */
    private var packages: List<Package>? = null

    /**
     * Posted when an action starts, and again when activation fails for lack of network.
     * `postValue` lets the coroutines set it from any thread.
     */
    private val _toast = MutableLiveData<ConsumableEvent<Unit>>()
    val toast: MutableLiveData<ConsumableEvent<Unit>> get() = _toast

    /**
     * Posted when most actions or reloads finish, whether they succeed or fail.
     */
    private val _loading = MutableLiveData<ConsumableEvent<Unit>>()
    val loading: MutableLiveData<ConsumableEvent<Unit>> get() = _loading

    /**
     * Carries success texts, either fixed strings or the message returned by package activation.
     */
    private val _message = MutableLiveData<ConsumableEvent<String?>>()
    val message: MutableLiveData<ConsumableEvent<String?>> get() = _message

    /**
     * Carries failure texts: the message taken from the use case error, or the generic fallback
     * string.
     */
    private val _error = MutableLiveData<ConsumableEvent<String?>>()
    val error: MutableLiveData<ConsumableEvent<String?>> get() = _error

    /**
     * Has no replay or buffer, so a state emitted while nothing collects `navigationEvents` is
     * lost.
     */
    private val _navigationEvents = MutableSharedFlow<GardaTixState>()

    val navigationEvents: SharedFlow<GardaTixState> = _navigationEvents.shareIn(
        viewModelScope,
        SharingStarted.WhileSubscribed()
    )

    /**
     * Receives a `RenewalPackageEvent` only when `fetchRenewal` gets the package detail. A lookup
     * failure emits nothing.
     */
    private val _packagesEvents = MutableSharedFlow<RenewalPackageEvent>()
    val packagesEvents: SharedFlow<RenewalPackageEvent> = _packagesEvents.shareIn(
        viewModelScope,
        SharingStarted.WhileSubscribed()
    )

    /**
     * Emits the disabled-renewal text when the server reports renewal as DISABLED or EXPIRED.
     */
    private val _renewalOptionFlow = MutableSharedFlow<String>()
    val renewalOptionEvents: SharedFlow<String> = _renewalOptionFlow.asSharedFlow()

    /**
     * Signals the opt-in outcomes (`OptInAllowed` and `OptInDenied`) of a failed renewal update.
     */
    private val _renewalEvents = MutableSharedFlow<Unit>()
    val renewalEvents: SharedFlow<Unit> = _renewalEvents.asSharedFlow()

    /**
     * Emitted only after a successful delete. With no replay, a collector that subscribes later
     * does not see it.
     */
    private val _simDeleted = MutableSharedFlow<Unit>()
    val simDeleted: SharedFlow<Unit> = _simDeleted.asSharedFlow()

    private val _simState = MutableStateFlow<SimItemAndUsage>(SimItemAndUsage.Loading)
    private val _topUpState = MutableStateFlow<TopUpPackagesState>(TopUpPackagesState.Loading)
    private val _packageState = MutableStateFlow<PackagesState>(PackagesState.Loading)
    private val _renewalState = MutableStateFlow<RenewalUiState>(RenewalUiState.Initial)

    /**
     * Each of the four sources is a `StateFlow` with an initial value, so `combine` emits at once
     * when subscribed. For example, before any load it yields Loading, Initial, Loading, Loading.
     * `SimDetailsUiState()` is only the value shown before the first subscription. The backing
     * flows keep their values, so a resubscriber gets the current combination.
     */
    val uiState: StateFlow<SimDetailsUiState> = combine(_simState, _renewalState, _packageState, _topUpState) { simStateVal, renewalVal, packageState, topUpState -> SimDetailsUiState(simStateVal, renewalVal, packageState, topUpState)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        SimDetailsUiState()
    )

    // Moves the cache timestamps of the SIM lists back to the distant past so they count as outdated.
    private suspend fun invalidateSimCaches() {
        // Each `either` block catches a `DataError` raised by `updateTimestamp` and returns it as
        // a value that is discarded. A failure on one key therefore does not stop the next two
        // updates.
        either<DataError, Instant> {
            CacheWriter(this, DefaultCacheStore).updateTimestamp(
                CacheScope(),
                CacheKey(SimTypeInput.Current.toString(), List::class.qualifiedName.toString()),
                Instant.DISTANT_PAST
            )
        }
        either<DataError, Instant> {
            CacheWriter(this, DefaultCacheStore).updateTimestamp(
                CacheScope(),
                CacheKey(SimTypeInput.Archived.toString(), List::class.qualifiedName.toString()),
                Instant.DISTANT_PAST
            )
        }
        // The third key is built from `SimsCacheKey` rather than a `SimTypeInput`. All three share
        // `List`'s qualified name as the second part.
        either<DataError, Instant> {
            CacheWriter(this, DefaultCacheStore).updateTimestamp(
                CacheScope(),
                CacheKey(SimsCacheKey.toString(), List::class.qualifiedName.toString()),
                Instant.DISTANT_PAST
            )
        }
    }

    /**
     * Maps the top-up lookup onto three states. A non-empty Right becomes Loaded with an immutable
     * copy, so a two-package list gives Loaded with 2 entries. An empty Right becomes Empty, and
     * any Left becomes Error.
     */
    private fun handleTopUpPackages(topUpPackagesData: Either<DataError, List<Package>>) {
        when (topUpPackagesData) {
            is Either.Right -> {
                val topUpPackages = topUpPackagesData.value
                if (topUpPackages.isEmpty()) {
                    _topUpState.update { TopUpPackagesState.Empty }
                } else {
                    _topUpState.update { TopUpPackagesState.Loaded(topUpPackages.toImmutableList()) }
                }
            }

            is Either.Left -> {
                _topUpState.update { TopUpPackagesState.Error }
            }
        }
    }

    /**
     * Stores the list first so the getter and the state agree. A null list gives Empty. A non-null
     * list, even an empty one, is handed to the factory, which decides its own state.
     */
    private fun fetchPackages(packages: List<Package>?) {
        this.packages = packages
        if (packages != null) {
            _packageState.update { packagesStateFactory.create(packages) }
        } else {
            _packageState.update { PackagesState.Empty }
        }
    }

    /**
     * Called only after renewal is enabled. It reloads the SIM, passing `true` where
     * `setRenewalData` passes `false`. It refreshes only `_renewalState` and leaves `_simState`
     * untouched. Both branches post loading, so the spinner that `updateRenewalSetting` started is
     * closed here.
     */
    private suspend fun fetchMySims() {
        val id = requireNotNull(simId)
        val input = requireNotNull(simTypeInput)
        when (val result = getMySimByIdUseCase(input, id, true)) {
            is Either.Right -> {
                val sim = result.value
                _loading.postValue(ConsumableEvent(Unit))
                _renewalState.update { renewalUiStateFactory.create(sim.renewal) }
            }

            is Either.Left -> {
                _loading.postValue(ConsumableEvent(Unit))
                _error.postValue(ConsumableEvent(Strings.somethingWentWrong))
                _renewalState.update { RenewalUiState.Disabled }
            }
        }
    }

    /**
     * The top-up lookup and the `GardaTix` call run concurrently, and the state is updated only
     * after both finish. The `GardaTix` result is dropped, so only the top-up result reaches
     * `_topUpState`.
     */
    private fun fetchTopUpPackages(simItem: SimItem) {
        viewModelScope.launch {
            parZip(
                viewModelScope.coroutineContext,
                { topUpPackagesUseCase(simItem.id) },
                { sendSimDetailsToWorker(simID = simItem.id) }
            ) { topUpPackages, _ -> handleTopUpPackages(topUpPackages) }
        }
    }

    /**
     * Calls the `GardaTix` use case for its side effects only. The returned value is ignored.
     */
    private suspend fun sendSimDetailsToWorker(simID: Int) {
        gardaTixUseCase(simID)
    }

    /**
     * With no package, the `withinPackage`, `quantity` and `operator` properties are all sent as
     * null.
     */
    private fun sendActionEvent(
        type: MySimActionType,
        packageData: Package?
    ) {
        val simActionEvent = MySimActionEvent(
            MySimActionEvent.Properties(
                type = type,
                withinPackage = packageData?.withinPackageName(),
                quantity = packageData?.quantityLabel(),
                operator = packageData?.operatorName
            )
        )
        mobilytics.track(simActionEvent)
    }

    private fun sendViewMyESimEvent(isRenewalEnable: Boolean) {
        val event = ViewMyESimEvent(ViewMyESimEvent.Properties(isRenewalEnable))
        mobilytics.track(event)
    }

    /**
     * Maps the requested flag to "enabled" or "disabled" and tags it with a fixed location.
     */
    private fun sendRenewalEvent(isRenewalEnabled: Boolean) {
        val renewalStatus = if (isRenewalEnabled) "enabled" else "disabled"
        val simRenewalEvent = Event(
            EventName.renewal_status,
            mapOf("status" to renewalStatus, "location" to "eSim Details")
        )
        eventManager.sendEvent(simRenewalEvent)
    }

    /**
     * The phone number is null when the operator has no phones. Usage fields are passed through
     * unchanged.
     */
    private fun sendSimUsageEvent(simItem: SimItem, simUsage: SimUsage) {
        analyticsManager.track(
            AnalyticsEvent.SimUsageUpdated(
                simItem.iccid,
                simItem.operator.phones?.number,
                simUsage.total,
                simUsage.remaining,
                simUsage.isUnlimited,
                simUsage.status,
                simUsage.expiredAt,
                simUsage.lastUpdatedAt
            )
        )
    }

    /**
     * Sends the `esim_deleted` event. It is called only after a successful delete in
     * `disableSimRenewal`.
     */
    private fun sendSimRenewalEvent() {
        val event = Event(
            name = EventName.esim_deleted
        )
        eventManager.sendEvent(event)
    }

    /**
     * Has an effect only once the SIM is loaded; otherwise nothing changes. The usage and
     * `isRefreshing` are carried over, so only the archived flag differs.
     */
    private fun setSimItemArchived(archivedMySim: Boolean) {
        val simItemLoadingState = _simState.value
        if (simItemLoadingState is SimItemAndUsage.Success) {
            val simItem = simItemLoadingState.simItem
            val newSimItem = simItem.copy(archived = archivedMySim)
            _simState.update {
                SimItemAndUsage.Success(
                    newSimItem,
                    simItemLoadingState.simUsage,
                    simItemLoadingState.isRefreshing
                )
            }
        }
    }

    /**
     * The message is chosen by the status the server returns, not by the requested `status`. The
     * analytics events use the requested value. For example, enabling with 3600000 ms and getting
     * ENABLED shows `autoRenewalScheduled`; with null it shows `autoRenewalEnabled`. Only the
     * Current SIM list cache is marked outdated here.
     */
    fun updateRenewalSetting(status: Boolean, milliSeconds: Int? = null) {
        val id = requireNotNull(simId)
        viewModelScope.launch {
            _toast.postValue(ConsumableEvent(Unit))
            when (val result = renewalSettingsUseCase(id, status, milliSeconds)) {
                is Either.Right -> {
                    val renewalSettings = result.value
                    either<DataError, Instant> {
                        CacheWriter(this, DefaultCacheStore).updateTimestamp(
                            CacheScope(),
                            CacheKey(SimTypeInput.Current.toString(), List::class.qualifiedName.toString()),
                            Instant.DISTANT_PAST
                        )
                    }
                    simResult = simResult?.copy(renewalEnabled = true)
                    sendRenewalEvent(status)
                    sendViewMyESimEvent(status)
                    when (renewalSettings.status) {
                        RenewalStatus.ENABLED -> {
                            val message = milliSeconds?.let { Strings.autoRenewalScheduled }
                                ?: Strings.autoRenewalEnabled
                            _message.postValue(ConsumableEvent(message))
                            // Loading is posted inside `fetchMySims` on this path, not here.
                            fetchMySims()
                        }

                        RenewalStatus.DISABLED -> {
                            _loading.postValue(ConsumableEvent(Unit))
                            _renewalOptionFlow.emit(Strings.autoRenewalDisabled)
                            _renewalState.update { RenewalUiState.Disabled }
                        }

                        RenewalStatus.EXPIRED -> {
                            _loading.postValue(ConsumableEvent(Unit))
                            _renewalOptionFlow.emit(Strings.autoRenewalDisabled)
                            _renewalState.update { RenewalUiState.Expired }
                        }
                    }
                }

                is Either.Left -> {
                    val error = result.value
                    _loading.postValue(ConsumableEvent(Unit))
                    when (error) {
                        // An opt-in outcome shows no error text. It only signals `renewalEvents`
                        // after the loading event.
                        RenewalError.OptInAllowed, RenewalError.OptInDenied -> {
                            _renewalEvents.emit(Unit)
                        }

                        is RenewalError.MessageError -> {
                            _error.postValue(ConsumableEvent(error.message))
                        }

                        RenewalError.Unknown, RenewalError.NetworkError -> {
                            _error.postValue(ConsumableEvent(Strings.somethingWentWrong))
                        }
                    }
                }
            }
        }
    }

    fun setSimItemName(label: String) {
        val simItemLoadingState = _simState.value
        if (simItemLoadingState is SimItemAndUsage.Success) {
            val simItem = simItemLoadingState.simItem
            val newSimItem = simItem.copy(name = label)
            _simState.update {
                SimItemAndUsage.Success(
                    newSimItem,
                    simItemLoadingState.simUsage,
                    simItemLoadingState.isRefreshing
                )
            }
        }
    }

    /**
     * Sends an activation request with both ids as strings. On success it marks caches outdated,
     * shows the server message, flags the snapshot, enqueues the worker and reloads packages. No
     * loading event is posted on that path.
     */
    fun fetchActivePackages(packageId: Int) {
        val id = requireNotNull(simId)
        val activatePackageEntity =
            ActivatePackageEntity(simId = id.toString(), packageId = packageId.toString())
        viewModelScope.launch {
            when (val result = activatePackageUseCase(activatePackageEntity)) {
                is Either.Right -> {
                    val activationResult = result.value
                    invalidateSimCaches()
                    _message.postValue(ConsumableEvent(activationResult.message))
                    simResult = simResult?.copy(packageActivated = true)
                    downloadInstructionsWorkerEnqueuer.enqueue()
                    fetchPackageInfo()
                }

                is Either.Left -> {
                    val error = result.value
                    _loading.postValue(ConsumableEvent(Unit))
                    _error.postValue(ConsumableEvent(error.message))
                    // Only a missing network triggers the extra toast and a package reload. Other
                    // errors just show their message.
                    if (error is ActivatePackageUseCase.Error.NoNetworkError) {
                        _toast.postValue(ConsumableEvent(Unit))
                        fetchPackageInfo()
                    }
                }
            }
        }
    }

    /**
     * Archives the SIM. The ARCHIVE analytics event is sent before the request, so it is tracked
     * even when archiving fails.
     */
    fun fetchDetailsRoute(packageData: Package?) {
        val id = requireNotNull(simId)
        sendActionEvent(
            type = MySimActionType.ARCHIVE,
            packageData = packageData
        )
        viewModelScope.launch {
            _toast.postValue(ConsumableEvent(Unit))
            when (val result = mySimUseCase.archive(SimId(id))) {
                is Either.Right -> {
                    invalidateSimCaches()
                    simResult = simResult?.copy(archived = true, restored = false)
                    // Updates the visible SIM state as well as the `simResult` snapshot, so the
                    // screen shows it archived without a reload.
                    setSimItemArchived(archivedMySim = true)
                    _loading.postValue(ConsumableEvent(Unit))
                    _message.postValue(ConsumableEvent(Strings.simArchived))
                    eventManager.sendEvent(Event(EventName.esim_archived))
                    downloadInstructionsWorkerEnqueuer.enqueue()
                }

                is Either.Left -> {
                    _loading.postValue(ConsumableEvent(Unit))
                    _error.postValue(ConsumableEvent(result.value.message))
                }
            }
        }
    }

    /**
     * Deletes the SIM. The DELETE event and the toast are posted synchronously before the
     * coroutine starts.
     */
    fun disableSimRenewal(packageData: Package?) {
        val simID = requireNotNull(simId)
        val input = SimId(simID)
        sendActionEvent(MySimActionType.DELETE, packageData)
        _toast.postValue(ConsumableEvent(Unit))
        viewModelScope.launch {
            when (val result = mySimUseCase.delete(input)) {
                is Either.Right -> {
                    // On success, `simDeleted` is the only screen signal; no loading or message
                    // event is posted. The offline database is wiped and the worker is enqueued
                    // after the emission.
                    sendSimRenewalEvent()
                    invalidateSimCaches()
                    _simDeleted.emit(Unit)
                    wipeOfflineModeDbUseCase()
                    downloadInstructionsWorkerEnqueuer.enqueue()
                }

                is Either.Left -> {
                    _loading.postValue(ConsumableEvent(Unit))
                    _error.postValue(ConsumableEvent(result.value.message))
                }
            }
        }
    }

    /**
     * Maps the install result to a navigation state and carries `requestCode` only in Loaded.
     * `NoConnection` has no text, while Unknown and Failed pass on the error's message.
     */
    fun fetchGardaTix(requestCode: Int) {
        val id = requireNotNull(simId)
        viewModelScope.launch {
            val state = when (val result = gardaTixUseCase(id)) {
                is Either.Right -> GardaTixState.Loaded(requestCode, result.value)
                is Either.Left -> when (val error = result.value) {
                    is InstallationError.NoConnection -> GardaTixState.NoConnection
                    InstallationError.Unknown, is InstallationError.Failed ->
                        GardaTixState.Failed(error.message)
                }
            }
            _navigationEvents.emit(state)
        }
    }

    /**
     * Looks up the package detail by its id as a string. A failed lookup is dropped without any
     * error event.
     */
    fun fetchRenewal(packageId: Int) {
        val id = requireNotNull(simId)
        viewModelScope.launch {
            val packageData = when (val result = getPackageDetailUseCase(packageId.toString())) {
                is Either.Left -> null
                is Either.Right -> result.value
            }
            packageData?.let {
                _packagesEvents.emit(RenewalPackageEvent(id, it))
            }
        }
    }

    /**
     * The nullable list from the use case goes straight into `fetchPackages`, so null ends as
     * `PackagesState.Empty`.
     */
    fun fetchPackageInfo() {
        val id = requireNotNull(simId)
        viewModelScope.launch {
            val packages = getPackageInfoUseCase(id)
            fetchPackages(packages)
        }
    }

    fun simName(): String? = simName

    fun isRemoveWorkersEnabled(): Boolean =
        featureFlagUseCase.isEnabled(FeatureFlag.RemoveWorkers)

    /**
     * Entry point for the screen. It stores the id and type before launching, so later calls that
     * need them succeed. Calling it again starts a new load.
     */
    fun setRenewalData(id: Int, simTypeInput: SimTypeInput) {
        this.simId = id
        this.simTypeInput = simTypeInput
        viewModelScope.launch {
            // The error type is `Any`, so a failure from either lookup collapses to a single Error
            // with the generic text and its details are discarded.
            val simItemLoadingState = either<Any, SimItemAndUsage> {
                // parZip runs both lookups concurrently within this scope; the bind that
                // raises first ends the block and the other branch is cancelled with it.
                parZip(
                    viewModelScope.coroutineContext.minusKey(Job),
                    { getSimUsageUseCase(id).bind() },
                    { getMySimByIdUseCase(simTypeInput, id, false).bind() }
                ) { simUsage, simItem ->
                    sendSimUsageEvent(simItem, simUsage)
                    // The usage analytics event is sent only when both lookups succeed.
                    SimItemAndUsage.Success(simItem, simUsage, false)
                }
            }.getOrElse {
                SimItemAndUsage.Error(Strings.somethingWentWrong)
            }

            // On Error, the renewal, package and top-up states keep their Initial and Loading
            // values, because only the Success branch below sets them.
            _simState.update { simItemLoadingState }
            if (simItemLoadingState is SimItemAndUsage.Success) {
                val simItem = simItemLoadingState.simItem
                _renewalState.update { renewalUiStateFactory.create(simItem.renewal) }
                // Operators with top-up load the top-up list, which never calls
                // `fetchPackageInfo`. The others get an Empty top-up state and the package list
                // instead.
                if (simItem.operator.isTopUpAvailable) {
                    fetchTopUpPackages(simItem = simItem)
                } else {
                    _topUpState.update { TopUpPackagesState.Empty }
                    fetchPackageInfo()
                }
            }
        }
    }

    /**
     * Null until the SIM has loaded successfully. The same holds for `simOperator`.
     */
    fun simActivationCode(): String? {
        return if (_simState.value is SimItemAndUsage.Success) {
            (_simState.value as SimItemAndUsage.Success).simItem.activationCode
        } else {
            null
        }
    }

    fun simOperator(): Operator? {
        return if (_simState.value is SimItemAndUsage.Success) {
            (_simState.value as SimItemAndUsage.Success).simItem.operator
        } else {
            null
        }
    }

    fun simResult(): SimResult? = simResult

    /**
     * Returns whatever `fetchPackages` last stored, or null before any package load.
     */
    fun packagesTerminationDateViewPager(): List<Package>? = packages

    fun isRoutingIpEnabled(): Boolean =
        featureFlagUseCase.isEnabled(FeatureFlag.RoutingIp)

    /**
     * Hands the activity to the helper to show its feedback screen.
     */
    fun sendZendeskFeedback(activity: Activity) {
        zendeskHelper.showFeedback(activity)
    }

    /**
     * Sends the birthday for the current SIM. The result is ignored, so no event follows success
     * or failure.
     */
    fun getProfile(birthday: String) {
        val id = requireNotNull(simId)
        viewModelScope.launch {
            mySimUseCase.updateBirthday(id, birthday)
        }
    }

    /**
     * The RENAME event is sent before the request. On success, both the visible SIM item and the
     * snapshot take the new label.
     */
    fun renameSim(label: String, packageData: Package?) {
        val id = requireNotNull(simId)
        val entity = RenameSimEntity(label)
        sendActionEvent(
            type = MySimActionType.RENAME,
            packageData = packageData
        )
        viewModelScope.launch {
            when (val result = mySimUseCase.rename(SimId(id), entity)) {
                is Either.Right -> {
                    invalidateSimCaches()
                    setSimItemName(label)
                    simResult = simResult?.copy(name = label, renamed = true)
                    _loading.postValue(ConsumableEvent(Unit))
                    _message.postValue(ConsumableEvent(Strings.simRenamed))
                    downloadInstructionsWorkerEnqueuer.enqueue()
                    eventManager.sendEvent(Event(EventName.esim_renamed))
                }

                is Either.Left -> {
                    _loading.postValue(ConsumableEvent(Unit))
                    _error.postValue(ConsumableEvent(result.value.message))
                }
            }
        }
    }

    /**
     * Plain setters. They trigger no loading or events.
     */
    fun setSimName(simName: String?) {
        this.simName = simName
    }

    fun setSimResult(simResult: SimResult?) {
        this.simResult = simResult
    }

    /**
     * Mirrors archiving with the flags reversed: archived false and restored true. No action
     * analytics event is sent before the request.
     */
    fun restoreSim() {
        val id = requireNotNull(simId)
        viewModelScope.launch {
            _toast.postValue(ConsumableEvent(Unit))
            when (val result = mySimUseCase.restore(SimId(id))) {
                is Either.Right -> {
                    invalidateSimCaches()
                    simResult = simResult?.copy(archived = false, restored = true)
                    setSimItemArchived(archivedMySim = false)
                    _loading.postValue(ConsumableEvent(Unit))
                    _message.postValue(ConsumableEvent(Strings.simRestored))
                    downloadInstructionsWorkerEnqueuer.enqueue()
                    eventManager.sendEvent(Event(EventName.esim_restored))
                }

                is Either.Left -> {
                    _loading.postValue(ConsumableEvent(Unit))
                    _error.postValue(ConsumableEvent(result.value.message))
                }
            }
        }
    }
}
