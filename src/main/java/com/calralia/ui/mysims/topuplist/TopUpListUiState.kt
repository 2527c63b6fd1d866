/*
 * States the top-up list screen renders: loading, load failure, or a SIM with its packages, where
 * an empty list means nothing to buy.
 */
package com.calralia.ui.mysims.topuplist

import com.calralia.sdk.model.Package
import com.calralia.sdk.model.SimItem

sealed interface TopUpListUiState {
    data object Error : TopUpListUiState
    data object Loading : TopUpListUiState
    data class Success(
        val simItem: SimItem,
        val topUps: List<Package>
    ) : TopUpListUiState
}
