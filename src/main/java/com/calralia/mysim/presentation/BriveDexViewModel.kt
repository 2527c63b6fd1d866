/*
 * Runs the details screen for one eSIM: loadSimDetails stores the SIM id and display mode, fetches
 * the SIM's usage and item in parallel, and on success goes on to load the renewal state, the
 * top-up packages and the package list. Each part lives in its own MutableStateFlow, and the four
 * are combined into one StateFlow that the screen observes. User actions call a use case inside
 * viewModelScope. They report back through one-shot Events on LiveData (loading, progress,
 * message, error) or through SharedFlows, and they copy their outcome into simResult. The SIM
 * actions read simId through requireNotNull, so loadSimDetails must run before any of them.
 */
package com.calralia.mysim.presentation

import app.sdk.delegate.CalraliaApi
import events.AnalyticsEvent2
import analytics.AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.raise.either
import autorenewal.ui.RenewalUiState
import com.calralia.common.io.model.SimResult
import com.calralia.sdk.model.VoucherStatus as AutoRenewalStatus
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Order
import com.calralia.sdk.model.OrderStatusFilter
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageInfo
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.RenameSimRequest
import com.calralia.sdk.model.SimDisplayMode
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimUsage
import com.calralia.sdk.model.TransactionType
import com.calralia.gardatix.domain.GardaTixUseCase
import com.calralia.gardatix.domain.GardaTixUseCase.InstallationError
import com.calralia.mobilytics.event.esim.EsimPageEvent
import com.calralia.mobilytics.event.ecommerce.EsimType
import com.calralia.mobilytics.event.ecommerce.LocationCoverage
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.analytics8.AnalyticsEvent
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.async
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
import kotlinx.coroutines.withContext
import app.localization.LocaleHolder
import app.localization.esimArchivedMessage
import app.localization.esimRenamedMessage
import app.localization.esimRestoredMessage
import app.localization.networkErrorTitle as genericErrorMessage
import app.localization.paymentUpdatedMessage
import app.localization.getMyPackageActivateSingleInformation
import app.localization.renewalDisabledText
import app.localization.renewalEnabledText
import app.localization.renewalsIncompatibleAltMethodDescription
import app.localization.renewalsIncompatibleDescription
import analytics.Mobilytics
import app.calralia.gateway.ActivatePackageUseCase
import app.calralia.gateway.ActivatePackageUseCase.ActivationResult as PurchaseError
import app.calralia.gateway.FindSimUseCase
import app.calralia.gateway.FindSimUseCase.FindSimError
import app.calralia.gateway.GetSimUsageUseCase.SimUsageError
import app.calralia.gateway.GetPackageInfoUseCase
import app.calralia.gateway.GetSimUsageUseCase
import app.calralia.gateway.GetTopUpPackagesUseCase
import app.calralia.gateway.PackageRepositoryContract
import app.source.DataSource
import app.packages3.PackageState
import app.packages3.PackageSummaryBuilder
import app.analytics4.packageCoverage
import app.analytics4.statusOf as packageValidity
import renewalmapping.RenewalUiStateMapper
import app.purchase.PurchaseService
import app.purchase.PurchaseService.PurchaseError as RenewalError
import com.calralia.mobilytics.event.renewal.RenewalStatusEvent as RenewalToggleEvent
import app.fetch.flow.FetchState
import app.brivedex.BriveDexState
import app.brivedex.BriveDexUiState
import app.brivedex.TopUpState
import esim.requests.ActivatePackageRequest
import esim.requests.KycBirthday
import app.brivedex.mapper.toBriveDexData
import app.event.Event
import usagestats.usageLevel
import scheduling.WorkerScheduler
import app.util.StorageRepository

/**
 * All work runs in viewModelScope, so any request still in flight is cancelled when the ViewModel
 * is cleared. No SIM is bound until loadSimDetails is called.
 */
