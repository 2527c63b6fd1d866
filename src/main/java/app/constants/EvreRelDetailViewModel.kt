/*
 * Backs a screen for local or regional eSIM plans and one package's details. Three loaders each
 * launch in viewModelScope and run parallel requests inside fetchState, which turns the block into
 * a FetchState result. On success they write mapped UI items into a state flow; on error they send
 * a mapped message through the events flow. The plan loaders and selectPackage share the plans
 * flow, and a successful plan load replaces that list outright. The other public methods only
 * forward user actions to the analytics object; the plan loaders also store each fetched package
 * list on it.
 */
package app.constants

import analytics.EvreRelDetailAnalytics
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calralia.common.io.model.EsimType
import com.calralia.evrerel.screen.PlanDetailsItem
import com.calralia.sdk.model.CountryRegionPackage
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.PackageLocal
import com.calralia.sdk.model.PackageSlug
import com.calralia.sdk.model.PlanSlugRequest
import com.calralia.sdk.model.SlugRequest
import compatibility.DeviceCompatibilityChecker
import sdk.eligibility.BannedUserChecker
import mapper.ErrorMapper
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import app.fetch.flow.FetchState
import fetch.fetchState
import freemium.FreemiumAvailabilityChecker
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mapping.buildOperatorGroups
import app.mapping.buildPlanDetails
import app.mapping.toEsimCountryItem
import app.mapping.toNetworkCountryItem
import app.mapping.toRegionPackageItem
import app.plan.LocalPlanUI
import com.calralia.trek.components.ZentaLixUI
import com.calralia.sdk.model.PackageQuery
import app.sdk.delegate.CalraliaApi
import usecase.IsUserLoggedInUseCase

/**
 * Every collaborator comes in through the constructor, so this class holds no knowledge of how the
 * SDK, checkers or analytics are built.
 */
