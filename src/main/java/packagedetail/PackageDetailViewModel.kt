/*
 * Backs a package detail screen. loadPackage fetches the package, freemium availability and the
 * banned check together, then publishes Loading followed by Content or Error on state.
 * verifyIdentityAndProceed submits a KYC identity and, on success, hands off to checkKycPackage,
 * which re-reads the identity status and pushes it on events. checkIdentityStatus does the same
 * re-read without a package id. The remaining methods map a Package or Operator into analytics
 * events for mobilytics and eventManager, and shareFreemium also builds a location id.
 */
package packagedetail

import analytics.Mobilytics
import app.sdk.delegate.CalraliaApi
import arrow.core.Either
import arrow.core.raise.either
import app.base.StateViewModel
import com.calralia.sdk.model.DestinationRequest
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.mobilytics.event.ecommerce.EcommerceAddToCardEvent
import com.calralia.mobilytics.event.ecommerce.EcommerceAddToCardEvent.Params as AddToCartParams
import app.ecommerce.ApprovalStatus
import app.ecommerce.EcommerceViewEsimEvent
import sdk.eligibility.BannedUserChecker
import mapper.ErrorMapper
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.extensions.currencyCode
import app.extensions.isFreemium
import app.extensions.parsePrice
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import app.fetch.flow.FetchState
import freemium.FreemiumAvailability
import app.identity.IdentityStatusSource
import app.identity.KycPackageIdResultUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import kyc2.KycInteractionEvent
import kyc2.KycInteractionEvent.KycInteraction
import kyc2.KycInteractionEvent.KycType
import app.localization.LocaleHolder
import app.localization.freemiumShareText
import app.localization.freemiumShareButton
import app.kyc.KycProviderMapper
import com.calralia.util.utils.KeepUtils
import com.calralia.mobilytics.event.freemium.FreemiumShareButtonTapped
import app.analytics4.packageCoverage
import app.analytics4.statusOf
import app.analytics4.toCoverage
import app.analytics4.toItem
import app.analytics4.toEsimParam
import app.analytics4.toEsimType
import app.analytics4.toLocationCoverage
import app.source.DataSource
import androidx.lifecycle.viewModelScope

/**
 * Every collaborator comes in through the constructor. The only mutable state is the two flags and
 * the two flows declared below.
 */
