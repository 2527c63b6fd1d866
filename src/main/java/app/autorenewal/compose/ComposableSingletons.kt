/*
 * Holds two shared composable sheet bodies, each an ElevatedCardScope extension taking a
 * NavBackStackEntry; each draws one payment sheet and passes it nothing from the entry.
 */
package app.autorenewal.compose

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.autorenewal.choose.ChoosePaymentMethodSheet
import app.autorenewal.payment.UpdatePaymentSheet
import card.ElevatedCardScope

internal object ComposableSingletons {
    val updatePaymentSheetLambda: @Composable ElevatedCardScope.(NavBackStackEntry) -> Unit =
        { stackEntry ->
            UpdatePaymentSheet()
        }

    val choosePaymentSheetLambda: @Composable ElevatedCardScope.(NavBackStackEntry) -> Unit =
        {
            ChoosePaymentMethodSheet()
        }
}
