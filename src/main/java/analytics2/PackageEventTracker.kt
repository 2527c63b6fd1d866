/*
 * Turns user actions on eSIM packages into analytics events. Every handler reads the inherited
 * `packages` list, finds the package it needs (by id, or the first entry), derives fields from it
 * and its operator, and sends one event to `mobilytics` or `eventManager`. When a lookup finds
 * nothing, the handler returns without sending anything, except `sendPlansList`, which always
 * tracks its list event. Many handlers pick a location name the same way: the operator's region
 * slug, or else the title of its first country. No state is kept between calls, so `packages` must
 * be filled before any handler runs.
 */
package analytics2

import com.calralia.sdk.model.KycProvider
import analytics.EvreRelDetailAnalytics
import com.calralia.trek.components.ZentaLixUI
import details.PackageDetailsEvent
import com.calralia.mobilytics.event.ecommerce.EcommerceAddToCardEvent
import app.ecommerce.EcommerceSelectEsimEvent
import app.ecommerce.EcommerceViewEsimsListEvent
import app.ecommerce.BundleCategory
import app.analytics8.AnalyticsEvent
import app.analytics8.EventName
import app.analytics8.EventTracker
import app.extensions.currencyCode
import app.extensions.parsePrice
import kyc2.KycCompletedEvent
import kyc2.KycInteractionEvent
import kyc2.KycStartedEvent
import app.kyc.KycProviderMapper
import kycmapping.KycTypeMapper
import app.analytics4.packageCoverage
import app.analytics4.statusOf
import app.analytics4.toCoverage
import app.analytics4.toItem
import app.analytics4.toEsimParam
import app.analytics4.toEsimType
import app.analytics4.toLocationCoverage
import analytics.Mobilytics
import com.calralia.util.utils.KeepUtils
import com.calralia.mobilytics.event.esim.EsimOutOfStock
import com.calralia.mobilytics.event.esim.EsimOutOfStockOptIn
import timber.log.Timber

/**
 * Two sinks: `mobilytics.track` receives typed event objects, while `eventManager.setUserProperty`
 * receives name-and-map `AnalyticsEvent`s for the visited, KYC started and KYC completed cases.
 */
