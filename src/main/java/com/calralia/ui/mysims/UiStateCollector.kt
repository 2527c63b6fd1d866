/*
 * Reacts to home UI states. Loading and empty do nothing, and a failure carrying an ErrorState
 * rebinds the tabs. Success shows the user's balance, may start loading archived sims, and starts
 * listening for reward types.
 */
package com.calralia.ui.mysims

import callback.setInvisible
import callback.setVisible
import com.calralia.sdk.model.ListFilter
import com.calralia.util.utils.OtherUtils
import extensions.setMoneyText
import app.home.HomeViewModel
import mapper.TextMapper
import result.ErrorState

internal class UiStateCollector(private val fragment: MySimFragment) {

    suspend fun invokeUiState(uiState: HomeViewModel.UiState) {
        when (uiState) {
            is HomeViewModel.UiState.Loading, HomeViewModel.UiState.Empty -> {}
            is HomeViewModel.UiState.Fail -> {
                // Failures of any other type are ignored.
                if (uiState.failure is ErrorState) {
                    fragment.bindTabsOf()
                }
            }
            is HomeViewModel.UiState.Success -> {
                val balance = TextMapper.mapBalance(uiState.user)

                // On success the balance view is shown and the login text is hidden.
                fragment.bindingOf().header.layoutBalance.textBalance.setVisible()
                fragment.bindingOf().header.layoutBalance.textLogin.setInvisible()

                fragment.bindingOf().header.layoutBalance.textBalance.setMoneyText(balance)

                // Archived sims load only when the list state is 1112 and no secondary sims are
                // held yet, so later successes do not reload them once any exist.
                if (fragment.mySimViewModelOf().listState == 1112 &&
                    fragment.mySimViewModelOf().secondarySims.isEmpty()
                ) {
                    fragment.mySimViewModelOf().loadMySims(ListFilter.Archived)
                }
                // Called on every success state.
                OtherUtils.listenRewardType(
                    fragment.childFragmentManager,
                    fragment.requireActivity()
                )
            }
        }
    }
}
