/*
 * Passes the user from each Success state to the fragment's onUserLoaded.
 */
package com.calralia.ui.checkout.securecheckout

import app.home.HomeViewModel

internal class ItemBindingCollector(
    private val fragment: SecureCheckoutFragment
) {
    suspend operator fun invoke(state: HomeViewModel.UiState.Success) {
        fragment.onUserLoaded(state.user)
    }
}
