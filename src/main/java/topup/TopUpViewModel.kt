/*
 * Turns screen intents into PaymentMode mutations, which the FlowViewModel base passes through
 * transform and reduce to build the next TopUpUiState; error sheets go out on the left channel
 * instead. A coverage event starts a coroutine that sets the loading flag and fetches packages. It
 * then groups them by day into labelled TopUpData and replaces the whole state, unless a network
 * failure sends an error sheet. Selecting a package re-marks the selection across all groups and
 * recomputes canBuyNow.
 */
package topup

import androidx.lifecycle.viewModelScope
import errors.errorMessage
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import app.localization.dayLabel
import app.localization.networkErrorTitle
import app.mapping.toZentaLixUI
import app.sdk.delegate.SdkApi
import app.viewmodel.FlowViewModel
import arrow.core.raise.fold
import arrow.core.raise.recover
import com.calralia.sdk.model.OrderRequest
import com.calralia.sdk.model.PackageRequest
import dispatch.CardsDispatcher
import kotlinx.coroutines.launch
import result.ApiError
import result.ApiNoContent
import result.NetworkError
import result.NotFoundError
import java.util.Locale
import app.localization.getGlobalDaysLabel

class TopUpViewModel(private val calraliaSDK: SdkApi) : FlowViewModel<TopUpUiState, PaymentMode, ErrorSheets>(
    TopUpUiState()
) {
    override fun transform(model: TopUpUiState, mutation: PaymentMode): TopUpUiState =
        reduce(model, mutation)

    /**
     * Selection goes through the mutation stream, so it is applied by reduce against the current
     * state rather than here.
     */
    fun handleIntent(intent: TopUpIntent) = when (intent) {
        is TopUpIntent.PackageSelected -> emitRight(PaymentMode.SelectPackage(intent.packageId))
        is TopUpIntent.CoverageEvent -> loadPackages(intent.request)
    }

    private fun loadPackages(request: OrderRequest) {
        viewModelScope.launch {
            // Loading is emitted before the fetch; a later Loaded replaces the entire state, which
            // carries isLoading false.
            emitRight(PaymentMode.Loading(true))

            when (val state = calraliaSDK.getTopUpPackages(PackageRequest(request.simId))) {
                is FetchState.Content -> emitRight(
                    PaymentMode.Loaded(
                        TopUpUiState(
                            isLoading = false,
                            topUpData = fold(
                                {
                                    ConfiguredRaiser(this, CardsDispatcher).run {
                                        // An empty list raises NotFoundError, so the fold below
                                        // stores FetchState.Error(NotFoundError) rather than empty
                                        // content; only ApiNoContent maps to Idle.
                                        if (state.value.isEmpty()) raiseError(NotFoundError)
                                        // Packages with a null day are dropped. For example, days
                                        // [1, 7, 1] give two groups, labelled by formatDays(1)
                                        // then formatDays(7), in first-seen order.
                                        state.value.groupBy { it.day }
                                            .mapNotNull { (day, packages) ->
                                                day?.let {
                                                    TopUpUiState.TopUpData(
                                                        TopUpUiState.Duration(formatDays(it)),
                                                        packages.map { pkg -> pkg.toZentaLixUI() }
                                                    )
                                                }
                                            }
                                    }
                                },
                                { error: ApiError -> if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error) },
                                { FetchState.Content(it) }
                            )
                        )
                    )
                )

                is FetchState.Error -> if (state.error is NetworkError) {
                    // Loading is cleared on its own here because no Loaded follows, so the rest of
                    // the previous state stays as it was.
                    emitRight(PaymentMode.Loading(false))
                    emitLeft(
                        ErrorSheets.ErrorState(
                            LocaleHolder.networkErrorTitle(),
                            errorMessage(state.error)
                        )
                    )
                } else emitRight(PaymentMode.Loaded(TopUpUiState(topUpData = FetchState.Error(state.error))))

                // An Idle result from the SDK emits nothing further.
                FetchState.Idle -> {}
            }
        }
    }

    private fun selectPackage(packageId: Int, state: TopUpUiState): TopUpUiState {
        // Only loaded content can take a selection; error and idle states come back unchanged.
        if (state.topUpData is FetchState.Error || state.topUpData is FetchState.Idle) return state

        val updatedGroups = (recover({
            ConfiguredRaiser(this, CardsDispatcher).unwrapOrRaise(state.topUpData)
        }) { _: ApiError -> null } ?: emptyList())
            .map { group ->
                group.copy(
                    packages = group.packages.map {
                        // The package whose id matches becomes selected and every other one, in
                        // every group, is cleared. An unknown id therefore deselects everything
                        // and leaves canBuyNow false.
                        it.copy(isSelected = it.id == packageId)
                    }
                )
            }

        val hasSelectedPackage = updatedGroups.any { group ->
            group.packages.any { it.isSelected }
        }

        // The block only returns the updated groups, so the result is Content of those groups.
        return state.copy(
            topUpData = fold(
                { ConfiguredRaiser(this, CardsDispatcher).run { updatedGroups } },
                { error: ApiError ->
                    when (error) {
                        is ApiNoContent -> FetchState.Idle
                        else -> FetchState.Error(error)
                    }
                },
                { FetchState.Content(it) }
            ),
            canBuyNow = hasSelectedPackage
        )
    }

    /**
     * Loaded swaps in its whole state, while Loading changes only the flag.
     */
    private fun reduce(state: TopUpUiState, action: PaymentMode): TopUpUiState = when (action) {
        is PaymentMode.Loaded -> (action.state)
        is PaymentMode.Loading -> state.copy(isLoading = action.isLoading)
        is PaymentMode.SelectPackage -> selectPackage(action.packageId, state)
    }

    /**
     * For example, 1 gives "1 " plus dayLabel, and 7 gives "7 " plus the global days label; the
     * number is formatted with the default locale.
     */
    private fun formatDays(daysAmount: Int): String =
        "%d %s".format(
            Locale.getDefault(),
            daysAmount,
            if (daysAmount == 1) LocaleHolder.dayLabel else LocaleHolder.getGlobalDaysLabel()
        )
}
