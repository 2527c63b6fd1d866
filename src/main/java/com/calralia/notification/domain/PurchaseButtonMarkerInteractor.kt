/*
 * Wraps one stored marker under the purchase_button_tapped key; marking goes through the inherited
 * setFlag and reading through hasFlagSet, and both suspend.
 */
package com.calralia.notification.domain

import android.content.SharedPreferences
import flags.PurchaseButtonTapMarker
import markers.PurchaseButtonTapReader

class PurchaseButtonMarkerInteractor(
    private val preferences: SharedPreferences,
) : PreferenceFlagInteractor(preferences, "purchase_button_tapped"), PurchaseButtonTapReader, PurchaseButtonTapMarker {

    override suspend fun isPurchaseTapped(): Boolean = hasFlagSet()

    override suspend fun markPurchaseTapped() {
        setFlag()
    }

    companion object
}
