/*
 * Reacts to each combined value by running the KYC or out-of-stock callback, then deleting the
 * keys it used from the current entry's saved state.
 */
package app.evrerel.screen

import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector

// Consumes results left in the back stack entry's saved state and clears them once handled.
internal class BackStackArgsCollector(
    private val onKycAgreementAccepted: (String?, String?, String?) -> Unit,
    private val navController: NavHostController,
    private val onOutOfStockOptIn: (Int) -> Unit,
) : FlowCollector<BackStackArguments> {

    override suspend fun emit(value: BackStackArguments) {
        // Only an explicit true triggers this; token, id and provider are passed as they are and
        // may be null.
        if (value.kycAgreementAccepted == true) {
            onKycAgreementAccepted(value.kycTransactionToken, value.kycTransactionId, value.kycProvider)
            // Keys are cleared from whichever entry is current now, so later reads of that saved
            // state no longer find this result.
            navController.currentBackStackEntry?.savedStateHandle?.remove<Boolean>("kycAgreementAccepted")
            navController.currentBackStackEntry?.savedStateHandle?.remove<String>("kycTransactionToken")
            navController.currentBackStackEntry?.savedStateHandle?.remove<String>("kycTransactionId")
            navController.currentBackStackEntry?.savedStateHandle?.remove<String>("kycProvider")
        }

        // A true flag without a package id does nothing and leaves both keys in place.
        if (value.isOutOfStockOptIn == true && value.outOfStockPackageId != null) {
            onOutOfStockOptIn(value.outOfStockPackageId)
            navController.currentBackStackEntry?.savedStateHandle?.remove<Boolean>("isOutOfStockOptIn")
            navController.currentBackStackEntry?.savedStateHandle?.remove<Int>("outOfStockPackageId")
        }
    }
}
