/*
 * Models the states the renewal card can show: three objects with no data, plus an active state
 * that carries the info rows to list.
 */
package autorenewal.ui

import kotlinx.collections.immutable.ImmutableList

sealed interface RenewalUiState {

    data object FeatureDisabled : RenewalUiState

    data object RenewalDisabled : RenewalUiState
    data object RenewalExpired : RenewalUiState
    data class RenewalActive(
        val infoRowItems: ImmutableList<PackageInfoRowState>
    ) : RenewalUiState {
        data class PackageInfoRowState(
            val iconResId: Int,
            val title: String,
            val value: String
        )
    }
}
