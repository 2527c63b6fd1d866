/*
 * Drives the store's package screens: each loading method launches work in viewModelScope, calls a
 * use case, repository or the SDK, and turns the result into a state pushed out on a LiveData,
 * StateFlow or SharedFlow, while the track methods only send analytics events. Construction starts
 * loading the country list, the global packages and the info banners. Country and region selection
 * each keep one job, so a newer selection cancels the older one before its result is written.
 * Package repository errors pass through hasOfflinePackages, which turns a lost connection into a
 * failure that says whether cached instructions exist.
 */
package app.packages2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics4.statusOf
import app.analytics4.toItem
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.banners.ShowInfoBannerUseCase
import app.ecommerce.BundleCategory
import app.ecommerce.CoverageScope
import app.ecommerce.EcommerceSelectEsimEvent
import app.ecommerce.EcommerceViewEsimsListEvent
import mapper.ErrorMapper
import app.event.Event
import app.extensions.currencyCode
import app.extensions.parsePrice
import app.fetch.flow.FetchState
import com.calralia.mobilytics.event.freemium.FreemiumBannerTappedEvent
import app.identity.IdentityStatusSource
import app.identity.KycPackageIdResultUseCase
import app.kyc.KycProviderMapper
import app.localization.LocaleHolder
import app.localization.offlineYouAreOfflineLabel
import app.loyalty.SetLoyaltyOnboardUseCase
import analytics.Mobilytics
import app.order2.GetGardaTixInstructionListUseCase
import app.packages.CountriesUseCase
import app.packages.PackageRepository
import app.packages.TopupsUseCase
import preferences.PreferenceStorage
import app.sdk.delegate.CalraliaApi
import com.calralia.util.utils.KeepUtils
import arrow.core.Either
import arrow.core.raise.either
import com.calralia.common.io.model.LocalPackagesUI
import com.calralia.sdk.model.Country
import com.calralia.sdk.model.Region
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.PackageRequest
import freemium.FreemiumAvailabilityChecker
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import sdk.eligibility.BannedUserChecker
import com.calralia.sdk.model.PackageLocal
import com.calralia.sdk.model.PackageSlug
import arrow.core.raise.Raise
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.CoroutineContext