class EvreRelDetailViewModel(
    private val isBanned: BannedUserChecker,
    private val freemiumPackageUseCase: FreemiumAvailabilityChecker,
    private val deviceCompatibilityUseCase: DeviceCompatibilityChecker,
    private val featureFlagUseCase: FeatureFlagChecker,
    private val isUserLoggedIn: IsUserLoggedInUseCase,
    private val calraliaSDK: CalraliaApi,
    private val evreRelDetailAnalytics: EvreRelDetailAnalytics,
) : ViewModel() {

    // Builds the placeholder items shown while the plan details load
    private val _loadingPlaceholders: () -> List<PlanDetailsItem> = { List(7) { PlanDetailsItem.loading() } }

    /**
     * Starts empty, so the loading update at the start of a first plan load maps nothing and no
     * shimmer appears until a list exists.
     */
    private val _plans = MutableStateFlow<List<LocalPlanUI>>(emptyList())
    val plans: StateFlow<List<LocalPlanUI>> = _plans

    /**
     * Starts as seven placeholder items; only a successful loadPackageDetails replaces them, so
     * after an error the placeholders stay.
     */
    private val _planDetails = MutableStateFlow(_loadingPlaceholders())
    /**
     * With WhileSubscribed the inner flow is collected only while the screen collects, and the
     * placeholder lambda runs again here to build a separate initial list.
     */
    val planDetails: StateFlow<List<PlanDetailsItem>> =
        _planDetails.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = _loadingPlaceholders()
        )

    // Holds the result of the logged-in check
    private val _isLoading = MutableStateFlow(false)
    /**
     * True once checkLoginStatus finds a logged-in user, false before that or when none is logged
     * in.
     */
    val isLoading: StateFlow<Boolean> = _isLoading

    // Error messages for the screen
    private val _events = MutableSharedFlow<String>()
    /**
     * A shared flow created with no replay drops messages emitted while nothing collects, so a
     * screen that subscribes late misses earlier errors.
     */
    val events: SharedFlow<String> = _events

    fun trackPackageView(packageId: Int) {
        evreRelDetailAnalytics.sendPackageDetails(packageId)
    }

    /**
     * Only logs the start of a KYC flow; nothing is sent to the SDK from here.
     */
    fun submitKycRequest(
        packageId: String,
        kycProvider: String,
        kycTransactionId: String,
    ) {
        evreRelDetailAnalytics.logKycStarted(packageId, kycProvider, kycTransactionId)
    }

    /**
     * Only reports the selection, with the current EnableAsyncOrders flag value; no state in this
     * view model changes.
     */
    fun updateOrderMode(packageId: Int) {
        evreRelDetailAnalytics.sendPackageSelected(
            packageId,
            featureFlagUseCase.isEnabled(FeatureFlag.EnableAsyncOrders)
        )
    }

    fun trackPackageSelection(packageId: Int) {
        evreRelDetailAnalytics.sendPackageSummary(packageId)
    }

    fun trackPlansLoaded(
        plans: List<ZentaLixUI>,
        isDataCallsText: Boolean,
    ) {
        evreRelDetailAnalytics.sendPlansList(plans, isDataCallsText)
    }

    fun trackPlanScroll(packageId: Int) {
        evreRelDetailAnalytics.sendEsimDetails(packageId)
    }

    fun trackPlanTap(packageId: Int) {
        evreRelDetailAnalytics.sendPackageInfo(packageId)
    }

    fun trackPackageAction(packageId: Int) {
        evreRelDetailAnalytics.sendPackageUsage(packageId)
    }

    /**
     * Counterpart of submitKycRequest, logging completion with the same three identifiers.
     */
    fun trackKycTransaction(
        packageId: String,
        kycProvider: String,
        kycTransactionId: String,
    ) {
        evreRelDetailAnalytics.logKycCompleted(packageId, kycProvider, kycTransactionId)
    }

    /**
     * Loads a local plan by slug together with its freemium offer, ban status, country packages
     * and device support, then maps it into the plans flow.
     */
    fun loadPlanDetails(slug: String) {
        val slugRequest = SlugRequest(slug)
        viewModelScope.launch {
            // Set loading shimmer for existing plans
            _plans.update { list -> list.map { it.copy(isLoading = true) } }

            val result = fetchState {
                // Each async block below runs on Dispatchers.Default, so SDK and checker calls
                // leave the main thread.
                val context = Dispatchers.Default
                // If any child fails, coroutineScope cancels the rest and rethrows, which
                // fetchState then reports as an error.
                coroutineScope {
                    // Package, freemium offer, ban status, covered countries and device support load in parallel
                    val results = awaitAll(
                        async(context) { calraliaSDK.getLocalPackage(slugRequest).bind() },
                        async(context) { freemiumPackageUseCase.getPackage(PackageSlug(slug), true) },
                        async(context) { isBanned() },
                        async(context) {
                            // Uses the default query; the result feeds the suggested packages of
                            // every plan built below.
                            calraliaSDK.getCountryRegionPackages(slugRequest, PackageQuery.Default).bind()
                        },
                        async(context) { deviceCompatibilityUseCase(Build.DEVICE) },
                    )
                    // Index 0 is the local package, 1 the freemium offer or null, 2 the ban flag,
                    // 3 the country packages and 4 device support.
                    val localPackage = results[0] as PackageLocal
                    val freemiumPackage = results[1] as Package?
                    val isUserBanned = results[2] as Boolean
                    // The cast to a generic list cannot be checked at runtime, hence the
                    // suppression.
                    @Suppress("UNCHECKED_CAST")
                    val countryPackages = results[3] as List<CountryRegionPackage>
                    val isDeviceCompatible = results[4] as Boolean

                    // Analytics receives the package list before the freemium package is
                    // prepended, so that package is not part of it.
                    evreRelDetailAnalytics.packages = localPackage.packages
                    // A freemium package goes in front of the regular ones
                    val packageLocal =
                        if (freemiumPackage != null) {
                            // For packages [A, B] and freemium F the list becomes [F, A, B].
                            localPackage.copy(packages = listOf(freemiumPackage) + localPackage.packages)
                        } else {
                            localPackage
                        }
                    // One LocalPlanUI per operator group; each gets the same suggested packages
                    // and ban flag.
                    packageLocal.buildOperatorGroups().map { plan ->
                        LocalPlanUI(
                            productDetail = plan.toEsimCountryItem(EsimType.LOCAL, isDeviceCompatible),
                            productPlan = plan.packageSections,
                            suggestedPackage = countryPackages.map { it.toRegionPackageItem() }.toImmutableList(),
                            isBanned = isUserBanned,
                            countries = plan.country.map { it?.toNetworkCountryItem() }.toImmutableList(),
                        )
                    }
                }
            }

            // Idle is ignored, so the plans flow is left as it was.
            when (result) {
                is FetchState.Content -> {
                    evreRelDetailAnalytics.trackCountryVisited()
                    // The new list replaces the old one, so any selection made by selectPackage
                    // before the load is not carried over.
                    _plans.value = result.value.map { it.copy(isLoading = false) }
                }
                is FetchState.Error -> {
                    // Clear loading, emit user message
                    _plans.update { list -> list.map { it.copy(isLoading = false) } }
                    _events.emit(ErrorMapper.errorMessage(result.error))
                }
                FetchState.Idle -> Unit
            }
        }
    }

    /**
     * Loads one package and the RoutingIp flag, then builds the detail items that replace the
     * placeholders.
     */
    fun loadPackageDetails(packageId: String) {
        viewModelScope.launch {
            val result = fetchState {
                // Unlike the plan loaders, these async blocks run on the view model's dispatcher
                // rather than Dispatchers.Default, still as children of coroutineScope.
                coroutineScope {
                    // Routing flag and package load in parallel
                    val results = awaitAll(
                        async { featureFlagUseCase.isEnabled(FeatureFlag.RoutingIp) },
                        async { calraliaSDK.getPackage(PackageIdRequest(packageId)).bind() },
                    )
                    // Index 1 is the package and index 0 the flag, matching the order of the async
                    // blocks above.
                    buildPlanDetails(results[1] as Package, results[0] as Boolean)
                }
            }

            when (result) {
                is FetchState.Content -> {
                    _planDetails.value = result.value
                }
                is FetchState.Error -> {
                    // The placeholders stay in planDetails; only the message goes out.
                    _events.emit(ErrorMapper.errorMessage(result.error))
                }
                FetchState.Idle -> Unit
            }
        }
    }

    /**
     * Regional counterpart of loadPlanDetails: no freemium offer or country packages are fetched,
     * and items use the REGIONAL type.
     */
    fun loadPlanDetailsBySlug(slug: String) {
        val planSlugRequest = PlanSlugRequest(slug)
        viewModelScope.launch {
            // Set loading shimmer for existing plans
            _plans.update { list -> list.map { it.copy(isLoading = true) } }

            val result = fetchState {
                val context = Dispatchers.Default
                coroutineScope {
                    // Package, ban status and device support load in parallel
                    val results = awaitAll(
                        async(context) { calraliaSDK.getRegionalPackage(planSlugRequest).bind() },
                        async(context) { isBanned() },
                        async(context) { deviceCompatibilityUseCase(Build.DEVICE) },
                    )
                    // Indexes follow the order of the three async blocks: package, ban flag,
                    // device support.
                    val regionalPackage = results[0] as PackageLocal
                    val isUserBanned = results[1] as Boolean
                    val isDeviceCompatible = results[2] as Boolean

                    // Unlike the local loader, the list sent to analytics is the same list the
                    // plans are built from.
                    evreRelDetailAnalytics.packages = regionalPackage.packages
                    // Suggested packages are left at LocalPlanUI's default value, since this
                    // request fetches no country packages.
                    regionalPackage.buildOperatorGroups().map { plan ->
                        LocalPlanUI(
                            productDetail = plan.toEsimCountryItem(EsimType.REGIONAL, isDeviceCompatible),
                            productPlan = plan.packageSections,
                            isBanned = isUserBanned,
                            countries = plan.country.map { it?.toNetworkCountryItem() }.toImmutableList(),
                        )
                    }
                }
            }

            when (result) {
                is FetchState.Content -> {
                    // The region visit is logged only on success, just as the country visit is in
                    // the local loader.
                    evreRelDetailAnalytics.trackRegionVisited()
                    _plans.value = result.value.map { it.copy(isLoading = false) }
                }
                is FetchState.Error -> {
                    // Clear loading, emit user message
                    _plans.update { list -> list.map { it.copy(isLoading = false) } }
                    // Plans keep their contents with loading cleared; the user sees only the
                    // mapped message.
                    _events.emit(ErrorMapper.errorMessage(result.error))
                }
                FetchState.Idle -> Unit
            }
        }
    }

    /**
     * Marks the package at index, counted over the loaded plans' package lists in order, as selected
     * and every other as not; the product screen passes the index a screen leaves on its back stack.
     */
    fun selectPackage(index: Int) {
        // The counter is declared inside the lambda, so it starts at zero each time update runs
        // the lambda, including a retry after a concurrent change.
        _plans.update { plans ->
            var position = 0
            // Each call advances the shared counter, so positions continue across lists and plans;
            // an index below zero or past the last package selects nothing.
            fun List<ZentaLixUI>.mark() = map { it.copy(isSelected = position++ == index) }.toImmutableList()
            plans.map { plan ->
                val p = plan.productPlan
                // Lists are marked in the order data, dvt, unlimited data, unlimited DVT. For two
                // plans with two data plans and one dvt plan each, index 3 selects the second
                // plan's first data plan.
                plan.copy(productPlan = p.copy(dataPlans = p.dataPlans.mark(), dvtPlans = p.dvtPlans.mark(), unlimitedDataPlans = p.unlimitedDataPlans.mark(), unlimitedDVTPlans = p.unlimitedDVTPlans.mark()))
            }
        }
    }

    /**
     * Runs the logged-in check once per call and publishes its result through isLoading.
     */
    fun checkLoginStatus() {
        viewModelScope.launch {
            val isLoggedIn = isUserLoggedIn()
            _isLoading.value = isLoggedIn
        }
    }
}
