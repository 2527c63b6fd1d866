/*
 * Holds the bodies of the two KYC bottom sheets. Each decodes its route object from the back-stack
 * entry, ignores the card scope, and passes the route's fields to its screen.
 */
package kyc.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import card.ElevatedCardScope
import com.calralia.kyc.contract.NavKycAddress
import com.calralia.kyc.contract.NavKycTips
import kyc.KycTipsScreen
import kyc.addressScreen

internal object KycGraphComposables {

    val tipsSheetContent: @Composable (ElevatedCardScope, NavBackStackEntry) -> Unit =
        { _, backStackEntry ->
            val navArgs = backStackEntry.toRoute<NavKycTips>()
            KycTipsScreen(
                packageId = navArgs.packageId,
                requiresAddress = navArgs.isAddressRequired,
            )
        }

    val addressSheetContent: @Composable (ElevatedCardScope, NavBackStackEntry) -> Unit =
        { _, backStackEntry ->
            val navArgs = backStackEntry.toRoute<NavKycAddress>()
            addressScreen(
                requestId = navArgs.packageId,
                kycTransactionId = navArgs.kycId,
            )
        }
}