internal class PackagesViewModel(
    private val setLoyaltyOnboardUseCase: SetLoyaltyOnboardUseCase,
    private val preferenceStorage: PreferenceStorage,
    private val getLocalPackages: PackageRepository,
    private val getTopupsUseCase: TopupsUseCase,
    private val mobilytics: Mobilytics,
    private val getRegionsUseCase: CountriesUseCase,
    private val isBanned: BannedUserChecker,
    private val freemiumPackageUseCase: FreemiumAvailabilityChecker,
    private val showInfoBannerUseCase: ShowInfoBannerUseCase,
    private val eventManager: EventTracker,
    private val calraliaSDK: CalraliaApi,
    private val kycDefaultResultUseCase: IdentityStatusSource,
    private val kycPackageIdResultUseCase: KycPackageIdResultUseCase,
    private val getGardaTixInstructionListUseCase: GetGardaTixInstructionListUseCase,
) : ViewModel() {

    /**
     * Gets the SDK country list from loadCountryList, which posts a mapped error message to
     * errorLiveData instead when the call fails.
     */
    val packagesLiveData = MutableLiveData<List<Country>>()
    val errorLiveData = MutableLiveData<Event>()
    /**
     * Posted only when an identity status fetch succeeds; busyLiveData marks the start of a check
     * and loadingLiveData its end on either outcome.
     */
    val identityStatusLiveData = MutableLiveData<Event>()
    val busyLiveData = MutableLiveData<Event>()
    val loadingLiveData = MutableLiveData<Event>()

    /**
     * Written by selectCountry; the public view goes through stateIn with WhileSubscribed, so it
     * starts from Idle and upstream collection runs only while something collects.
     */
    private val _packagesState = MutableStateFlow<PackagesState>(PackagesState.Idle)
    val packagesState: StateFlow<PackagesState> = _packagesState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        PackagesState.Idle
    )

    private val _regionsState = MutableStateFlow<PackagesState>(PackagesState.Idle)
    val regionsStateFlow: StateFlow<PackagesState> = _regionsState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        PackagesState.Idle
    )

    /**
     * Has no replay, so an emit made while nobody collects topupsFlow is lost; loadSimInstructions
     * is its only writer.
     */
    private val _regionsUseCaseState = MutableSharedFlow<RegionsState>()
    val topupsFlow: SharedFlow<RegionsState> = _regionsUseCaseState.shareIn(
        viewModelScope,
        SharingStarted.WhileSubscribed()
    )

    /**
     * Starts in Loading rather than Idle and is only overwritten by loadTopups, so a later call
     * keeps showing the previous result until the new one arrives.
     */
    private val _topupsUseCaseState =
        MutableStateFlow<PackagesState>(PackagesState.Loading)
    val packagesStateFlowView: StateFlow<PackagesState> = _topupsUseCaseState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        PackagesState.Loading
    )

    /**
     * Shared by toggleReminder and unsubscribeFromRestock, so a collector of searchFlow cannot
     * tell which of the two produced a result.
     */
    private val _searchState = MutableSharedFlow<IdentityState>()
    val searchFlow: SharedFlow<IdentityState> = _searchState.shareIn(
        viewModelScope,
        SharingStarted.WhileSubscribed()
    )

    /**
     * Carries only the outcome of loadPackageDetails; the instructions themselves are never
     * emitted.
     */
    private val _topupState = MutableSharedFlow<IdentityState>()
    val topupFlow: SharedFlow<IdentityState> = _topupState.shareIn(
        viewModelScope,
        SharingStarted.WhileSubscribed()
    )

    /**
     * Receives checkTopupReminder's Loading and then its Success or Error; without replay these
     * reach only current collectors.
     */
    private val _countryState = MutableSharedFlow<ReminderState>()
    val countryEvents: SharedFlow<ReminderState> = _countryState.shareIn(
        viewModelScope,
        SharingStarted.WhileSubscribed()
    )

    /**
     * Exposed directly with asStateFlow, so unlike the stateIn flows it keeps its value with no
     * collector; loadRegionsList writes it.
     */
    private val _storeState = MutableStateFlow<StoreState>(StoreState.GlobalPackagesLoading)
    val storeState: StateFlow<StoreState> = _storeState.asStateFlow()

    /**
     * Receives fetchLocalPackages' Loading followed by its final state.
     */
    private val _reminderState = MutableSharedFlow<PackagesState>()
    val refreshFlow: SharedFlow<PackagesState> = _reminderState.shareIn(
        viewModelScope,
        SharingStarted.WhileSubscribed()
    )

    /**
     * Filled by loadInfoBanners and reset to an empty list by clearSimInstructions.
     */
    private val _simInstructionsState = MutableStateFlow<List<Any?>>(emptyList())
    val simInstructionsStateFlow: StateFlow<List<Any?>> = _simInstructionsState.asStateFlow()

    /**
     * Each call starts its own coroutine, so none of the three loads waits for another.
     */
    init {
        loadCountryList()
        loadRegionsList()
        loadInfoBanners()
    }

    /**
     * Holds the running selectCountry coroutine so the next call can cancel it.
     */
    private var selectCountryJob: Job? = null

    fun selectCountry(countryId: String) {

        // Cancelled first so an older run cannot overwrite the new Loading with its previous
        // country's result.
        selectCountryJob?.cancel()
        // Set synchronously, so observers see Loading before the coroutine is even scheduled.
        _packagesState.value = PackagesState.Loading

        selectCountryJob = viewModelScope.launch {
            // update re-runs its lambda if the state changed in the meantime, so in that case the
            // fetch can run again.
            _packagesState.update {
                // bind short-circuits on a Left, so isBanned is not called when the country fetch
                // fails.
                val result: Either<PackageRepository.RepositoryError, LocalPackagesUI> = either {
                    withContext(viewModelScope.coroutineContext) {
                        LocalPackagesUI(
                            packageLocal = getLocalPackages.getPackagesForCountry(countryId).bind(),
                            isBanned = isBanned()
                        )
                    }
                }

                // A Left goes through hasOfflinePackages: NoConnection becomes
                // NoConnection(isOfflineAvailable), any other error a GenericError with its
                // message.
                val newState = result.fold({ hasOfflinePackages(it) }) { localPackagesUI ->
                    PackagesState.Success(localPackagesUI)
                }
                // Throws if a newer selectCountry cancelled this job during the fetch, so update
                // never writes the stale state.
                ensureActive()
                newState
            }
        }
    }

    fun startIdentityVerification() {
        viewModelScope.launch {
            busyLiveData.postValue(Event(Unit))

            // forceRefresh is true; on success the status is posted before loadingLiveData, on
            // failure only loadingLiveData is posted.
            kycDefaultResultUseCase.fetchIdentityStatus(forceRefresh = true).onRight {
                identityStatusLiveData.postValue(Event(it))

                loadingLiveData.postValue(Event(Unit))
                return@launch
            }.onLeft {
                loadingLiveData.postValue(Event(Unit))
                return@launch
            }
        }
    }

    fun fetchLocalPackages() {
        viewModelScope.launch {
            // Loading goes out first; a collector that subscribes after that sees only the final
            // state.
            _reminderState.emit(PackagesState.Loading)

            // Loads world packages rather than one country's; failures take the same
            // hasOfflinePackages path as selectCountry.
            getLocalPackages.getWorldPackages().fold({ hasOfflinePackages(it) }) {
                PackagesState.Success(
                    LocalPackagesUI(packageLocal = it, isBanned = isBanned())
                )
            }.also {
                _reminderState.emit(it)
            }
        }
    }

    fun loadInfoBanners() {
        viewModelScope.launch {
            // Whatever list the banner use case returns replaces the current one, an empty list
            // included.
            val banners = showInfoBannerUseCase()
            _simInstructionsState.value = banners
        }
    }


    fun startKycPackageVerification(packageId: String) {
        viewModelScope.launch {
            busyLiveData.postValue(Event(Unit))

            // Same busy, status and loading sequence as startIdentityVerification, but the status
            // is fetched for one package id.
            kycPackageIdResultUseCase.fetchIdentityStatusById(id = packageId, forceRefresh = true).onRight {
                identityStatusLiveData.postValue(Event(it))

                loadingLiveData.postValue(Event(Unit))
                return@launch
            }.onLeft {
                loadingLiveData.postValue(Event(Unit))
                return@launch
            }
        }
    }

    fun loadCountryList() {
        viewModelScope.launch {
            // Idle changes neither LiveData; an error is turned into a user message through
            // ErrorMapper.
            when (val result = calraliaSDK.getCountries()) {
                is FetchState.Error -> errorLiveData.postValue(
                    Event(
                        ErrorMapper.errorMessage(
                            result.error
                        )
                    )
                )

                is FetchState.Content -> packagesLiveData.postValue(result.value)
                FetchState.Idle -> {}
            }
        }
    }

    private var selectRegionJob: Job? = null

    /**
     * Mirrors selectCountry with its own job and state, so a country load and a region load can
     * run at once without cancelling each other.
     */
    fun selectRegion(regionId: String) {
        selectRegionJob?.cancel()
        _regionsState.value = PackagesState.Loading

        selectRegionJob = viewModelScope.launch {
            _regionsState.update {
                val result: Either<PackageRepository.RepositoryError, LocalPackagesUI> = either {
                    withContext(viewModelScope.coroutineContext) {
                        LocalPackagesUI(
                            packageLocal = getLocalPackages.getRegionPackages(regionId).bind(),
                            isBanned = isBanned()
                        )
                    }
                }

                val newState = result.fold({ hasOfflinePackages(it) }) { localPackagesUI ->
                    PackagesState.Success(localPackagesUI)
                }
                ensureActive()
                newState
            }
        }
    }

    sealed interface RegionsState {
        data object Loading : RegionsState
        data class Success(val regions: List<Region>) : RegionsState
        data object Error : RegionsState
    }

    /**
     * Loads regions from the SDK and emits the progress to [topupsFlow].
     */
    fun loadSimInstructions() {
        viewModelScope.launch {
            _regionsUseCaseState.emit(RegionsState.Loading)
            // Collectors get only RegionsState.Error on failure, not the error itself; Idle emits
            // nothing, leaving Loading as the last state.
            when (val result = calraliaSDK.getRegions()) {
                is FetchState.Content -> _regionsUseCaseState.emit(
                    RegionsState.Success(result.value)
                )
                is FetchState.Error -> {
                    result.error
                    _regionsUseCaseState.emit(RegionsState.Error)
                }
                FetchState.Idle -> {}
            }
        }
    }

    /**
     * Loads the global packages through [getRegionsUseCase] into [storeState].
     */
    fun loadRegionsList() {
        viewModelScope.launch {
            // Reset on every call, so a retry after GlobalPackagesFailed shows loading again.
            _storeState.value = StoreState.GlobalPackagesLoading
            getRegionsUseCase.loadPackages().fold(
                ifLeft = { _storeState.value = StoreState.GlobalPackagesFailed },
                ifRight = { _storeState.value = StoreState.Success(it) }
            )
        }
    }

    fun checkTopupReminder(packageId: Int) {
        viewModelScope.launch {
            _countryState.emit(ReminderState.Loading)
            // The SDK takes the id as a string; for example 42 becomes "42".
            val request = PackageIdRequest(packageId = packageId.toString())
            when (val result = calraliaSDK.getStockReminder(request)) {
                is FetchState.Error -> {
                    result.error
                    _countryState.emit(ReminderState.Error)
                }
                is FetchState.Content -> {
                    // Null flags count as false: push null and email true gives true, both null
                    // gives false.
                    val hasReminder = result.value.push == true || result.value.email == true
                    _countryState.emit(ReminderState.Success(hasReminder))
                }
                FetchState.Idle -> {}
            }
        }
    }

    sealed interface StoreState {
        data object GlobalPackagesLoading : StoreState
        data class Success(val packages: List<Package>) : StoreState
        data object GlobalPackagesFailed : StoreState
    }

    sealed interface ReminderState {
        data object Loading : ReminderState
        data class Success(val hasReminder: Boolean) : ReminderState
        data object Error : ReminderState
    }

    fun clearSimInstructions() {
        _simInstructionsState.value = emptyList()
    }

    sealed interface IdentityState {
        data object Loading : IdentityState
        data object Success : IdentityState
        data class Error(val message: String) : IdentityState
    }

    /**
     * Shared by the country, region, world and topups flows.
     */
    sealed interface PackagesState {

        /**
         * GenericError passes its text through, while NoConnection always uses the localized
         * offline label.
         */
        sealed class PackagesFailure(val message: String) : PackagesState {
            data class GenericError(private val errorMessage: String) :
                PackagesFailure(message = errorMessage)

            data class NoConnection(val isOfflineAvailable: Boolean) : PackagesFailure(
                message = LocaleHolder.offlineYouAreOfflineLabel
            )
        }

        data object Idle : PackagesState
        data object Loading : PackagesState
        /**
         * Holds LocalPackagesUI for package loads and whatever getTopupsUseCase returns for
         * topups, so collectors must check the type.
         */
        data class Success(val data: Any?) : PackagesState
    }

    fun publishPackages(packages: List<Package>, locationCoverage: CoverageScope, isDataCallsText: Boolean) {
        // The chosen category names the list and its value is also passed to every item.
        val bundleCategory = if (isDataCallsText)
            BundleCategory.DATA_CALLS_TEXT
        else
            BundleCategory.DATA
        mobilytics.track(
            EcommerceViewEsimsListEvent(
                params = EcommerceViewEsimsListEvent.Params(
                    currency = packages.firstOrNull()?.currencyCode() ?: "USD",
                    itemListName = bundleCategory,
                    items = packages.mapIndexed { index, pack ->
                        pack.toItem(index, locationCoverage, bundleCategory.value, packages.firstOrNull()?.operator?.country?.firstOrNull()?.id?.toString())
                    }
                )
            )
        )
    }

    fun toggleReminder(packageId: Int, isEnabled: Boolean) {
        viewModelScope.launch {
            _searchState.emit(IdentityState.Loading)
            val request = PackageIdRequest(packageId = packageId.toString())
            // Success carries no data; Idle emits nothing, leaving Loading as the last state on
            // searchFlow.
            when (val result = calraliaSDK.setStockReminder(request, isEnabled, true)) {
                is FetchState.Error -> _searchState.emit(IdentityState.Error(ErrorMapper.errorMessage(result.error)))
                is FetchState.Content -> _searchState.emit(IdentityState.Success)
                FetchState.Idle -> {}
            }
        }
    }

    // Removes the package's back-in-stock reminder (the detail's stop-notifying button, as the first commit's fragment
    // calls it); the result goes out as toggleReminder's does.
    fun unsubscribeFromRestock(packageId: Int) {
        viewModelScope.launch {
            _searchState.emit(IdentityState.Loading)
            when (val result = calraliaSDK.removeReminder(PackageIdRequest(packageId = packageId.toString()))) {
                is FetchState.Error -> _searchState.emit(IdentityState.Error(ErrorMapper.errorMessage(result.error)))
                is FetchState.Content -> _searchState.emit(IdentityState.Success)
                FetchState.Idle -> {}
            }
        }
    }

    fun logPackageSelected(pack: Package, index: Int, locationCoverage: CoverageScope) {
        val packageTier = pack.statusOf()
        val operator = pack.operator
        // Prefers the operator's region slug, falling back to its first country's title; null when
        // there is no operator.
        val country = operator?.regionSlug ?: operator?.country?.firstOrNull()?.title
        val packageName = pack.title
        mobilytics.track(
            EcommerceSelectEsimEvent(
                params = EcommerceSelectEsimEvent.Params(
                    value = pack.parsePrice() ?: 0.0,
                    currency = pack.currencyCode(),
                    type = packageTier,
                    locationCoverage = locationCoverage,
                    esimTotalDataMB = pack.amount ?: 0,
                    esimValidity = pack.validity ?: "",
                    country = country,
                    details = packageName,
                    referralCode = KeepUtils.referrer_code,
                    items = listOf(pack.toItem(index, locationCoverage)),
                    kycProvider = KycProviderMapper.map(operator?.kycProvider)
                )
            )
        )

        // Sends a second, separate viewed_content event to eventManager for the same package.
        trackPackageViewed(pack)
    }


    fun loadPackageDetails(packageId: Int) {
        viewModelScope.launch {
            _topupState.emit(IdentityState.Loading)
            val request = PackageIdRequest(packageId = packageId.toString())
            // The returned instructions are dropped; only whether the call succeeded reaches
            // topupFlow.
            when (val result = calraliaSDK.getInstallationInstructions(request)) {
                is FetchState.Error -> _topupState.emit(IdentityState.Error(ErrorMapper.errorMessage(result.error)))
                is FetchState.Content -> _topupState.emit(IdentityState.Success)
                FetchState.Idle -> {}
            }
        }
    }

    /**
     * The track methods send a fixed event name through eventManager.setUserProperty, with a param
     * map only for the referral banner and package view; only trackFreemiumBannerTapped also sends
     * to mobilytics.
     */
    fun trackLoyaltyPopupViewed() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.loyalty_status_popup_viewed))
    }

    fun trackReferralBannerTapped(screenType: String) {
        eventManager.setUserProperty(
            AnalyticsEvent(
                event = EventName.referral_banner_tapped,
                params = mapOf("screen_type" to screenType)
            )
        )
    }

    private fun trackPackageViewed(pack: Package) {
        eventManager.setUserProperty(
            AnalyticsEvent(
                event = EventName.viewed_content,
                params = mapOf("package" to pack)
            )
        )
    }

    fun trackVisitedStore() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.visited_store))
    }

    fun trackGlobalEsimChosen() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.globalESIMChosen))
    }

    fun trackLocalEsimChosen() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.localESIMsChosen))
    }

    fun trackRegionalEsimChosen() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.regionalESIMsChosen))
    }

    fun trackStorePageView() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.storePageView))
    }

    fun setLoyaltyOnboard(state: Boolean) {
        viewModelScope.launch {
            // A failure is ignored and leaves the stored flag as it was; on success the stored
            // flag takes the returned isLoyaltyWelcomeViewed, not the passed state.
            setLoyaltyOnboardUseCase(state).fold(
                ifLeft = { },
                ifRight = {
                    preferenceStorage.isLoyaltyStatusShownToUser = it.isLoyaltyWelcomeViewed
                }
            )
        }
    }

    fun loadTopups(id: Int) {
        viewModelScope.launch {
            // The Left value is used directly as the GenericError message.
            getTopupsUseCase(id).fold(
                ifLeft = { _topupsUseCaseState.value = PackagesState.PackagesFailure.GenericError(it) },
                ifRight = { _topupsUseCaseState.value = PackagesState.Success(it) })
        }
    }

    fun trackFreemiumBannerTapped() {
        eventManager.setUserProperty(AnalyticsEvent(EventName.EVENT_FREEMIUM_BANNER_TAPPED))
        mobilytics.track(FreemiumBannerTappedEvent())
    }

    // When offline, reports whether cached SIM installation instructions are available.
    private suspend fun hasOfflinePackages(error: PackageRepository.RepositoryError): PackagesState =
        when (error) {
            is PackageRepository.RepositoryError.NoConnection -> {
                // forceRefresh is false; a Left, a null or an empty list all count as no offline
                // data.
                val hasData =
                    !getGardaTixInstructionListUseCase.execute(forceRefresh = false).getOrNull()
                        .isNullOrEmpty()

                PackagesState.PackagesFailure.NoConnection(isOfflineAvailable = hasData)
            }

            else -> PackagesState.PackagesFailure.GenericError(error.message)
        }

    // Loads the packages, the banned flag and the freemium package in parallel; the freemium package is put first
    private suspend fun loadLocalPackages(context: CoroutineContext, callback: Raise<PackageRepository.RepositoryError>, query: String, slug: String): LocalPackagesUI {
        // coroutineScope waits for all three children and cancels the others if one fails.
        return coroutineScope {
            val packages = awaitAll(
                async(context) {
                    // bind uses the caller's Raise, so a repository Left is raised through it
                    // rather than returned.
                    with(callback) { getLocalPackages.searchPackages(query).bind() }
                },
                async(context) {
                    isBanned()
                },
                async(context) {
                    freemiumPackageUseCase.getPackage(PackageSlug(slug), true)
                }
            )
            // awaitAll keeps the order the async blocks were listed in: index 0 is the packages, 1
            // the banned flag, 2 the free package.
            val localPackages = packages[0] as PackageLocal
            val userIsBanned = packages[1] as Boolean
            val packageFree = packages[2] as Package?
            val packagesUpdated = packageFree?.let {
                // For example free package F with packages [A, B] gives [F, A, B]; a null free
                // package keeps the list as it is.
                localPackages.copy(packages = listOf(it) + localPackages.packages)
            } ?: localPackages
            LocalPackagesUI(
                packageLocal = packagesUpdated,
                isBanned = userIsBanned
            )
        }
    }

    // Loads the country packages together with the banned flag in parallel
    private suspend fun loadCountryPackages(context: CoroutineContext, callback: Raise<PackageRepository.RepositoryError>, countryCode: String): LocalPackagesUI {
            // Same pattern with two tasks: index 0 is the country's packages and index 1 the
            // banned flag.
            return coroutineScope {
                val packages = awaitAll(
                    async(context) {
                        with(callback) { getLocalPackages.getPackagesForCountry(countryCode).bind() }
                    },
                    async(context) {
                        isBanned()
                    },
                )
                val localPackages = packages[0] as PackageLocal
                val userIsBanned = packages[1] as Boolean
                LocalPackagesUI(
                    packageLocal = localPackages,
                    isBanned = userIsBanned
                )
            }
    }
}