class BriveDexViewModel(
    private val getMySimByIdUseCase: FindSimUseCase,
    private val gardaTixUseCase: GardaTixUseCase,
    private val zendeskHelper: StorageRepository,
    private val getPackageDetailUseCase: DataSource,
    private val getPackageInfoUseCase: GetPackageInfoUseCase,
    private val getSimUsageUseCase: GetSimUsageUseCase,
    private val analyticsManager: AnalyticsManager,
    private val mobilytics: Mobilytics,
    private val featureFlagUseCase: FeatureFlagChecker,
    private val renewalSettingsUseCase: PurchaseService,
    private val mySimUseCase: PackageRepositoryContract,
    private val eventManager: EventTracker,
    private val packagesStateFactory: PackageSummaryBuilder,
    private val downloadInstructionsWorkerEnqueuer: WorkerScheduler,
    private val activatePackageUseCase: ActivatePackageUseCase,
    private val topUpPackagesUseCase: GetTopUpPackagesUseCase,
    private val calraliaSDK: CalraliaApi,
) : ViewModel() {

    /**
     * Null until loadSimDetails. Every SIM action calls requireNotNull on it before launching, so
     * calling one too early throws IllegalArgumentException on the caller's thread.
     */
    private var simId: Int? = null
    /**
     * Set together with simId. refreshRenewalState needs it to find the SIM again with the same
     * list filter that loadSimDetails used.
     */
    private var simTypeInput: SimDisplayMode? = null
    /**
     * A summary of what changed on this screen (archived, renamed, installed, renewal updated).
     * Started by loadSimDetails; each successful action copies it forward. BriveDexFragment hands it
     * back to the list as the screen closes.
     */
    private var simResult: SimResult? = null

    /**
     * Only stored and returned through setPendingLabel and getPendingLabel; nothing else in this
     * class reads it.
     */
    private var pendingLabel: String? = null
    /**
     * The last list passed to updatePackagesState. It is null before the first load, and null
     * again after a failed package fetch.
     */
    private var packagesList: List<PackageInfo>? = null

    /**
     * Posted with postValue, so it can be set from any thread. LiveData keeps only the latest
     * pending value, so two posts made before the main thread runs are delivered as one.
     */
    private val _loadingLiveData = MutableLiveData<Event?>()
    /**
     * Posted when an action ends, on failure and on most successes. It is the counterpart of the
     * loading event.
     */
    private val _progressLiveData = MutableLiveData<Event?>()

    private val _messageLiveData = MutableLiveData<Event?>()
    private val _errorLiveData = MutableLiveData<Event?>()
    /**
     * Created with no replay and no buffer. If nothing is collecting when emit runs, the value is
     * dropped rather than queued.
     */
    private val _orderResultFlow = MutableSharedFlow<ActivationResult>()
    /**
     * shareIn with WhileSubscribed collects upstream only while the screen is subscribed. With
     * zero replay, a late subscriber never sees earlier results.
     */
    private val orderResultFlow = _orderResultFlow.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    private val _packageFlow = MutableSharedFlow<PackageResponse>()
    private val packageFlow = _packageFlow.shareIn(viewModelScope, SharingStarted.WhileSubscribed())
    /**
     * Read-only view without replay, so a renewal message emitted while no one collects is lost.
     */
    private val _renewalMessageFlow = MutableSharedFlow<String?>()
    private val renewalMessageFlow = _renewalMessageFlow.asSharedFlow()

    /**
     * Emitted only when changeRenewal fails with CardNotFound or CardInvalid, and never on a
     * successful renewal change.
     */
    private val _succesRenewal = MutableSharedFlow<Unit>()
    private val successRenewal = _succesRenewal.asSharedFlow()
    /**
     * Emitted once dorriVo succeeds, after refreshSims has reloaded the SDK lists.
     */
    private val _dorriVoFlow = MutableSharedFlow<Unit>()
    private val dorriVoFlow = _dorriVoFlow.asSharedFlow()

    /**
     * Reset to Loading at the start of every loadSimDetails. Once it holds Success, updateSimLabel
     * and updateArchivedState patch it in place without fetching again.
     */
    private val simItemStateFlow = MutableStateFlow<BriveDexState>(BriveDexState.Loading)
    /**
     * Idle until a top-up fetch finishes. Operators without rechargeability go straight to Empty.
     */
    private val _topUpPackagesState =
        MutableStateFlow<TopUpState>(TopUpState.TopUpIdle)
    private val packagesStateFlow = MutableStateFlow<PackageState>(PackageState.Loading)
    /**
     * Stays FeatureDisabled until a successful loadSimDetails maps the SIM's renewal settings into
     * a real state.
     */
    private val simUsageStateFlow = MutableStateFlow<RenewalUiState>(
        RenewalUiState.FeatureDisabled,
    )

    /**
     * Merges the four independent state flows into one UI state. A change in any of them emits a
     * new BriveDexUiState, and BriveDexUiState() is the value shown until the first combination.
     */
    private val viewState: StateFlow<BriveDexUiState> = combine(
        simItemStateFlow,
        simUsageStateFlow,
        packagesStateFlow,
        _topUpPackagesState,
    ) { briveDexState, renewalUiState, packagesState, topUpPackagesState ->
        BriveDexUiState(
            simItemAndUsage = briveDexState,
            renewalUiState = renewalUiState,
            packagesState = packagesState,
            topUpState = topUpPackagesState,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = BriveDexUiState(),
    )

    /**
     * Returns the running summary. It is null only if loadSimDetails never ran or setSimResult
     * cleared it.
     */
    fun getEsimResult(): SimResult? = simResult

    /**
     * Replaces the summary outright. Passing null turns every later simResult?.copy in the actions
     * into a no-op, until loadSimDetails builds a fresh SimResult.
     */
    fun setSimResult(simResult: SimResult?) {
        this.simResult = simResult
    }

    fun isRoutingIpEnabled(): Boolean = featureFlagUseCase.isEnabled(FeatureFlag.RoutingIp)

    fun dorriVo(simNumber: Package?) {
        // Read before launch, so a missing id fails in the caller and not inside the coroutine.
        val simId = requireNotNull(simId)
        val packageRequest = PackageRequest(simId)
        // Tracked before the request is sent, so the event is recorded even when the delete fails.
        trackPackageAction(EsimPageEvent.Action.DELETE, simNumber)

        // Loading is posted before the coroutine starts. On success nothing posts progress here,
        // so the screen must end the loading itself when it collects dorriVoFlow.
        _loadingLiveData.postValue(Event(Unit))
        viewModelScope.launch {
            when (val orderResult = mySimUseCase.dorriVo(packageRequest)) {
                is Either.Right -> {
                    trackEsimDeleted()
                    // refreshSims suspends until the active list, the archived list and the count
                    // are all reloaded. Only then is _dorriVoFlow emitted.
                    refreshSims()

                    _dorriVoFlow.emit(Unit)
                    downloadInstructionsWorkerEnqueuer.schedule()
                }
                is Either.Left -> {
                    // On failure, progress is posted first and then the error text from the use
                    // case's Left value.
                    _progressLiveData.postValue(Event(Unit))
                    _errorLiveData.postValue(Event(orderResult.value.message))
                }
            }
        }
    }

    fun archiveSim(simNumber: Package?) {
        val simId = requireNotNull(simId)
        trackPackageAction(EsimPageEvent.Action.ARCHIVE, simNumber)

        viewModelScope.launch {
            // Unlike dorriVo, this posts loading from inside the coroutine, just before the
            // request.
            _loadingLiveData.postValue(Event(Unit))

            val archiveResult = mySimUseCase.archiveSim(PackageRequest(simId))
            when (archiveResult) {
                is Either.Right -> {
                    refreshSims()
                    // Archive and restore set isArchived and isUnarchived as opposites, so the
                    // summary reflects whichever action ran last.
                    simResult = simResult?.copy(isArchived = true, isUnarchived = false)
                    // Patches the shown SIM locally, so the screen updates without reloading it.
                    updateArchivedState(true)
                    _progressLiveData.postValue(Event(Unit))
                    _messageLiveData.postValue(
                        Event(LocaleHolder.esimArchivedMessage()),
                    )
                    eventManager.setUserProperty(AnalyticsEvent(EventName.esim_archived))

                    downloadInstructionsWorkerEnqueuer.schedule()
                }
                is Either.Left -> {
                    _progressLiveData.postValue(Event(Unit))
                    _errorLiveData.postValue(Event(archiveResult.value.message))
                }
            }
        }
    }

    /**
     * Unlike archive and restore, no loading event is posted here; progress is posted only once
     * the request returns.
     */
    fun renameSim(label: String, simNumber: Package?) {
        val simId = requireNotNull(simId)
        val renameRequest = RenameSimRequest(label)
        trackPackageAction(EsimPageEvent.Action.RENAME, simNumber)
        viewModelScope.launch {
            val renameResponse = mySimUseCase.renameSim(PackageRequest(simId), renameRequest)
            when (renameResponse) {
                is Either.Right -> {
                    refreshSims()
                    // Patches the label in the Success state. The copy on the next line carries
                    // the same label back to the list through simResult.
                    updateSimLabel(label)

                    simResult = simResult?.copy(label = label, isRenamed = true)
                    _progressLiveData.postValue(Event(Unit))

                    _messageLiveData.postValue(
                        Event(LocaleHolder.esimRenamedMessage()),
                    )
                    downloadInstructionsWorkerEnqueuer.schedule()

                    eventManager.setUserProperty(AnalyticsEvent(EventName.esim_renamed))
                }
                is Either.Left -> {
                    _progressLiveData.postValue(Event(Unit))
                    _errorLiveData.postValue(Event(renameResponse.value.message))
                }
            }
        }
    }

    /**
     * Restores an archived SIM through restoreSim, following the same order of steps as archiveSim
     * with the flags reversed.
     */
    fun activateSim() {
        val simId = requireNotNull(simId)
        viewModelScope.launch {
            _loadingLiveData.postValue(Event(Unit))

            val restoreResponse = mySimUseCase.restoreSim(PackageRequest(simId))
            when (restoreResponse) {
                is Either.Right -> {
                    refreshSims()
                    simResult = simResult?.copy(isArchived = false, isUnarchived = true)
                    updateArchivedState(false)

                    _progressLiveData.postValue(Event(Unit))
                    _messageLiveData.postValue(Event(LocaleHolder.esimRestoredMessage()))
                    downloadInstructionsWorkerEnqueuer.schedule()

                    eventManager.setUserProperty(AnalyticsEvent(EventName.esim_restored))
                }
                is Either.Left -> {
                    _progressLiveData.postValue(Event(Unit))
                    _errorLiveData.postValue(Event(restoreResponse.value.message))
                }
            }
        }
    }

    /**
     * A non-null cardId marks a payment-card change. renewalStatus is passed to the purchase call
     * unchanged.
     */
    fun changeRenewal(isRenewalEnabled: Boolean, cardId: Int? = null, renewalStatus: String? = null) {
        val simId = requireNotNull(simId)
        viewModelScope.launch {
            _loadingLiveData.postValue(Event(Unit))

            val renewalResult = renewalSettingsUseCase.purchase(
                simId,
                isRenewalEnabled,
                cardId,
                renewalStatus,
            )
            when (renewalResult) {
                is Either.Right -> {
                    val renewalSettings = renewalResult.value
                    // Only the Active list is reloaded after a renewal change. The archived list
                    // and the count are left as they are.
                    calraliaSDK.refreshSims(SimDisplayMode.Active)

                    // Tells the list that this SIM must be reloaded, rather than recording a
                    // specific change.
                    simResult = simResult?.copy(isRefreshRequired = true)
                    trackRenewalStatus(isRenewalEnabled)
                    notifyRenewalChange(isRenewalEnabled)

                    // Only ENABLED defers progress to refreshRenewalState, which reloads the SIM.
                    // DISABLED and EXPIRED post progress at once and set the renewal state
                    // directly, both with the same disabled text.
                    when (renewalSettings.renewalStatus) {
                        AutoRenewalStatus.ENABLED -> {
                            // A card change gets its own confirmation text
                            val message = cardId?.let { LocaleHolder.paymentUpdatedMessage() }
                                ?: LocaleHolder.renewalEnabledText()
                            // Example: changeRenewal(true, cardId = 7) returning ENABLED shows
                            // paymentUpdatedMessage; changeRenewal(true) with no card shows
                            // renewalEnabledText.
                            _messageLiveData.postValue(Event(message))
                            refreshRenewalState()
                        }
                        AutoRenewalStatus.DISABLED -> {
                            _progressLiveData.postValue(Event(Unit))
                            _renewalMessageFlow.emit(LocaleHolder.renewalDisabledText())
                            simUsageStateFlow.update { RenewalUiState.RenewalDisabled }
                        }
                        AutoRenewalStatus.EXPIRED -> {
                            _progressLiveData.postValue(Event(Unit))
                            _renewalMessageFlow.emit(LocaleHolder.renewalDisabledText())
                            simUsageStateFlow.update { RenewalUiState.RenewalExpired }
                        }
                    }
                }
                is Either.Left -> {
                    val error = renewalResult.value
                    _progressLiveData.postValue(Event(Unit))

                    when (error) {
                        // A missing or invalid card is signalled through successRenewal instead of
                        // an error message. The two cases on the next lines show error text.
                        RenewalError.CardNotFound, RenewalError.CardInvalid -> _succesRenewal.emit(Unit)
                        is RenewalError.GenericError -> _errorLiveData.postValue(Event(error.message))
                        RenewalError.RenewalNotSupported, RenewalError.PackageNotFound ->
                            _errorLiveData.postValue(Event(LocaleHolder.genericErrorMessage()))
                    }
                }
            }
        }
    }

    fun fetchZentaLix(packageId: Int) {
        val simId = requireNotNull(simId)
        viewModelScope.launch {
            // The id is sent as a string. A Left becomes null and is dropped: nothing is emitted
            // and no error is posted.
            val zentaLix = when (val packageResult = getPackageDetailUseCase.fetch(packageId.toString())) {
                is Either.Left -> null
                is Either.Right -> packageResult.value
            }
            if (zentaLix != null) {
                // Pairs the package with the simId that was current when the call began.
                _packageFlow.emit(PackageResponse(simId, zentaLix))
            }
        }
    }

    fun refreshSimUsage() {
        val simId = requireNotNull(simId)
        viewModelScope.launch {
            // Both fetches start together and are awaited before the package state is built, so
            // the list and the failed orders always come from the same refresh.
            withContext(viewModelScope.coroutineContext) {
                // A failed package fetch gives null, and updatePackagesState maps null to
                // PackageState.Error.
                val packages = async { getPackageInfoUseCase.fetchItemsById(simId) }
                val failedOrders = async { getFailedTopUpOrders(simId) }
                updatePackagesState(packages.await(), failedOrders.await())
            }
        }
    }

    fun refreshSimData(initiatedByUser: Boolean = false) {
        val simId = requireNotNull(simId)
        viewModelScope.launch {
            // A user-started refresh first returns the top-up state to Idle. The automatic call
            // from loadSimDetails keeps the current state until the new result arrives.
            if (initiatedByUser) {
                _topUpPackagesState.update { TopUpState.TopUpIdle }
            }
            updateTopUpPackages(topUpPackagesUseCase.fetchPackages(PackageRequest(simId)))
        }
    }

    /**
     * requestId is not sent to the install call; it is only echoed back in
     * ActivationResult.Success so the collector can match the result to its request.
     */
    fun installSim(requestId: Int) {
        val simId = requireNotNull(simId)
        viewModelScope.launch {
            when (val installResult = gardaTixUseCase.install(simId)) {
                is Either.Right -> ActivationResult.Success(requestId, installResult.value)
                is Either.Left -> {
                    val error = installResult.value
                    // GenericError and MessageError both become
                    // ActivationResult.ActivationError.GenericError carrying their own message.
                    // KycBirthdayError becomes KycError and NoConnection keeps its meaning.
                    when (error) {
                        is InstallationError.KycBirthdayError -> ActivationResult.KycError
                        is InstallationError.GenericError ->
                            ActivationResult.ActivationError.GenericError(error.message)
                        is InstallationError.MessageError ->
                            ActivationResult.ActivationError.GenericError(error.message)
                        is InstallationError.NoConnection -> ActivationResult.ActivationError.NoConnection
                    }
                }
            }.run {
                // The mapped result goes out through _orderResultFlow, and is lost if the screen
                // is not collecting at that moment.
                _orderResultFlow.emit(this)
            }
        }
    }

    fun applyPackage(packageId: Int) {
        val simId = requireNotNull(simId)
        // Built before launch with the package id as a string, so simId is checked on the caller's
        // thread.
        val applyPackageRequest = ActivatePackageRequest(simId, packageId.toString())
        viewModelScope.launch {
            when (val applyPackageResult = activatePackageUseCase.activate(applyPackageRequest)) {
                is Either.Right -> {
                    val purchaseResponse = applyPackageResult.value
                    refreshSims()

                    _messageLiveData.postValue(
                        Event(LocaleHolder.getMyPackageActivateSingleInformation()),
                    )

                    simResult = simResult?.copy(isActivated = true)
                    downloadInstructionsWorkerEnqueuer.schedule()
                    // refreshSimUsage starts its own coroutine, so the package reload is not
                    // awaited here.
                    refreshSimUsage()
                }
                is Either.Left -> {
                    val error = applyPackageResult.value
                    _progressLiveData.postValue(Event(Unit))
                    _errorLiveData.postValue(Event(error.message))
                    // A PackageActivated error is shown like any other error, but it also posts
                    // loading again and reloads the package list.
                    if (error is PurchaseError.PackageActivated) {
                        _loadingLiveData.postValue(Event(Unit))
                        refreshSimUsage()
                    }
                }
            }
        }
    }

    fun setPendingLabel(label: String?) {
        pendingLabel = label
    }

    fun getPendingLabel(): String? = pendingLabel

    fun updateBirthday(birthday: String) {
        val simId = requireNotNull(simId)
        viewModelScope.launch {
            // The result of the call is ignored: no event is posted on success or on failure.
            mySimUseCase.updateBirthday(KycBirthday(PackageRequest(simId), birthday))
        }
    }

    /**
     * The only loader that works without simId; it just calls refresh on zendeskHelper.
     */
    fun loadZendeskUser() {
        viewModelScope.launch {
            zendeskHelper.refresh()
        }
    }

    fun loadSimDetails(simId: Int, simTypeInput: SimDisplayMode) {
        this.simId = simId
        this.simTypeInput = simTypeInput
        // The result the list reads back starts here, for this SIM; each action then copies it forward.
        simResult = simResult?.copy(simID = simId) ?: SimResult(simID = simId)
        // Shows Loading again on every call, including a reload of the same SIM.
        simItemStateFlow.update { BriveDexState.Loading }
        viewModelScope.launch {
            // A Left from either fetch ends the block through bind and becomes this Either's Left.
            // The error type is Any because the two fetches fail with different error types.
            val result = either<Any, BriveDexState.Success> {
                withContext(viewModelScope.coroutineContext) {
                    val simUsage = async { getSimUsageUseCase.fetchPackage(simId).bind() }
                    // Runs at the same time as the usage fetch. The third argument is false here,
                    // while refreshRenewalState passes true.
                    val simItem = async { getMySimByIdUseCase.find(simTypeInput.toListFilter(), simId, false).bind() }
                    val usage = simUsage.await()
                    val item = simItem.await()
                    // Tracked only when both fetches succeed, before the state is published.
                    trackSimUsage(item, usage)
                    BriveDexState.Success(item, usage, item.toBriveDexData())
                }
            }
            val state = when (result) {
                is Either.Left -> {
                    val error = result.value
                    // Example: SimUsageError.NoNetwork or FindSimError.NoConnection gives
                    // NoConnection; any other error gives GenericError with the generic network
                    // text.
                    if (error !is SimUsageError.NoNetwork && error !is FindSimError.NoConnection) {
                        BriveDexState.ErrorState.GenericError(LocaleHolder.genericErrorMessage())
                    } else {
                        BriveDexState.ErrorState.NoConnection
                    }
                }
                is Either.Right -> result.value
            }
            // The SIM state is published before the dependent loads start, so the item and usage
            // can show while renewal and packages are still loading.
            simItemStateFlow.update { state }
            if (state is BriveDexState.Success) {
                val simItem = state.simItem
                // Renewal state is taken from the SIM just loaded, replacing the FeatureDisabled
                // default.
                simUsageStateFlow.update { RenewalUiStateMapper.map(simItem.renewal) }
                // Top-up operators load top-up packages; other operators mark top-ups Empty. The
                // package list loads for both (nothing else loaded a top-up operator's packages).
                if (simItem.operator.rechargeability) {
                    refreshSimData()
                } else {
                    _topUpPackagesState.update { TopUpState.TopUpEmpty }
                }
                refreshSimUsage()
            }
        }
    }

    fun getSimId(): Int? = simId
    fun getRenewalMessageFlow(): SharedFlow<String?> = renewalMessageFlow

    fun getSuccessRenewal(): SharedFlow<Unit> = successRenewal
    internal fun getOrderResultFlow(): SharedFlow<ActivationResult> = orderResultFlow
    fun getPackageFlow(): SharedFlow<PackageResponse> = packageFlow

    /**
     * Returns the MutableLiveData itself, so callers can also set values on it.
     */
    fun getLoadingLiveData(): MutableLiveData<Event?> = _loadingLiveData
    fun getProgressLiveData(): MutableLiveData<Event?> = _progressLiveData
    fun getMessageLiveData(): MutableLiveData<Event?> = _messageLiveData
    fun getErrorLiveData(): MutableLiveData<Event?> = _errorLiveData
    fun getDorriVoFlow(): SharedFlow<Unit> = dorriVoFlow

    fun getViewState(): StateFlow<BriveDexUiState> = viewState

    /**
     * Null unless the SIM state is Success, for example while loading or after an error.
     */
    fun getSimLabel(): String? {
        (simItemStateFlow.value as? BriveDexState.Success)?.let { return it.simItem.label }
        return null
    }

    fun getSimOperator(): Operator? {
        (simItemStateFlow.value as? BriveDexState.Success)?.let { return it.simItem.operator }
        return null
    }

    fun getPackagesList(): List<PackageInfo>? = packagesList

    fun shouldRemoveWorkers(): Boolean = featureFlagUseCase.isEnabled(FeatureFlag.RemoveWorkers)

    /**
     * The RenewalsWithGooglePay flag picks the alternate wording.
     */
    fun getRenewalsIncompatibleMessage(): String {
        if (featureFlagUseCase.isEnabled(FeatureFlag.RenewalsWithGooglePay)) {
            return LocaleHolder.renewalsIncompatibleAltMethodDescription
        }
        return LocaleHolder.renewalsIncompatibleDescription()
    }

    /**
     * Only applies when the state is Success. In any other state the new label is ignored.
     */
    fun updateSimLabel(label: String) {
        (simItemStateFlow.value as? BriveDexState.Success)?.let { state ->
            val simItem = state.simItem.copy(
                label = label,
            )
            simItemStateFlow.update { BriveDexState.Success(simItem, state.simUsage, state.detailData) }
        }
    }

    /**
     * Same patch as updateSimLabel, but for the archived flag. renameSim, archiveSim and
     * activateSim call these after success instead of reloading.
     */
    private fun updateArchivedState(isArchived: Boolean) {
        (simItemStateFlow.value as? BriveDexState.Success)?.let { state ->
            val simItem = state.simItem.copy(isArchived = isArchived)
            simItemStateFlow.update { BriveDexState.Success(simItem, state.simUsage, state.detailData) }
        }
    }

    // Reloads the active and archived SIM lists kept by the SDK
    private suspend fun refreshSims() {
        calraliaSDK.refreshSims(SimDisplayMode.Active)
        calraliaSDK.refreshSims(SimDisplayMode.Archived)
        // The count is refreshed after both lists.
        calraliaSDK.refreshSimCount()
    }

    /**
     * An empty successful list is shown as Empty, not as Loaded with no items. Any failure,
     * whatever its type, becomes TopUpState.TopUpError.
     */
    private fun updateTopUpPackages(topUpPackagesData: Either<*, List<Package>>) {
        when (topUpPackagesData) {
            is Either.Right -> {
                val list = topUpPackagesData.value
                if (list.isEmpty()) {
                    _topUpPackagesState.update { TopUpState.TopUpEmpty }
                } else {
                    _topUpPackagesState.update { TopUpState.TopUpContent(list.toImmutableList()) }
                }
            }
            is Either.Left -> _topUpPackagesState.update { TopUpState.TopUpError }
        }
    }

    private fun updatePackagesState(packages: List<PackageInfo>?, orders: List<Order>) {
        // Stored even when null, so getPackagesList reflects a failed fetch as null.
        packagesList = packages
        if (packages != null) {
            // Failed top-up orders are handed to the summary builder together with the packages,
            // and are empty when async orders are disabled.
            packagesStateFlow.update { packagesStateFactory.buildSummary(packages, orders) }
        } else {
            packagesStateFlow.update { PackageState.Error }
        }
    }

    // Reloads the SIM to map its auto-renewal settings into the renewal state
    private suspend fun refreshRenewalState() {
        val simId = requireNotNull(simId)
        // Both values are set together in loadSimDetails, so either check fails only if that
        // method never ran.
        val simType = requireNotNull(simTypeInput)
        when (val simResult = getMySimByIdUseCase.find(simType.toListFilter(), simId, true)) {
            is Either.Right -> {
                val simItem = simResult.value
                // Progress is posted in both branches. This ends the loading that changeRenewal
                // began for the ENABLED case.
                _progressLiveData.postValue(Event(Unit))
                simUsageStateFlow.update { RenewalUiStateMapper.map(simItem.renewal) }
            }
            is Either.Left -> {
                _progressLiveData.postValue(Event(Unit))
                _errorLiveData.postValue(Event(LocaleHolder.genericErrorMessage()))
                // On a failed reload, renewal falls back to RenewalDisabled whatever the server
                // state is.
                simUsageStateFlow.update { RenewalUiState.RenewalDisabled }
            }
        }
    }

    // Top-up orders that failed processing; empty while async orders are disabled
    private suspend fun getFailedTopUpOrders(simID: Int): List<Order> {
        if (!featureFlagUseCase.isEnabled(FeatureFlag.EnableAsyncOrders)) {
            return emptyList()
        }
        val ordersResult = calraliaSDK.getOrders(
            simId = simID.toString(),
            status = OrderStatusFilter.FAILED_PROCESSING,
            type = TransactionType.TOPUP,
        )
        return when (ordersResult) {
            is FetchState.Content -> ordersResult.value.orders.filterIsInstance<Order>()
            is FetchState.Error -> emptyList()
            FetchState.Idle -> emptyList()
        }
    }

    private suspend fun runGardaTix(simID: Int) {
        gardaTixUseCase.install(simID)
    }

    private fun trackPackageAction(action: EsimPageEvent.Action, pack: Package?) {
        val params = EsimPageEvent.Params(
            action,
            pack?.packageCoverage()?.let { LocationCoverage.valueOf(it.name) },
            pack?.packageValidity()?.let { EsimType.valueOf(it.name) },
            pack?.id?.toString(),
        )
        mobilytics.track(EsimPageEvent(params))
    }

    private fun notifyRenewalChange(isRenewalEnabled: Boolean) {
        // Sent to Mobilytics. trackRenewalStatus records the same toggle as a user property
        // through eventManager.
        mobilytics.track(RenewalToggleEvent(RenewalToggleEvent.Params(isRenewalEnabled)))
    }

    private fun trackRenewalStatus(isRenewalEnabled: Boolean) {
        // Example: isRenewalEnabled true gives status "enabled", always with location "eSim
        // Details".
        val status = if (isRenewalEnabled) "enabled" else "disabled"
        eventManager.setUserProperty(
            AnalyticsEvent(
                EventName.renewal_status,
                mapOf("status" to status, "location" to "eSim Details"),
            ),
        )
    }

    private fun trackSimUsage(simItem: SimItem, simUsage: SimUsage) {
        analyticsManager.track(
            AnalyticsEvent2.SimUsageViewed(
                simItem.iccid,
                simItem.operator.phones?.msisdnNumber,
                simUsage.status,
                usageLevel(simUsage),
                simUsage.remaining,
                simUsage.total,
                simUsage.voice,
                simUsage.text,
            ),
        )
    }

    private fun trackEsimDeleted() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.esim_deleted))
    }
}
