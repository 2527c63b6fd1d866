/*
 * Backs the store screen: it loads packages by country, by region or locally, along with
 * countries, regions, operators, search results, identity status and the freemium banner, and it
 * sends analytics events. Country and region loads run the package lookup in parallel with the ban
 * check and publish a StoreUiState through a StateFlow. The SIM, preferred-mail and loyalty
 * streams are LiveData that switchMap onto repository LiveData each time their trigger is set. The
 * packages LiveData is written by both loadSimPackages and addRecentlyVisited. The identity calls
 * share loadingState and doneTrigger. Construction starts the countries, regions and banner loads.
 */
package com.calralia.ui.store

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.raise.either
import arrow.fx.coroutines.parZip
import ban.BanCheckUseCase
import bannerevents.FreemiumBannerTappedEvent
import com.calralia.model.Package
import com.calralia.network.model.IdentityAuthenticationStatusEntity
import com.calralia.shared.model.Resource
import com.calralia.shared.model.Status
import com.calralia.shared.model.recentlyvisited.RecentlyVisitedItem
import com.calralia.shared.model.recentlyvisited.toRecentlyVisitedAddRequest
import com.calralia.ui.profile.identityverification.IdentityAuthenticationStatus
import com.calralia.ui.profile.identityverification.IdentityAuthenticationStatusMapper
import com.calralia.ui.store.search.SearchUiState
import com.calralia.util.abtests.ABTestManager
import common.ErrorEvent
import eventmapping.toAnalyticsPackage
import eventmapping.toAnalyticsPackageType
import events.Event
import events.EventManager
import events.EventName
import freemium.FreemiumPackageUseCase
import infobanner.FreemiumBannerState
import infobanner.ShowInfoBannerUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import localpackages.GetLocalPackagesUseCase
import localpackages.GetRegionsUseCase
import app.loyalty.SetLoyaltyOnboardUseCase
import analytics.Mobilytics
import packageevents.LocationCoverage
import packageevents.PackageSelectedEvent
import packageevents.PackageType
import packageevents.PackagesViewedEvent
import preferences.PreferenceStorage
import regions.RegionsUiState
import remoteconfig.RemoteConfigKey
import remoteconfig.RemoteConfigUseCase
import repository.StoreRepository
import searchevents.SearchEvent

/**
 * Every public load method starts a coroutine in viewModelScope and reports through one of the
 * flows or LiveData below rather than returning a value, so callers must observe the matching
 * stream.
 */
