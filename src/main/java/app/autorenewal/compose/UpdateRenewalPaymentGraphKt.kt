/*
 * Registers two bottom sheet destinations in the receiving navigation graph, one per route class,
 * each wired to its prebuilt sheet body from ComposableSingletons.
 */
package app.autorenewal.compose

import androidx.navigation.NavGraphBuilder
import com.calralia.autorenewal.presentation.v2.updatepayment.nav.NavChoosePaymentMethod
import com.calralia.autorenewal.presentation.v2.updatepayment.nav.NavUpdateRenewalPayment
import app.navigation.sheet.addBottomSheetDestination

fun NavGraphBuilder.addUpdatePaymentGraph() {
    // Routes are given as classes, so navigation targets them by type; the empty map and lists
    // leave arguments, deep links and animations unset.
    addBottomSheetDestination(
        navGraphBuilder = this,
        route = NavUpdateRenewalPayment::class,
        arguments = emptyMap(),
        deepLinks = emptyList(),
        animations = emptyList(),
        sheetContent = ComposableSingletons.updatePaymentSheetLambda
    )

    addBottomSheetDestination(
        navGraphBuilder = this,
        route = NavChoosePaymentMethod::class,
        arguments = emptyMap(),
        deepLinks = emptyList(),
        animations = emptyList(),
        sheetContent = ComposableSingletons.choosePaymentSheetLambda
    )
}