internal class PackageDetailViewModel(
    private val getPackageDetailUseCase: DataSource,
    private val mobilytics: Mobilytics,
    private val featureFlagUseCase: FeatureFlagChecker,
    private val isBanned: BannedUserChecker,
    private val isFreemiumAvailableUseCase: FreemiumAvailability,
    private val kycDefaultResultUseCase: IdentityStatusSource,
    private val kycPackageIdResultUseCase: KycPackageIdResultUseCase,
    private val sdk: CalraliaApi,
    private val eventManager: EventTracker,
) : StateViewModel() {

    /**
     * Whether freemium is available. Set in [loadPackage] and reset by [setFreemiumAvailable].
     */
    private var freemiumAvailable = false

    /**
     * Whether the loaded package is a freemium package. Set in [loadPackage].
     */
    private var packageEligible = false

    /**
     * Only loadPackage writes this flow. It stays Idle until the first load.
     */
    private val mutableState: MutableStateFlow<PackageDetailState> = MutableStateFlow(PackageDetailState.Idle)
    /**
     * Because of WhileSubscribed, the upstream is collected only while the UI has a collector. A
     * new collector sees Idle until the current mutableState value is relayed.
     */
    val state: StateFlow<PackageDetailState> = mutableState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), PackageDetailState.Idle)

    /**
     * With no replay and no buffer, an emit while nobody collects is dropped, not queued. Since
     * events is also WhileSubscribed, the UI must already be collecting events before
     * checkIdentityStatus or checkKycPackage finishes, or that status is lost.
     */
    private val mutableEvents = MutableSharedFlow<IdentityAuthenticationStatus>()
    val events = mutableEvents.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    fun verifyIdentityAndProceed(
        kycIdentity: String,
        packageId: String,
        destination: String
    ) {
        viewModelScope.launch {
            // postSuccess runs before the verify call starts, so it happens whatever the outcome.
            postSuccess()

            when (val result = sdk.verifyKycIdentity(
                userIdentity = kycIdentity,
                packageId = PackageIdRequest(packageId = packageId),
                recipientDestinationRequest = DestinationRequest(destination = destination),
            )) {
                is FetchState.Content -> {
                    // Only this branch continues the flow. checkKycPackage launches its own
                    // coroutine, so this one ends here, and loading is hidden only when that
                    // status fetch completes.
                    checkKycPackage(packageId = packageId)
                }

                is FetchState.Error -> {
                    // The error is shown and loading hidden here, because no follow-up fetch runs
                    // on this path.
                    showError(ErrorMapper.errorMessage(result.error))
                    hideLoading()
                }

                // An Idle result shows nothing and leaves loading as it is.
                FetchState.Idle -> {}
            }
        }
    }

    /**
     * Returns the value captured by the last successful loadPackage. It is false before any load
     * and after setFreemiumAvailable.
     */
    fun isFreemiumAvailable() = freemiumAvailable

    fun checkIdentityStatus() {
        viewModelScope.launch {
            // Each call waits one second before fetching, and forceRefresh asks for a fresh status
            // rather than a cached one.
            delay(1.seconds)

            val result = kycDefaultResultUseCase.fetchIdentityStatus(forceRefresh = true)
            when (result) {
                is Either.Left -> {
                    // On failure, loading is hidden but no event is emitted, so collectors of
                    // events get nothing.
                    hideLoading()
                }

                is Either.Right -> {
                    hideLoading()
                    mutableEvents.emit(result.value)
                }
            }
        }
    }

    fun checkKycPackage(packageId: String) {
        viewModelScope.launch {
            delay(1.seconds)

            // This works like checkIdentityStatus but queries by package id. A successful status
            // is emitted on events and a failure only hides loading.
            val result = kycPackageIdResultUseCase.fetchIdentityStatusById(id = packageId, forceRefresh = true)
            when (result) {
                is Either.Left -> {
                    hideLoading()
                }

                is Either.Right -> {
                    hideLoading()
                    mutableEvents.emit(result.value)
                }
            }
        }
    }

    fun isRoutingIpEnabled(): Boolean =
        featureFlagUseCase.isEnabled(FeatureFlag.RoutingIp)

    fun loadPackage(packageId: String) {
        viewModelScope.launch {
            mutableState.value = PackageDetailState.Loading

            val result = either {
                // The child jobs run inside coroutineScope, so a failed one cancels the others and
                // coroutineScope waits for all three before returning.
                coroutineScope {
                    val asyncFreemium = async { isFreemiumAvailableUseCase.isFreemiumAvailable() }
                    // bind turns a Left from fetch into a raise. The raise cancels the sibling
                    // jobs and makes the whole either block return that Left.
                    val asyncPackage = async { getPackageDetailUseCase.fetch(packageId).bind() }
                    val asyncBanned = async { isBanned() }
                    // awaitAll returns a List typed to the common supertype of the three results,
                    // so the destructured values keep the argument order and are cast back to
                    // their own types below.
                    val (freemiumAvailable, pack, isBanned) = awaitAll(asyncFreemium, asyncPackage, asyncBanned)
                    // Both fields are written only after all three jobs succeed. A failed load
                    // leaves them holding the previous load's values.
                    this@PackageDetailViewModel.freemiumAvailable = freemiumAvailable as Boolean
                    this@PackageDetailViewModel.packageEligible = (pack as Package).isFreemium()

                    val freemiumShareOption = when {
                        // The share option is Available only when the package is freemium and its
                        // freemium shareLink is non-null. Otherwise it is None.
                        this@PackageDetailViewModel.packageEligible && pack.freemium?.shareLink != null -> {
                            PackageDetails.FreemiumShareOption.Available(
                                title = LocaleHolder.freemiumShareText(pack.freemium?.shareLink.orEmpty()),
                                buttonLabel = LocaleHolder.freemiumShareButton
                            )
                        }

                        else -> PackageDetails.FreemiumShareOption.None
                    }

                    PackageDetails(
                        pack = pack,
                        isBanned = isBanned as Boolean,
                        shareLabel = freemiumShareOption
                    )
                }
            }

            // The result replaces whatever state is current. A Left becomes Error carrying its
            // errorMessage.
            mutableState.update {
                when (result) {
                    is Either.Right -> {
                        PackageDetailState.Content(result.value)
                    }

                    is Either.Left -> {
                        PackageDetailState.Error(result.value.errorMessage)
                    }
                }
            }
        }
    }

    fun trackEsimDetailsViewed(operator: Operator) {
        val kycType = when {
            // Only an explicit true gives ONE_TIME. Both false and null fall back to REGULAR.
            operator.isKycOneTime == true -> KycType.ONE_TIME
            else -> KycType.REGULAR
        }

        mobilytics.track(
            KycInteractionEvent(
                KycInteractionEvent.Params(
                    interaction = KycInteraction.ESIM_DETAILS,
                    type = kycType,
                    location = operator.toCoverage(),
                    country = operator.regionSlug ?: operator.country.firstOrNull()?.title,
                    isDestinationAddressRequired = operator.kycAddrRequired
                )
            )
        )
    }

    fun trackPackageOrdered(newPackage: Package) {
        val currencyCode = newPackage.currencyCode()
        val status = newPackage.statusOf()
        val coverage = newPackage.packageCoverage()
        val countryName = newPackage.operator?.regionSlug
            ?: newPackage.operator?.country?.firstOrNull()?.title
        val itemName = newPackage.title
        // Missing fields get defaults so the event always has values: an amount of 0, an empty
        // validity string, and a value of 0.0 when parsePrice returns null.
        val volume = newPackage.amount ?: 0
        val validity = newPackage.validity ?: ""
        val kycProviderValue = KycProviderMapper.map(newPackage.operator?.kycProvider)
        val phoneNumber = KeepUtils.referrer_code
        // Items always hold exactly this one package, at index 0.
        val packages = listOf(newPackage.toItem(0, newPackage.packageCoverage()))
        // isAsync simply mirrors the EnableAsyncOrders flag at the time of tracking.
        val isEstimatedKyc = featureFlagUseCase.isEnabled(FeatureFlag.EnableAsyncOrders)

        mobilytics.track(
            EcommerceAddToCardEvent(
                AddToCartParams(
                    value = newPackage.parsePrice() ?: 0.0,
                    currency = currencyCode,
                    locationCoverage = coverage.toLocationCoverage(),
                    type = status.toEsimType(),
                    esimTotalDataMB = volume,
                    esimValidity = validity,
                    country = countryName,
                    referralCode = phoneNumber,
                    details = itemName,
                    items = packages.map { it.toEsimParam() },
                    kycProvider = kycProviderValue,
                    isAsync = isEstimatedKyc
                )
            )
        )
    }

    fun trackPackageViewed(
        pack: Package,
        kycResult: IdentityAuthenticationStatus? = null
    ) {
        val status = pack.statusOf()
        val coverage = pack.packageCoverage()
        val countryName = pack.operator?.regionSlug
            ?: pack.operator?.country?.firstOrNull()?.title
        val itemName = pack.title
        val packages = listOf(pack.toItem(0, pack.packageCoverage()))
        val currencyCode = pack.currencyCode()
        // The value comes from parsing the price string. For example, "4.50" gives 4.5, and a null
        // or unparsable amount gives 0.0.
        val discountedPrice = pack.price?.amount?.toDoubleOrNull() ?: 0.0
        val phoneNumber = KeepUtils.referrer_code
        // Unlike trackPackageOrdered, the mapper runs only when a provider exists. Otherwise
        // kycProvider is sent as null.
        val kycProviderParam = pack.operator?.kycProvider?.let { KycProviderMapper.map(it) }

        // Without a KYC result the package counts as not requiring KYC
        val isKycRequiredParam = (kycResult?.status?.let { ApprovalStatusMapper.map(it) }
            ?: ApprovalStatus.NOT_REQUIRED)

        mobilytics.track(
            EcommerceViewEsimEvent(
                EcommerceViewEsimEvent.Params(
                    value = discountedPrice,
                    currency = currencyCode,
                    type = status,
                    locationCoverage = coverage,
                    country = countryName,
                    details = itemName,
                    referralCode = phoneNumber,
                    items = packages,
                    kycProvider = kycProviderParam,
                    kycStatus = isKycRequiredParam
                )
            )
        )
        // kycStatus is the mapped status's value string. It becomes "n/a" when there is no KYC
        // result or the mapper returns null, not NOT_REQUIRED as in the event above.
        val userProperties = mapOf(
            "package" to pack,
            "kycStatus" to (kycResult?.status?.let {
                ApprovalStatusMapper.map(it)?.value
            } ?: "n/a")
        )
        eventManager.setUserProperty(
            AnalyticsEvent(
                event = EventName.viewed_content,
                params = userProperties
            )
        )
    }

    /**
     * Despite its name, this only clears the flag to false. isFreemiumAvailable then returns false
     * until the next successful loadPackage.
     */
    fun setFreemiumAvailable() {
        freemiumAvailable = false
    }

    fun shareFreemium(
        pack: Package
    ) {
        // A region id takes priority. For example, regionId 7 gives "global-7". Without one, the
        // single country's id is used, such as "local-12", or "local-N/A" when that is missing
        // too.
        val globalId = pack.operator?.regionId?.toString()
        val localId = pack.operator?.singleCountry?.id?.toString() ?: "N/A"
        val locationId = if (globalId != null) {
            "global-$globalId"
        } else {
            "local-$localId"
        }

        val itemId = pack.id.toString()

        // The same locationId and itemId go to both trackers, so the two records stay consistent.
        mobilytics.track(
            FreemiumShareButtonTapped(
                FreemiumShareButtonTapped.Params(
                    locationId = locationId,
                    itemId = itemId
                )
            )
        )

        eventManager.setUserProperty(
            AnalyticsEvent(
                event = EventName.EVENT_FREEMIUM_SHARE_BUTTON_TAPPED,
                params = mapOf("locationId" to locationId, "itemId" to itemId)
            )
        )
    }
}
