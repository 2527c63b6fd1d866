/*
 * Loads one package's detail into an observable UI state and sends purchase and package-view
 * analytics events. loadPackage is the only writer of the state: it moves it from Initial to
 * Loading, then to Success or Error. Both tracking methods build their event payload from the same
 * mapper calls, using the package's price and currency. Feature flags and remote config are read
 * on demand and are not cached.
 */
package com.calralia.packagedetail

import analytics.Mobilytics
import analyticsevents.CurrencyType
import analyticsevents.PackageViewEvent
import analyticsevents.PurchaseEvent
import analyticsmappers.PackageAnalyticsMapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calralia.model.Package
import featureflags.FeatureFlag
import featureflags.FeatureFlagUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import network.ApiResult
import remoteconfig.RemoteConfigUseCase
import remoteconfigkeys.RemoteConfigKey
import usecases.CoverageListingScreenComponent

class PackageDetailViewModel(
    private val getpackageDetailUseCase: CoverageListingScreenComponent,
    private val mobilytics: Mobilytics,
    private val remoteConfigUseCase: RemoteConfigUseCase,
    private val featureFlagUseCase: FeatureFlagUseCase
) : ViewModel() {

    /**
     * Only loadPackage writes to this backing flow.
     */
    private val mutablePackageState = MutableStateFlow<PackageDetailUiState>(PackageDetailUiState.Initial)
    /**
     * Sharing runs only while collectors are subscribed and starts from Initial, so a new
     * subscriber gets the latest value.
     */
    private val packageState = mutablePackageState
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), PackageDetailUiState.Initial)

    /**
     * The getter re-reads the flag on each access, so changes apply without recreating the view
     * model.
     */
    val isEkycBannerButtonShown: Boolean
        get() = featureFlagUseCase.isEnabled(FeatureFlag.DetailEkycBannerButtonShow)

    val isRoutingIpEnabled: Boolean
        get() = featureFlagUseCase.isEnabled(FeatureFlag.RoutingIp)

    fun getPackageState(): StateFlow<PackageDetailUiState> {
        return packageState
    }

    fun loadPackage(packageId: String) {
        viewModelScope.launch {
            // Loading is published before the request, so observers can show progress until the
            // result replaces it.
            mutablePackageState.value = PackageDetailUiState.Loading
            // A success carries the returned data, while an error keeps only its toString text.
            mutablePackageState.value = when (val result = getpackageDetailUseCase.getPackageDetail(packageId)) {
                is ApiResult.ApiSuccess -> PackageDetailUiState.Success(result.data)
                is ApiResult.ApiError -> PackageDetailUiState.Error(result.error.toString())
            }
        }
    }

    fun trackPurchase(newPackage: Package) {
        val price = PackageAnalyticsMapper.toPrice(newPackage)
        val priceCurrency: CurrencyType = PackageAnalyticsMapper.toCurrencyType(newPackage)
        // Only the first country's type is used; it is null when the operator is null or has no
        // countries.
        val operatorType: String? = newPackage.operator?.countries?.firstOrNull()?.type
        val operatorTitle: String = newPackage.title
        // The single package goes at index 0, and its currency is computed again for this call.
        val packages = listOf(PackageAnalyticsMapper.toAnalyticsPackage(newPackage, 0, PackageAnalyticsMapper.toCurrencyType(newPackage)))
        // The transaction currency is always the literal "USD", while the price currency comes
        // from the package.
        val transaction = PurchaseEvent.Parameters(
            transactionId = 0.0,
            transactionCurrency = "USD",
            price = price,
            priceCurrency = priceCurrency,
            operatorType = operatorType,
            operatorTitle = operatorTitle,
            packages = packages
        )
        mobilytics.track(PurchaseEvent(transaction))
    }

    fun trackPackageView(pack: Package) {
        val packAmount = PackageAnalyticsMapper.toPrice(pack)
        val packAmountCurrency = PackageAnalyticsMapper.toCurrencyType(pack)
        // The operator's own type is preferred, falling back to the first country's type.
        val operatorType = pack.operator?.type ?: pack.operator?.countries?.firstOrNull()?.type
        val operatorTitle = pack.title
        val packages = listOf(PackageAnalyticsMapper.toAnalyticsPackage(pack, 0, PackageAnalyticsMapper.toCurrencyType(pack)))
        val parameters = PackageViewEvent.Parameters(
            packAmount = packAmount,
            packAmountCurrency = packAmountCurrency,
            operatorType = operatorType,
            operatorTitle = operatorTitle,
            packages = packages
        )
        mobilytics.track(PackageViewEvent(parameters))
    }

    /**
     * Returns the raw remote config string for where the banner is placed.
     */
    fun getEkycWarningBannerPlace() = remoteConfigUseCase.getString(RemoteConfigKey.DetailEkycWarningBannerPlace)
}