class PackageEventTracker(
    private val mobilytics: Mobilytics,
    private val eventManager: EventTracker,
) : EvreRelDetailAnalytics() {

    /**
     * Takes the country from the first package's operator only. It does nothing if the list is
     * null or empty.
     */
    override fun trackCountryVisited() {
        packages?.takeIf { it.isNotEmpty() }?.let {
            val countryName = it[0].operator?.country?.firstOrNull()?.title
            val countryId = it[0].operator?.country?.firstOrNull()?.id?.toString()
            // The property is set only when both the first country's title and its id exist. The
            // "order" flag is always sent as false.
            if (countryName != null && countryId != null) {
                eventManager.setUserProperty(
                    AnalyticsEvent(
                        event = EventName.country_visited,
                        params = mapOf(
                            "name" to countryName,
                            "id" to countryId,
                            "order" to false,
                        ),
                    ),
                )
            }
        }
    }

    /**
     * Silently does nothing if no package has this id.
     */
    override fun sendPackageDetails(id: Int) {
        val p = packages?.find { it.id == id } ?: return
        val coverage = p.packageCoverage()
        // `orEmpty` binds to the title chain, so with no region slug and no country title the
        // country is an empty string, not null.
        val countryEsim = p.operator?.regionSlug ?: p.operator?.country?.firstOrNull()?.title.orEmpty()
        val type = p.statusOf()
        val dataMb = p.amount ?: 0
        val validity = p.validity.orEmpty()
        // True only when `isKycVerify` is exactly 1. A null operator or flag, or any other number,
        // gives false.
        val isKyc1 = p.operator?.isKycVerify == 1
        mobilytics.track(
            PackageDetailsEvent(
                params = PackageDetailsEvent.Params(
                    locationCoverage = coverage,
                    country = countryEsim,
                    type = type,
                    esimDataMb = dataMb,
                    esimValidity = validity,
                    isKyc1 = isKyc1,
                ),
            ),
        )
    }

    /**
     * `isAsync` is not used for any lookup. It is passed through unchanged into the add-to-cart
     * params.
     */
    override fun sendPackageSelected(
        id: Int,
        isAsync: Boolean,
    ) {
        val p = packages?.find { it.id == id } ?: return
        val currency = p.currencyCode()
        val type = p.statusOf()
        val coverage = p.packageCoverage()
        // Unlike `sendPackageDetails`, there is no `orEmpty` here, so `country` can be null.
        val country = p.operator?.regionSlug ?: p.operator?.country?.firstOrNull()?.title
        val details = p.title
        val dataMb = p.amount ?: 0
        val validity = p.validity.orEmpty()
        // The referral code is read when the method is called, so whatever value is current at
        // that moment goes into the event.
        val referral = KeepUtils.referrer_code

        // The single item is built with index 0, whatever the package's position in `packages`.
        // `sendPackageInfo` passes the real position instead. The value falls back to 0.0 when
        // `parsePrice` returns null.
        mobilytics.track(
            EcommerceAddToCardEvent(
                params = EcommerceAddToCardEvent.Params(
                    value = p.parsePrice() ?: 0.0,
                    currency = currency,
                    locationCoverage = coverage.toLocationCoverage(),
                    type = type.toEsimType(),
                    esimTotalDataMB = dataMb,
                    esimValidity = validity,
                    country = country,
                    details = details,
                    referralCode = referral,
                    items = listOf(p.toItem(0, p.packageCoverage()).toEsimParam()),
                    isAsync = isAsync,
                ),
            ),
        )
    }

    /**
     * `packageId` arrives as a string. A non-numeric id matches no package, so the method returns
     * before logging or tracking anything.
     */
    override fun logKycCompleted(
        packageId: String,
        kycProvider: String,
        kycSessionId: String?,
    ) {
        val mappedKycProvider = KycProviderMapper.map(KycProvider.fromString(kycProvider))
        // The `toIntOrNull` check comes first, so `toInt` is only reached for a parsable id and
        // cannot throw. For example, "42" matches the package whose id is 42, while "abc" matches
        // nothing.
        val p = packages?.firstOrNull { packageId.toIntOrNull() != null && it.id == packageId.toInt() } ?: return
        // A null session id skips the typed event and writes an error log. The user property below
        // is still set, with a null transaction_id.
        if (kycSessionId == null) {
            Timber.e("LogKycCompletedEvent failed: kycSessionId is null")
        } else {
            // The country here comes from `region?.slug`, not `regionSlug` as in the other
            // handlers. The value is the raw price amount parsed as a double, so "4.50" becomes
            // 4.5 and a missing or non-numeric amount becomes 0.0.
            mobilytics.track(
                KycCompletedEvent(
                    params =
                        KycCompletedEvent.Params(
                            kycSessionId = kycSessionId,
                            kycProvider = mappedKycProvider,
                            kycType = KycTypeMapper.fromPackage(p),
                            locationCoverage = p.packageCoverage(),
                            country = p.operator?.region?.slug ?: p.operator?.country?.firstOrNull()?.title,
                            esimType = p.statusOf(),
                            details = p.title,
                            esimTotalDataMB = p.amount ?: 0,
                            esimValidity = p.validity,
                            value = p.price?.amount?.toDoubleOrNull() ?: 0.0,
                        ),
                ),
            )
        }
        // The unmapped provider string and the whole package object go into the map. The mapped
        // provider is used only in the typed event.
        eventManager.setUserProperty(
            AnalyticsEvent(
                event = EventName.EKYC_FLOW_COMPLETED,
                params =
                    mapOf(
                        "package" to p,
                        "ekyc_provider" to kycProvider,
                        "transaction_id" to kycSessionId,
                    ),
            ),
        )
    }

    /**
     * Returns without sending anything if the id is not found.
     */
    override fun sendEsimDetails(id: Int) {
        val p = packages?.find { it.id == id } ?: return
        // ONE_TIME only when `isKycOneTime` is exactly true. A false or null flag, or a null
        // operator, falls back to REGULAR.
        val kycType =
            if (p.operator?.isKycOneTime == true) {
                KycInteractionEvent.KycType.ONE_TIME
            } else {
                KycInteractionEvent.KycType.REGULAR
            }
        val kycInteraction = KycInteractionEvent.KycInteraction.ESIM_DETAILS
        val locationName = p.operator?.regionSlug ?: p.operator?.country?.firstOrNull()?.title
        // This is null when the package has no operator.
        val locationCoverage = p.operator?.toCoverage()
        // As with the KYC type, only an explicit true counts. Null is treated as not required.
        val isDestinationAddressRequired = p.operator?.kycAddrRequired == true
        mobilytics.track(
            KycInteractionEvent(
                params =
                    KycInteractionEvent.Params(
                        interaction = kycInteraction,
                        type = kycType,
                        location = locationCoverage,
                        country = locationName,
                        isDestinationAddressRequired = isDestinationAddressRequired,
                    ),
            ),
        )
    }

    /**
     * Follows the same lookup, null-session and user-property rules as `logKycCompleted`, but
     * sends the started event and the EKYC_FLOW_STARTED property.
     */
    override fun logKycStarted(
        packageId: String,
        kycProvider: String,
        kycSessionId: String?,
    ) {
        val mappedKycProvider = KycProviderMapper.map(KycProvider.fromString(kycProvider))
        val p = packages?.firstOrNull { packageId.toIntOrNull() != null && it.id == packageId.toInt() } ?: return
        if (kycSessionId == null) {
            Timber.e("LogKycStartedEvent failed kycSessionId: is null")
        } else {
            mobilytics.track(
                KycStartedEvent(
                    params =
                        KycStartedEvent.Params(
                            kycSessionId = kycSessionId,
                            kycProvider = mappedKycProvider,
                            kycType = KycTypeMapper.fromPackage(p),
                            locationCoverage = p.packageCoverage(),
                            country = p.operator?.region?.slug ?: p.operator?.country?.firstOrNull()?.title,
                            esimType = p.statusOf(),
                            details = p.title,
                            esimTotalDataMB = p.amount ?: 0,
                            esimValidity = p.validity,
                            value = p.price?.amount?.toDoubleOrNull() ?: 0.0,
                        ),
                ),
            )
        }
        eventManager.setUserProperty(
            AnalyticsEvent(
                event = EventName.EKYC_FLOW_STARTED,
                params =
                    mapOf(
                        "package" to p,
                        "ekyc_provider" to kycProvider,
                        "transaction_id" to kycSessionId,
                    ),
            ),
        )
    }

    override fun sendPackageInfo(id: Int) {
        // `withIndex` keeps the package's position in `packages`, and that position becomes the
        // item index. A package third in the list gets index 2.
        val (index, p) = packages?.withIndex()?.firstOrNull { it.value.id == id } ?: return
        val type = p.statusOf()
        val coverage = p.packageCoverage()
        val country = p.operator?.regionSlug ?: p.operator?.country?.firstOrNull()?.title
        val details = p.title
        val value = p.parsePrice() ?: 0.0
        val currency = p.currencyCode()
        val dataMb = p.amount ?: 0
        val validity = p.validity.orEmpty()
        val referral = KeepUtils.referrer_code

        mobilytics.track(
            EcommerceSelectEsimEvent(
                params =
                    EcommerceSelectEsimEvent.Params(
                        value = value,
                        currency = currency,
                        type = type,
                        locationCoverage = coverage,
                        esimTotalDataMB = dataMb,
                        esimValidity = validity,
                        country = country,
                        details = details,
                        referralCode = referral,
                        items = listOf(p.toItem(index, p.packageCoverage())),
                    ),
            ),
        )
    }

    /**
     * Each UI plan is matched to a package by id. Plans with no match are dropped instead of
     * failing the event.
     */
    override fun sendPlansList(
        plans: List<ZentaLixUI>,
        dataCallsText: Boolean,
    ) {
        // Item indices below count positions in this filtered list, not in `plans`. For plan ids
        // [5, 9, 7] where only 5 and 7 are known, the items get indices 0 and 1.
        val resolvedPackages = plans.mapNotNull { ui -> packages?.find { it.id == ui.id } }
        // The list name is chosen by the flag alone: true gives DATA_CALLS_TEXT and false gives
        // DATA.
        val listType = if (dataCallsText) BundleCategory.DATA_CALLS_TEXT else BundleCategory.DATA
        // The first resolved package's first country id becomes `item_list_id` for every item,
        // even if later packages belong to other countries.
        val countryId = resolvedPackages.firstOrNull()?.operator?.country?.firstOrNull()?.id?.toString()
        // The event is sent even when nothing resolved. It then has an empty item list and the
        // currency falls back to "USD".
        mobilytics.track(
            EcommerceViewEsimsListEvent(
                params =
                    EcommerceViewEsimsListEvent.Params(
                        currency = resolvedPackages.firstOrNull()?.currencyCode() ?: "USD",
                        itemListName = listType,
                        items =
                            resolvedPackages.mapIndexed { index, pkg ->
                                pkg.toItem(
                                    index = index,
                                    coverage = pkg.packageCoverage(),
                                    item_list_name = listType.value,
                                    item_list_id = countryId,
                                )
                            },
                    ),
            ),
        )
    }

    /**
     * Sends `EsimOutOfStock`, built from coverage, type, data amount, validity, location and
     * title. The title and the location default to empty strings.
     */
    override fun sendPackageSummary(id: Int) {
        val p = packages?.find { it.id == id } ?: return
        val coverage = p.packageCoverage()
        val type = p.statusOf()
        val dataMb = p.amount ?: 0
        val validity = p.validity.orEmpty()
        // This uses the same precedence as in `sendPackageDetails`: the result is an empty string
        // only when both the region slug and the country title are missing.
        val locationName = p.operator?.regionSlug ?: p.operator?.country?.firstOrNull()?.title.orEmpty()
        val esimDetails = p.title.orEmpty()

        mobilytics.track(
            EsimOutOfStock(
                params =
                    EsimOutOfStock.Params(
                        locationCoverage = coverage.toLocationCoverage(),
                        esimCountry = locationName,
                        type = type.toEsimType(),
                        esimDetails = esimDetails,
                        esimTotalDataMB = dataMb,
                        esimValidity = validity,
                    ),
            ),
        )
    }

    /**
     * Sends `EsimOutOfStockOptIn`, which carries the KYC flag as a number rather than a boolean.
     */
    override fun sendPackageUsage(id: Int) {
        val p = packages?.find { it.id == id } ?: return
        val coverage = p.packageCoverage()
        val type = p.statusOf()
        val dataMb = p.amount ?: 0
        val validity = p.validity.orEmpty()
        val country = p.operator?.regionSlug ?: p.operator?.country?.firstOrNull()?.title.orEmpty()
        // The raw `isKycVerify` value is passed through. A null operator or flag becomes 0, and
        // other numbers are not coerced to 0 or 1.
        val isKyc1 = p.operator?.isKycVerify ?: 0

        mobilytics.track(
            EsimOutOfStockOptIn(
                params =
                    EsimOutOfStockOptIn.Params(
                        locationCoverage = coverage.toLocationCoverage(),
                        esimCountry = country,
                        type = type.toEsimType(),
                        esimTotalDataMB = dataMb,
                        esimValidity = validity,
                        isKycRequired = isKyc1,
                    ),
            ),
        )
    }

    /**
     * Uses the first package's own title and id as the region name and id.
     */
    override fun trackRegionVisited() {
        packages?.takeIf { it.isNotEmpty() }?.let {
            val regionName = it[0].title
            val regionId = it[0].id.toString()
            // Sends nothing when that title is null. The id always exists, since it comes from the
            // package's `id` through `toString`.
            if (regionName != null) {
                eventManager.setUserProperty(
                    AnalyticsEvent(
                        event = EventName.region_visited,
                        params =
                            mapOf(
                                "name" to regionName,
                                "id" to regionId,
                            ),
                    ),
                )
            }
        }
    }
}
