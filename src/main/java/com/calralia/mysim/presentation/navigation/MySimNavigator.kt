package com.calralia.mysim.presentation.navigation

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController

interface MySimNavigator {
    /**
     * simId is nullable; the other parameters choose the payment methods listed (by the operator's
     * country), whether they are the renewal's (the implementation's directions pass the third
     * argument as isFromRenewalDialog) and whether Google Pay starts at once.
     */
    fun navigateToPaymentMethod(
        navController: NavController,
        operatorCountrySlug: String?,
        isBillToOrganization: Boolean,
        initGooglePay: Boolean,
        simId: Int?
    )

    fun navigateToPackageSetup(
        navController: NavController,
        simId: Int,
        packageId: Int
    )

    fun showCountrySearch(fragmentManager: FragmentManager, countries: List<*>)
    fun hideHomeBottomNav(activity: Activity)

    companion object Companion {
        // Keys used to pass the chosen payment and card ids between screens; both sides must use
        // the same strings.
        const val SELECTED_PAYMENT_ID = "selectedPaymentId"
        const val SELECTED_CARD_ID = "selectedCardId"
    }
}
