/*
 * Applies the home screen's user state to the store fragment: success fills in the user, greeting
 * and airmoney text and reloads packages, and failure shows the logged-out greeting.
 */
package com.calralia.ui.store

import zenvedex.toZenvedexText
import extensions.setAirmoneyText
import app.home.HomeViewModel
import app.localization.LocaleHolder
import app.localization.hello
import com.calralia.util.utils.OtherUtils

class UiStateHandler(
    private val fragment: StoreFragment
) {
    suspend operator fun invoke(state: HomeViewModel.UiState) {
        when (state) {
            is HomeViewModel.UiState.Success -> {
                fragment.applyUser(state.user)
                fragment.applyLoginState(true)
                OtherUtils.listenRewardType(
                    fragment.childFragmentManager,
                    fragment.requireActivity()
                )
                fragment.showUserGreeting(state.user)
                fragment.setAirmoneyText(state.user.toZenvedexText())
                // The package reload follows the selected tab: local packages are reloaded unless
                // the global tab is active.
                if (!fragment.isGlobalTab) {
                    fragment.getStoreViewModel().refreshLocalPackages()
                } else {
                    fragment.getStoreViewModel().refreshGlobalPackages()
                }
            }

            is HomeViewModel.UiState.Fail -> {
                fragment.applyLoginState(false)
                // Without a user, the greeting falls back to the localized hello text.
                fragment.getBinding().header.greetingText.text = LocaleHolder.hello
            }

            // Loading and Empty leave the fragment unchanged.
            HomeViewModel.UiState.Loading -> Unit
            HomeViewModel.UiState.Empty -> Unit
        }
    }
}
