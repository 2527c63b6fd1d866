/*
 * Registers the referral destinations on a navigation graph: the refer-and-earn route as a
 * composable screen, and the referral info and transactions routes as bottom sheets. Each route
 * takes its content from ReferralGraphComposables.
 */
package app.referral.nav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.calralia.referal.contract.NavZenvedexReferralTransactions
import com.calralia.referal.contract.NavRefereAndEarn
import com.calralia.referal.contract.NavReferralInfo
import sheet.bottomSheet

fun NavGraphBuilder.registerReferralGraph() {

    composable<NavRefereAndEarn>(
        content = ReferralGraphComposables.getFirstLambda()
    )

    bottomSheet<NavReferralInfo>(
        sheetContent = ReferralGraphComposables.bottomSheetLambda
    )

    bottomSheet<NavZenvedexReferralTransactions>(
        sheetContent = ReferralGraphComposables.transactionsLambda
    )

}
