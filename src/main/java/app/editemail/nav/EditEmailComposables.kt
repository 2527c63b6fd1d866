/*
 * Holds the email and password sheet bodies as composable lambdas; each ignores its back stack
 * entry and shows its screen with no arguments.
 */
package app.editemail.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.config3.EditEmailScreen
import editprofile.EditPasswordScreen
import card.ElevatedCardScope

object EditEmailComposables {
    val emailSheetContent: @Composable ElevatedCardScope.(NavBackStackEntry) -> Unit = {
        EditEmailScreen()
    }

    val passwordSheetContent: @Composable ElevatedCardScope.(NavBackStackEntry) -> Unit = {
        EditPasswordScreen()
    }
}
