/*
 * Holds the top-up screen state: a loading flag, the package groups (each labelled by a day count)
 * wrapped in a fetch state, and whether buying is allowed. `findSelectedPackage` reads those
 * groups back out.
 */
package topup

import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import arrow.core.raise.recover
import com.calralia.trek.components.ZentaLixUI
import dispatch.CardsDispatcher
import result.ApiError

data class TopUpUiState(
    val isLoading: Boolean = false,
    val topUpData: FetchState<List<TopUpUiState.TopUpData>> = FetchState.Idle,
    val canBuyNow: Boolean = false
) {

    @JvmInline
    value class Duration(val value: String)

    data class TopUpData(
        val duration: Duration,
        val packages: List<ZentaLixUI>
    )

    // The selected package; null when the data can't be read.
    fun findSelectedPackage(): ZentaLixUI? = recover({
        /**
         * Returns the first selected package of the first group that has one. Any ApiError raised
         * while unwrapping becomes null.
         */
        ConfiguredRaiser(this, CardsDispatcher)
            .unwrapOrRaise(topUpData)
            .find { group -> group.packages.any { it.isSelected } }
            ?.packages
            ?.firstOrNull { it.isSelected }
    }) { _: ApiError -> null }
}
