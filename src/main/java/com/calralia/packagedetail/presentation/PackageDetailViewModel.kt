/*
 * Loads one package's detail screen state and sends analytics events for it. loadPackageDetail
 * moves the exposed state from Idle to Loading and then to Success or Error. It does this by
 * fetching three values at once: freemium availability, the package, and the user's ban status. As
 * a side effect, that load caches the freemium flags in mutable fields, and clearFreemiumAvailable
 * can reset one of them later. The remote config and feature flag members read their values fresh
 * on every call.
 */
package com.calralia.packagedetail.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import arrow.core.getOrElse
import arrow.core.raise.either

import ban.BanCheckUseCase

import com.calralia.model.Package
import com.calralia.packagedetail.presentation.PackageDetail.FreemiumState

import events.PackagePurchaseEvent
import events.PackageSelectedEvent

import featureflag.FeatureFlag
import featureflag.FeatureFlagUseCase

import freemium.FreemiumAvailableUseCase

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import mappers.toAnalyticsItem
import mappers.toPackageInfo
import mappers.toPriceInfo

import analytics.Mobilytics

import packagedetail.GetPackageDetailUseCase

import remoteconfig.RemoteConfigKey
import remoteconfig.RemoteConfigUseCase

import strings.ErrorMessages
import strings.freemiumBadgeLabel
import strings.freemiumMessage
import strings.loadErrorMessage

class PackageDetailViewModel(
    private val getPackageDetailUseCase: GetPackageDetailUseCase,
    private val mobilytics: Mobilytics,
    private val remoteConfigUseCase: RemoteConfigUseCase,
    private val featureFlagUseCase: FeatureFlagUseCase,
    private val isBanned: BanCheckUseCase,
    private val isFreemiumAvailableUseCase: FreemiumAvailableUseCase,
) : ViewModel() {

    /**
     * Only this flow is written. It starts at Idle so collectors see a value before any load has
     * run.
     */
    private val mutableState =
        MutableStateFlow<PackageDetailState>(PackageDetailState.Idle)
    /**
     * The exposed flow is shared from viewModelScope while it has subscribers and starts with
     * Idle.
     */
    val state: StateFlow<PackageDetailState> =
        mutableState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), PackageDetailState.Idle)

    /**
     * Set by each load from the freemium use case and reset only by clearFreemiumAvailable, so it
     * stays false until a load has finished.
     */
    private var isFreemiumAvailable: Boolean = false
    /**
     * Written on each load from the package's eligibility flag and never read by the code shown.
     */
    private var isFreemiumEligible: Boolean = false
    val freemiumAvailable: Boolean get() = isFreemiumAvailable

    /**
     * A getter rather than a stored value, so each access queries remote config again.
     */
    val ekycWarningBanner: String
        get() = remoteConfigUseCase.getString(RemoteConfigKey.DetailEkycWarningBannerPlace)

    fun isEkycBannerButtonShown(): Boolean =
        featureFlagUseCase.isEnabled(FeatureFlag.DetailEkycBannerButtonShow)

    fun isRoutingIpEnabled(): Boolean =
        featureFlagUseCase.isEnabled(FeatureFlag.RoutingIp)

    /**
     * Each call starts a new coroutine without cancelling an earlier one, so the state is set by
     * whichever load finishes last.
     */
    fun loadPackageDetail(packageId: String) {
        viewModelScope.launch {
            mutableState.value = PackageDetailState.Loading
            // A failure raised by bind makes this block return Left, which getOrElse turns into
            // the Error state.
            val result = either {
                // Freemium availability, package detail and ban status are loaded in parallel.
                coroutineScope {
                    val freemiumAvailableDeferred = async { isFreemiumAvailableUseCase.invoke() }
                    // If the detail use case returns Left, bind raises inside the coroutineScope,
                    // which ends the whole block without producing Success.
                    val packageDetailDeferred = async { getPackageDetailUseCase.invoke(packageId).bind() }
                    val isBannedDeferred = async { isBanned.invoke() }

                    // awaitAll returns the results in argument order, so indices 0, 1 and 2 must
                    // match the three deferreds above and the casts below.
                    val results = awaitAll(freemiumAvailableDeferred, packageDetailDeferred, isBannedDeferred)
                    val isFreemiumAvailable = results[0] as Boolean
                    val pack = results[1] as Package
                    val userIsBanned = results[2] as Boolean

                    // The local value shadows the field, so the qualified name is needed to write
                    // the ViewModel's cached copy.
                    this@PackageDetailViewModel.isFreemiumAvailable = isFreemiumAvailable
                    val freemiumEligible = pack.isFreemiumEligible
                    isFreemiumEligible = freemiumEligible
                    val freemiumValue = pack.freemium?.value
                    // Both conditions are needed: an eligible package whose freemium value is null
                    // still gets Unavailable.
                    val freemiumState =
                        if (freemiumEligible && freemiumValue != null) {
                            FreemiumState.Available(
                                message = ErrorMessages.freemiumMessage(freemiumValue),
                                badgeLabel = ErrorMessages.freemiumBadgeLabel(),
                            )
                        } else {
                            FreemiumState.Unavailable
                        }

                    PackageDetailState.Success(
                        PackageDetail(
                            pack = pack,
                            isBanned = userIsBanned,
                            freemiumState = freemiumState,
                        ),
                    )
                }
            }.getOrElse {
                PackageDetailState.Error(ErrorMessages.loadErrorMessage())
            }
            // Replaces the Loading state with the Success or Error result.
            mutableState.update { result }
        }
    }

    /**
     * The event value is always 0.0 in USD. The operator is the title of the first country
     * operator, or null when there is none.
     */
    fun trackPackageSelected(newPackage: Package) {
        mobilytics.track(
            PackageSelectedEvent(
                PackageSelectedEvent.Params(
                    value = 0.0,
                    currency = "USD",
                    priceInfo = newPackage.toPriceInfo(),
                    packageInfo = newPackage.toPackageInfo(),
                    operator = newPackage.operator?.countryOperators?.firstOrNull()?.title,
                    country = newPackage.country,
                    items = listOf(newPackage.toAnalyticsItem(0, newPackage.toPriceInfo())),
                ),
            ),
        )
    }

    /**
     * The value falls back to 0.0 when the price is null. The operator's own title is preferred
     * over its first country operator's title.
     */
    fun trackPackagePurchase(pack: Package) {
        mobilytics.track(
            PackagePurchaseEvent(
                PackagePurchaseEvent.Params(
                    value = pack.price?.toDouble() ?: 0.0,
                    transactionId = pack.id,
                    packageInfo = pack.toPackageInfo(),
                    priceInfo = pack.toPriceInfo(),
                    operator =
                        pack.operator?.title ?: pack.operator?.countryOperators?.firstOrNull()?.title,
                    country = pack.country,
                    items = listOf(pack.toAnalyticsItem(0, pack.toPriceInfo())),
                ),
            ),
        )
    }

    /**
     * Only the availability flag is reset. The eligibility flag and the current state keep their
     * values.
     */
    fun clearFreemiumAvailable() {
        isFreemiumAvailable = false
    }
}
