package com.calralia.mysim.presentation.navigation

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController

interface MySimNavigator {
    /**
     * destinationId is nullable; the other parameters choose the initially selected card and
     * whether the selection is returned and payment methods are listed.
     */
    fun navigateToCardSelection(
        navController: NavController,
        selectedCardId: String,
        hasToReturnData: Boolean,
        shouldShowPaymentMethods: Boolean,
        destinationId: Int?
    )

    fun navigateToDestination(
        navController: NavController,
        destinationId: Int,
        destinationActionId: Int
    )

    fun showCardDialog(fragmentManager: FragmentManager, cardList: List<*>)
    fun closeActivity(activity: Activity)

    companion object Companion {
        // Keys used to pass the chosen payment and card ids between screens; both sides must use
        // the same strings.
        const val SELECTED_PAYMENT_ID = "selectedPaymentId"
        const val SELECTED_CARD_ID = "selectedCardId"
    }
}
