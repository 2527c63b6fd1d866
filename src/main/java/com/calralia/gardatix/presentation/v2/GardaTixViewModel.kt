/*
 * Loads installation instructions for a package request through the SDK and turns them into a
 * tabbed screen state with direct, QR, manual and connection pages. handleIntent clears the
 * InstallationCache and then launches the fetch in viewModelScope. On success the product and
 * request are stored in the cache, and an UiStateLoaded mutation is emitted, which transform wraps
 * as FetchState.Content. On failure a ShowError effect is emitted instead, and the state is left
 * unchanged. The click, select and shown callbacks, and onRetry, only forward to the cache and
 * never touch state.
 */
package com.calralia.gardatix.presentation.v2

import android.os.Build
import androidx.lifecycle.viewModelScope
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.GardaTix as ProductResponse
import com.calralia.gardatix.domain.v2.InstallationCache
import effect.ShowError
import mapper.ErrorMapper
import euicc.EuiccSupportChecker
import euicc.EuiccSupportStatus
import app.fetch.flow.FetchState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch
import app.localization.Babel2
import app.localization.LocaleHolder
import app.localization.getDirectTabTitle
import app.localization.getManualTabTitle
import app.localization.getQrTabTitle
import app.localization.networkErrorTitle
import app.localization.offlineYouAreOfflineLabel
import app.sim.mapping.toActivationInfo
import app.sim.mapping.toInstallationDetails
import app.sim.mapping.toListItem
import app.sim.mapping.toSummaryInfo
import result.NetworkError
import app.sdk.delegate.SdkApi
import app.util.VersionChecker
import app.viewmodel.FlowViewModel

class GardaTixViewModel(
    private val calraliaSDK: SdkApi,
    private val esimCompatibilityChecker: EuiccSupportChecker,
    private val androidVersionCodeChecker: VersionChecker,
    private val gardaTixAnalytics: InstallationCache,
) : FlowViewModel<GardaTixState, GardaTixMutation, ShowError>(
    initialState = GardaTixState(),
    started = SharingStarted.Eagerly,
) {

    /**
     * StartInstallation is the only intent, and clearAll runs synchronously before the coroutine
     * is launched, so the cache is already empty while the fetch is in flight.
     */
    fun handleIntent(intent: GardaTixIntent) {
        when (intent) {
            is GardaTixIntent.StartInstallation -> {
                gardaTixAnalytics.clearAll()
                startInstallation(
                    packageRequest = intent.packageRequest
                )
            }
        }
    }

    /**
     * Each of these three callbacks passes the type to a different cache update: click to
     * updateProgress, select to updateResult, shown to updateStep.
     */
    fun onInstallationTypeClicked(installationType: GardaTixState.InstallationType) {
        gardaTixAnalytics.updateProgress(installationType)
    }

    fun onInstallationTypeSelected(installationType: GardaTixState.InstallationType) {
        gardaTixAnalytics.updateResult(installationType)
    }

    fun onInstallationTypeShown(installationType: GardaTixState.InstallationType) {
        gardaTixAnalytics.updateStep(installationType)
    }

    /**
     * This clears only the cache session; it does not call startInstallation, so no new fetch
     * starts from here.
     */
    fun onRetry() {
        gardaTixAnalytics.clearSession()
    }

    override fun transform(
        state: GardaTixState,
        mutation: GardaTixMutation,
    ): GardaTixState =
        when (mutation) {
            is GardaTixMutation.UiStateLoaded -> {
                // copy replaces only uiState, so every other field of the current state is kept.
                state.copy(uiState = FetchState.Content(mutation.state))
            }

        }

    private fun startInstallation(
        packageRequest: PackageRequest,
    ) {
        viewModelScope.launch {
            val result = calraliaSDK.getGardaTixInstructions(packageRequest, true)
            when (result) {
                is FetchState.Content -> {
                    val product = result.value
                    // The product and the request are cached before the UI state is built, so they
                    // are stored even if a mapping below throws.
                    gardaTixAnalytics.set(product)
                    gardaTixAnalytics.saveOrder(packageRequest)
                    // All page states are mapped from the same product regardless of which tabs
                    // are built, so a page can exist without its tab.
                    val state = GardaTixState.GardaTixUIState(
                        tabs = buildInstallationOptions(product),
                        directInstallationPageState = product.toSummaryInfo(),
                        qrInstallationPageState = product.toListItem(),
                        manualInstallationPageState = product.toActivationInfo(),
                        connectionPageState = product.toInstallationDetails(),
                    )
                    emitRight(GardaTixMutation.UiStateLoaded(state))
                }

                is FetchState.Error -> {
                    // A NetworkError gets the offline label; any other error calls
                    // networkErrorTitle(), while the subtitle always comes from ErrorMapper.
                    val title = when (result.error) {
                        is NetworkError -> LocaleHolder.offlineYouAreOfflineLabel
                        else -> LocaleHolder.networkErrorTitle()
                    }
                    emitLeft(
                        ShowError(
                            title = title,
                            subtitle = ErrorMapper.errorMessage(result.error)
                        )
                    )
                }

                // Idle emits neither a mutation nor an effect, so the screen keeps its previous
                // state.
                FetchState.Idle -> Unit
            }
        }
    }

    /**
     * Tab order is fixed as DIRECT, QR, MANUAL; for example, an eligible product with both qr and
     * qrUrl set gives three tabs, while an ineligible one with only qr set gives just [MANUAL].
     */
    private fun buildInstallationOptions(
        installation: ProductResponse,
    ): ImmutableList<GardaTixState.InstallationTab> {
        val list = mutableListOf<GardaTixState.InstallationTab>()
        // DIRECT needs eligibility plus a non-null qr, whereas the QR tab below checks qrUrl, a
        // different field; androidWellaNix == true treats null as ineligible.
        if (isDirectInstallationEligible(installation = installation) && installation.qr != null) {
            list.add(
                GardaTixState.InstallationTab(
                    installationType = GardaTixState.InstallationType.DIRECT,
                    title = Babel2.INSTANCE.getDirectTabTitle()
                )
            )
        }
        if (installation.qrUrl != null) {
            list.add(
                GardaTixState.InstallationTab(
                    installationType = GardaTixState.InstallationType.QR,
                    title = Babel2.INSTANCE.getQrTabTitle()
                )
            )
        }
        // MANUAL is added unconditionally, so the returned list is never empty.
        list.add(
            GardaTixState.InstallationTab(
                installationType = GardaTixState.InstallationType.MANUAL,
                title = Babel2.INSTANCE.getManualTabTitle()
            )
        )
        return list.toImmutableList()
    }

    /**
     * Short-circuit order means the eUICC and version checks run only when androidWellaNix is
     * true.
     */
    private fun isDirectInstallationEligible(
        installation: ProductResponse,
    ) = installation.androidWellaNix == true
            && esimCompatibilityChecker.checkStatus() == EuiccSupportStatus.AVAILABLE
            && androidVersionCodeChecker.isAtLeast(Build.VERSION_CODES.P)
}
