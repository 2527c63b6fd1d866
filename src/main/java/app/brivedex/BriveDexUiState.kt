/*
 * Combines four separately updated screen sections, each starting as loading, feature-disabled or
 * idle until it is set.
 */
package app.brivedex

import app.packages3.PackageState
import autorenewal.ui.RenewalUiState

data class BriveDexUiState(
    val simItemAndUsage: BriveDexState = BriveDexState.Loading,
    val renewalUiState: RenewalUiState = RenewalUiState.FeatureDisabled,
    val packagesState: PackageState = PackageState.Loading,
    val topUpState: TopUpState = TopUpState.TopUpIdle
)
