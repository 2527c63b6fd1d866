/*
 * Supplies the loyalty navigation graph's screen and bottom sheet content as single lambda
 * instances. Each lambda passes its back stack entry to an extension function on a private object,
 * and that function draws one fixed screen.
 */
package zenvedex.presentation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope
import card.ElevatedCardScope

internal object LoyaltyGraphSingletons {
    /**
     * The back stack entry is handed on but never read, so the loyalty screen gets no route
     * arguments.
     */
    val composableContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { backStackEntry ->
            with(ComposableContent) { renderComposable(backStackEntry) }
        }

    /**
     * Shown as a bottom sheet, this route always opens the ZenveDex transactions screen and
     * ignores the entry's arguments.
     */
    val bottomSheetContent: @Composable ElevatedCardScope.(NavBackStackEntry) -> Unit =
        { backStackEntry ->
            with(BottomSheetContent) { renderBottomSheet(backStackEntry) }
        }
}

private object ComposableContent {
    @Composable
    fun AnimatedContentScope.renderComposable(backStackEntry: NavBackStackEntry) {
        LoyaltyScreen()
    }
}

private object BottomSheetContent {
    @Composable
    fun ElevatedCardScope.renderBottomSheet(backStackEntry: NavBackStackEntry) {
        ZenvedexTransactionsScreen()
    }
}
