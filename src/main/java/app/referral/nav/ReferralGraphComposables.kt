/*
 * Holds the content lambdas for the referral destinations: one full-screen composable and two
 * bottom-sheet contents. Each ignores its NavBackStackEntry and receiver scope, which the
 * suppression on the object permits.
 */
package app.referral.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.referral.ReferAndEarnScreen
import app.referral.ReferralInfoBottomSheetContent
import referral.ZenvedexReferralTransactionsScreen

@Suppress("UnusedReceiverParameter")
object ReferralGraphComposables {

    /**
     * Returns a new lambda on each call, whereas the two sheet lambdas are created once and stored
     * as properties.
     */
    fun getFirstLambda(): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ReferAndEarnScreen()
    }

    val bottomSheetLambda: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        ReferralInfoBottomSheetContent()
    }

    val transactionsLambda: @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
        ZenvedexReferralTransactionsScreen()
    }
}
