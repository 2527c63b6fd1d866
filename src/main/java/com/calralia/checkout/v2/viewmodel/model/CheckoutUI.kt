/*
 * Immutable snapshot of the checkout screen state, with a ready-made starting value for when
 * nothing has been fetched yet.
 */
package com.calralia.checkout.v2.viewmodel.model

import app.fetch.flow.FetchState
import com.calralia.sdk.model.Checkout

data class CheckoutUI(
    val isLoading: Boolean,
    val isProduction: Boolean,
    val checkoutData: FetchState<Checkout>,
    val isBanned: Boolean,
    val isFreemium: Boolean,
) {
    companion object {
        /**
         * Starting state: all flags false and the checkout fetch Idle, so callers copy() only the
         * fields that change.
         */
        val empty = CheckoutUI(
            isLoading = false,
            isProduction = false,
            checkoutData = FetchState.Idle,
            isBanned = false,
            isFreemium = false,
        )
    }
}
