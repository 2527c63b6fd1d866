/*
 * Adds a NavAuth destination that shows AuthScreen to a navigation graph, with no custom argument
 * types or deep links.
 */
package auth.nav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.auth.forgotpassword.AuthScreen
import com.calralia.auth.contract.destination.NavAuth

fun NavGraphBuilder.buildAuthGraph() {
    composable<NavAuth>(typeMap = emptyMap(), deepLinks = emptyList()) {
        AuthScreen()
    }
}