class StoreViewModel(
    private val repository: StoreRepository,
    private val setLoyaltyOnboardUseCase: SetLoyaltyOnboardUseCase,
    private val preferenceStorage: PreferenceStorage,
    private val getLocalPackages: GetLocalPackagesUseCase,
    private val getTopupsUseCase: GetTopupsUseCase,
    private val mobilytics: Mobilytics,
    private val remoteConfigUseCase: RemoteConfigUseCase,
    private val getRegionsUseCase: GetRegionsUseCase,
    private val isBanned: BanCheckUseCase,
    private val freemiumPackageUseCase: FreemiumPackageUseCase,
    private val showInfoBannerUseCase: ShowInfoBannerUseCase,
    private val eventManager: EventManager,
) : ViewModel() {

    /**
     * Success is generic, so a collector must know which payload each flow carries:
     * PackageLocalState for the country, region and local loads, and the topups result for
     * packagesFlow.
     */
    sealed interface StoreUiState {
        data object Idle : StoreUiState
        data object Loading : StoreUiState

        data class Success<T>(
            val data: T,
        ) : StoreUiState

        data class Error(
            val message: String,
        ) : StoreUiState
    }

    private val mutableState = MutableStateFlow<StoreUiState>(StoreUiState.Idle)
    /**
     * mutableState keeps its value whether or not anyone collects, so a screen that subscribes
     * late still sees the latest state.
     */
    val state: StateFlow<StoreUiState> =
        mutableState.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = StoreUiState.Idle,
        )

    /**
     * The prefetch result is not published anywhere; it only gives the repository something to
     * fill ahead of later reads.
     */
    fun prefetchStoreData() {
        viewModelScope.launch { repository.prefetch() }
    }

    fun loadPackagesForCountry(countryId: String) {
        // Loading is set synchronously before the coroutine starts, so an observer sees it even if
        // the fetch finishes at once.
        mutableState.value = StoreUiState.Loading

        viewModelScope.launch {
            // update is inline and retries its block when the value changes between read and
            // write. A write to mutableState during the fetch therefore runs the parallel fetch
            // again before a result is stored.
            mutableState.update {
                val result =
                    either {
                        // Package lookup, ban check and freemium lookup run concurrently.
                        parZip(
                            viewModelScope.coroutineContext.minusKey(Job),
                            { getLocalPackages.forCountry(countryId).bind() },
                            { isBanned() },
                            { freemiumPackageUseCase(countryId) },
                        ) { packageLocal, banned, freemiumPackage ->
                            PackageLocalState(
                                packageLocal = packageLocal.copy(freemiumPackage = freemiumPackage),
                                isBanned = banned,
                            )
                        }
                    }
                // A failed package lookup raises through bind, which makes parZip cancel the other
                // branches and makes either yield Left. Only its message reaches the UI. A Right
                // always carries the freemium package merged into the local packages.
                when (result) {
                    is Either.Right -> StoreUiState.Success(result.value)
                    is Either.Left -> StoreUiState.Error(result.value.message)
                }
            }
        }
    }

    private val mutableRegionPackagesState = MutableStateFlow<StoreUiState>(StoreUiState.Idle)
    val regionPackagesState: StateFlow<StoreUiState> =
        mutableRegionPackagesState.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = StoreUiState.Idle,
        )

    /**
     * Mirrors loadPackagesForCountry but writes its own flow and skips the freemium lookup, so a
     * region load never disturbs country results.
     */
    fun loadPackagesForRegion(regionId: String) {
        mutableRegionPackagesState.value = StoreUiState.Loading

        viewModelScope.launch {
            mutableRegionPackagesState.update {
                val result =
                    either {
                        // Removing the Job key keeps both branches as children of the calling
                        // coroutine instead of binding them to the scope's Job, so they cancel
                        // together with this load.
                        parZip(
                            viewModelScope.coroutineContext.minusKey(Job),
                            { getLocalPackages.forRegion(regionId).bind() },
                            { isBanned() },
                        ) { packageLocal, banned ->
                            PackageLocalState(
                                packageLocal = packageLocal,
                                isBanned = banned,
                            )
                        }
                    }
                when (result) {
                    is Either.Right -> StoreUiState.Success(result.value)
                    is Either.Left -> StoreUiState.Error(result.value.message)
                }
            }
        }
    }

    private val preferredMailTrigger = MutableLiveData<ErrorEvent<Pair<Int, Boolean>>>()
    /**
     * Setting preferredMailTrigger makes switchMap call the repository with the pair's simId and
     * flag, then follow the returned LiveData; the previous source stops being observed.
     */
    val preferredMailLiveData =
        preferredMailTrigger.switchMap { loadPreferredMailLiveData(it.data.first, it.data.second) }

    fun setPreferredMail(
        simId: Int,
        preferredMail: Boolean,
    ) {
        // A fresh ErrorEvent wraps each call. setValue is used, so this must be called on the main
        // thread.
        preferredMailTrigger.value = ErrorEvent(simId to preferredMail)
    }

    private fun loadPreferredMailLiveData(
        simId: Int,
        preferredMail: Boolean,
    ) = repository.getPreferredMailLiveData(simId, preferredMail)

    private val simIdTrigger = MutableLiveData<ErrorEvent<Int>>()
    /**
     * Emits nothing until setSimSelection is called; after that it follows the repository LiveData
     * for the last simId set.
     */
    val simLiveData = simIdTrigger.switchMap { loadSimLiveData(it.data) }

    fun setSimSelection(simId: Int) {
        simIdTrigger.value = ErrorEvent(simId)
    }

    private fun loadSimLiveData(simId: Int) = repository.getSimLiveData(simId)

    private val simIdSelection = MutableLiveData<ErrorEvent<Int>>()
    /**
     * Works like simLiveData but is driven by selectSim and reads the selected-SIM source.
     */
    val selectedSimLiveData = simIdSelection.switchMap { loadSelectedSimLiveData(it.data) }

    fun selectSim(simId: Int) {
        simIdSelection.value = ErrorEvent(simId)
    }

    private fun loadSelectedSimLiveData(simId: Int) = repository.getSelectedSimLiveData(simId)

    private val loyaltyTrigger = MutableLiveData<ErrorEvent<Unit>>()

    fun triggerLoyaltyRefresh() {
        loyaltyTrigger.value = ErrorEvent(Unit)
    }

    /**
     * Stays silent until triggerLoyaltyRefresh runs once; each later trigger swaps in a freshly
     * requested repository LiveData.
     */
    private val loyaltyLiveData = loyaltyTrigger.switchMap { loadLoyaltyLiveData() }

    fun getLoyaltyLiveData() = loyaltyLiveData

    private fun loadLoyaltyLiveData() = repository.getLoyaltyLiveData()

    private val dataTrigger = MutableLiveData<ErrorEvent<Unit>>()

    /**
     * Holds the recently-visited list. loadSimPackages replaces it with server data and
     * addRecentlyVisited edits it in place. A null inner list means the server returned no data.
     */
    private val packages = MutableLiveData<ErrorEvent<List<RecentlyVisitedItem>?>>()

    /**
     * Starts in Loading, unlike the other state flows, so packagesFlow reports Loading until
     * loadOperatorsForSim finishes.
     */
    private val mutablePackagesState = MutableStateFlow<StoreUiState>(StoreUiState.Loading)
    val packagesFlow: StateFlow<StoreUiState> =
        mutablePackagesState.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = StoreUiState.Loading,
        )

    /**
     * Only a SUCCESS result is posted. Errors and a null result leave the previous list untouched.
     */
    fun loadSimPackages() {
        viewModelScope.launch {
            val data = repository.getSimPackages()
            if (data?.status == Status.SUCCESS) {
                packages.postValue(ErrorEvent(data.data))
            }
        }
    }

    private val countries = MutableLiveData<List<*>>()
    private val errorMessage = MutableLiveData<ErrorEvent<String?>>()

    /**
     * A SUCCESS with null data posts nothing. An ERROR posts its message only when it is
     * non-empty, so blank errors stay silent.
     */
    fun loadCountries() {
        viewModelScope.launch {
            val data = repository.getCountries()
            if (data?.status == Status.SUCCESS) {
                data.data?.let {
                    val topPopularCountriesOrder = remoteConfigUseCase(RemoteConfigKey.TopPopularCountries)

                    // When remote config supplies an order, ABTestManager reorders a copy of the
                    // list and the fetched list is left as it was. Otherwise the list is posted in
                    // server order.
                    if (topPopularCountriesOrder.isNotEmpty()) {
                        countries.postValue(
                            ABTestManager().reorderCountriesWithOrderString(ArrayList(it), topPopularCountriesOrder),
                        )
                    } else {
                        countries.postValue(it)
                    }
                }
            } else if (data?.status == Status.ERROR) {
                if (!data.message.isNullOrEmpty()) {
                    errorMessage.postValue(ErrorEvent(data.message))
                }
            }
        }
    }

    fun getCountries() = countries

    fun getErrorMessage() = errorMessage

    /**
     * No Loading state is set here, so packagesFlow keeps its prior value until the use case
     * returns. The Left value is used directly as the error message.
     */
    fun loadOperatorsForSim(simId: Int) {
        viewModelScope.launch {
            val result = getTopupsUseCase(simId)
            mutablePackagesState.value =
                when (result) {
                    is Either.Left -> {
                        StoreUiState.Error(result.value)
                    }
                    is Either.Right -> {
                        StoreUiState.Success(result.value)
                    }
                }
        }
    }

    private val navigationEvents = MutableSharedFlow<StoreUiState>()
    /**
     * navigationEvents has no replay or buffer, and shareIn collects it only while navigationFlow
     * has subscribers. Events emitted while nobody collects are lost.
     */
    val navigationFlow = navigationEvents.shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    /**
     * Unlike the country load, this runs sequentially: the ban check runs only after the packages
     * load successfully.
     */
    fun loadLocalPackages() {
        viewModelScope.launch {
            navigationEvents.emit(StoreUiState.Loading)
            val packageState =
                when (val result = getLocalPackages()) {
                    is Either.Right -> {
                        val banned = isBanned()
                        StoreUiState.Success(
                            PackageLocalState(
                                packageLocal = result.value,
                                isBanned = banned,
                            ),
                        )
                    }
                    is Either.Left -> StoreUiState.Error(result.value.message)
                }
            // A subscriber therefore receives Loading followed by exactly one Success or Error for
            // each call.
            navigationEvents.emit(packageState)
        }
    }

    fun getPackages() = packages

    private val regionsStateFlow = MutableStateFlow<RegionsUiState>(RegionsUiState.Loading)
    private val regionsFlow = regionsStateFlow.asStateFlow()

    /**
     * Every call resets to Loading first, so a retry after an error shows progress again.
     */
    fun loadRegions() {
        viewModelScope.launch {
            regionsStateFlow.value = RegionsUiState.Loading
            val result = getRegionsUseCase()
            if (result is Either.Right) {
                regionsStateFlow.value = RegionsUiState.Success(result.value)
            } else if (result is Either.Left) {
                regionsStateFlow.value = RegionsUiState.Error(result.value.message)
            }
        }
    }

    private val loadingState = MutableLiveData<ErrorEvent<Unit>>()

    fun getRegionsFlow() = regionsFlow

    fun getLoadingState() = loadingState

    private val doneTrigger = MutableLiveData<ErrorEvent<Unit>>()

    fun getDoneTrigger() = doneTrigger

    /**
     * The banner starts Hidden until loadInfoBanner returns a state from the use case.
     */
    private val freemiumBannerFlowState = MutableStateFlow<FreemiumBannerState>(FreemiumBannerState.Hidden)
    val freemiumBannerFlow = freemiumBannerFlowState.asStateFlow()

    fun loadInfoBanner() {
        viewModelScope.launch {
            freemiumBannerFlowState.value = showInfoBannerUseCase()
        }
    }

    /**
     * Hiding is only local state; the next loadInfoBanner call can show the banner again.
     */
    fun dismissFreemiumBanner() {
        freemiumBannerFlowState.value = FreemiumBannerState.Hidden
    }

    /**
     * SUCCESS posts the mapped status, or a null status when the resource has no data. Every other
     * status, including a null resource, posts doneTrigger inside the when. doneTrigger is posted
     * again after the when for every outcome, so observers should treat it as a signal that the
     * call has finished.
     */
    private fun handleIdentityResource(resource: Resource<IdentityAuthenticationStatusEntity>?) {
        when (resource?.status) {
            Status.SUCCESS -> {
                identityAuthenticationStatus.postValue(
                    ErrorEvent(
                        resource.data?.let { IdentityAuthenticationStatusMapper.map(it) },
                    ),
                )
            }

            Status.ERROR, Status.LOADING, Status.REDIRECT, null -> doneTrigger.postValue(ErrorEvent(Unit))
        }
        doneTrigger.postValue(ErrorEvent(Unit))
    }

    private val identityAuthenticationStatus = MutableLiveData<ErrorEvent<IdentityAuthenticationStatus?>>()

    fun getIdentityAuthenticationStatus() = identityAuthenticationStatus

    /**
     * Posts loadingState before the request and leaves clearing it to the observer of doneTrigger.
     */
    fun loadIdentityAuthenticationStatus() {
        viewModelScope.launch {
            loadingState.postValue(ErrorEvent(Unit))
            val resource = repository.getIdentityAuthenticationStatus()
            handleIdentityResource(resource)
        }
    }

    /**
     * Shares loadingState, doneTrigger and identityAuthenticationStatus with
     * loadIdentityAuthenticationStatus, so overlapping calls write the same streams.
     */
    fun checkPackageIdentity(packageId: String) {
        viewModelScope.launch {
            loadingState.postValue(ErrorEvent(Unit))
            val resource = repository.checkPackageIdentity(packageId)
            handleIdentityResource(resource)
        }
    }

    fun trackPackageSelected(
        pack: Package,
        index: Int,
        locationCoverage: LocationCoverage,
    ) {
        // A missing price is reported as 0.0. The country is the name of the operator's first
        // country, and the package list holds only this one package at its list index.
        mobilytics.track(
            PackageSelectedEvent(
                PackageSelectedEvent.PackageSelectedParams(
                    purchaseAmount = pack.price ?: 0.0,
                    currency = pack.currency,
                    packageType = pack.toAnalyticsPackageType(),
                    locationCoverageType = locationCoverage,
                    countryCode =
                        pack.operator?.countries?.firstOrNull()?.name,
                    packageId = pack.name,
                    listOf(pack.toAnalyticsPackage(index, locationCoverage)),
                ),
            ),
        )
    }

    fun trackPackagesViewed(
        packages: List<Package>,
        locationCoverage: LocationCoverage,
        isDataCallsText: Boolean,
    ) {
        // For example, isDataCallsText true gives DATA_CALLS_TEXT, and that type's value is passed
        // into every mapped package.
        val packageType =
            if (isDataCallsText) PackageType.DATA_CALLS_TEXT else PackageType.DATA
        // The country code here is the first package's first country id as text, while
        // trackPackageSelected reports the country name.
        val countryCode = packages.firstOrNull()?.operator?.countries?.firstOrNull()?.id?.toString()

        mobilytics.track(
            PackagesViewedEvent(
                PackagesViewedEvent.PackagesViewedParams(
                    currency = packages.firstOrNull()?.currency ?: "USD",
                    packageType = packageType,
                    packageList = packages.mapIndexed { index, pa ->
                        pa.toAnalyticsPackage(index, locationCoverage, packageType.value, countryCode)
                    },
                ),
            ),
        )
    }

    private val mutableSearchState = MutableStateFlow<SearchUiState>(SearchUiState.Idle)
    val searchFlow: StateFlow<SearchUiState> =
        mutableSearchState.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = SearchUiState.Idle,
        )

    /**
     * The three search wrappers differ only in the LocationCoverage they attach to the tracked
     * query.
     */
    private fun trackSearch(
        searchTerm: String,
        locationCoverage: LocationCoverage,
    ) {
        mobilytics.track(
            SearchEvent(
                SearchEvent.SearchParams(
                    query = searchTerm,
                    locationCoverage = locationCoverage,
                ),
            ),
        )
    }

    fun searchCountry(searchTerm: String) {
        trackSearch(searchTerm, LocationCoverage.COUNTRY)
    }

    fun searchGlobal(searchTerm: String) {
        trackSearch(searchTerm, LocationCoverage.GLOBAL)
    }

    fun searchRegional(searchTerm: String) {
        trackSearch(searchTerm, LocationCoverage.REGIONAL)
    }

    /**
     * Any non-null result whose status is not ERROR, including LOADING or REDIRECT, becomes
     * Success, with null lists replaced by empty ones. Only a null result or an ERROR becomes
     * Error.
     */
    fun search(query: String) {
        viewModelScope.launch {
            mutableSearchState.value = SearchUiState.Loading
            val searchResult = repository.search(query)
            if (searchResult != null && searchResult.status != Status.ERROR) {
                mutableSearchState.value = SearchUiState.Success(
                    countries = searchResult.data?.countries ?: emptyList(),
                    regions = searchResult.data?.regions ?: emptyList(),
                    globals = searchResult.data?.globals ?: emptyList(),
                )
            } else {
                mutableSearchState.value = SearchUiState.Error
            }
        }
    }

    /**
     * Sends the same tap to both the event manager and mobilytics.
     */
    fun trackFreemiumBannerTapped() {
        eventManager.sendEvent(Event(EventName.EVENT_FREEMIUM_BANNER_TAPPED))
        mobilytics.track(FreemiumBannerTappedEvent())
    }

    fun trackStoreVisited() {
        eventManager.sendEvent(Event(EventName.visited_store))
    }

    fun trackGlobalEsimChosen() {
        eventManager.sendEvent(Event(EventName.globalESIMChosen))
    }

    fun trackLocalEsimChosen() {
        eventManager.sendEvent(Event(EventName.localESIMsChosen))
    }

    fun trackRegionalEsimChosen() {
        eventManager.sendEvent(Event(EventName.regionalESIMsChosen))
    }

    fun trackStorePageView() {
        eventManager.sendEvent(Event(EventName.storePageView))
    }

    fun trackLoyaltyStatusPopupViewed() {
        eventManager.sendEvent(Event(EventName.loyalty_status_popup_viewed))
    }

    /**
     * On success a null flag is stored as false. A failure leaves the stored preference unchanged.
     */
    fun updateLoyaltyOnboard(secondTime: Boolean) {
        viewModelScope.launch {
            val result = setLoyaltyOnboardUseCase(secondTime)
            when (result) {
                is Either.Right -> preferenceStorage.isLoyaltyStatusShownToUser = result.value.flag ?: false
                is Either.Left -> {}
            }
        }
    }

    /**
     * The screen_type value travels as the event's only parameter.
     */
    fun trackReferralBannerTapped(screenType: String) {
        eventManager.sendEvent(
            Event(EventName.referral_banner_tapped, mapOf("screen_type" to screenType)),
        )
    }

    /**
     * Items without an id or type are ignored entirely: they get no local update and no request.
     */
    fun addRecentlyVisited(recentlyVisitedItem: RecentlyVisitedItem) {
        val id = recentlyVisitedItem.id ?: return
        val type = recentlyVisitedItem.type ?: return
        viewModelScope.launch {
            // Optimistic update: show item at top immediately
            val current = getPackages().value?.data
            // The optimistic update happens only after the list has loaded. Any entry with the
            // same id is removed and the new item goes first, so [A, B, C] with a new B becomes
            // [B, A, C]. The request is sent either way, and its result is not used here.
            if (current != null) {
                val updated = current.toMutableList()
                updated.removeAll { it.id == id }
                updated.add(0, recentlyVisitedItem)
                getPackages().postValue(ErrorEvent(updated.toList()))
            }
            repository.addRecentlyVisited(recentlyVisitedItem.toRecentlyVisitedAddRequest(id, type))
        }
    }

    /**
     * viewModelScope dispatches on Main.immediate, so these loads can start running before init
     * returns. The block sits after every property, so the state holders they write already exist.
     */
    init {
        loadCountries()
        loadRegions()
        loadInfoBanner()
    }
}
