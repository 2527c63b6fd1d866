/*
 * Registers the loyalty screen as a composable destination and the zenvedex transactions route as
 * a bottom sheet, both drawing their content from LoyaltyGraphSingletons.
 */
package zenvedex.presentation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import sheet.bottomSheet
import com.calralia.loyalty.contract.NavZenvedexTransactions
import com.calralia.loyalty.contract.NavLoyalty

internal fun NavGraphBuilder.addLoyaltyDestinations() {
    composable<NavLoyalty>(
        content = LoyaltyGraphSingletons.composableContent,
    )

    bottomSheet<NavZenvedexTransactions>(
        sheetContent = LoyaltyGraphSingletons.bottomSheetContent,
    )
}
