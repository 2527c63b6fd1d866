/*
 * Registers the help screen under the NavHelp route and passes the caller's top and bottom padding
 * straight through to its content.
 */
package help.ui

import androidx.compose.ui.unit.Dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.calralia.help.contract.NavHelp

fun NavGraphBuilder.helpGraph(
    bottomPadding: Dp,
    topPadding: Dp,
) {
    composable<NavHelp> {
        HelpScreenContent(
            bottomPadding = bottomPadding,
            topPadding = topPadding,
        )
    }
}
