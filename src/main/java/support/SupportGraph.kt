package support

import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import help.ui.helpGraph

/**
 * The support destinations on the app's nav host: the help screen (NavHelp), the one support
 * route that a built screen shows. Outside the home tabs it sits under no bars, so it takes no
 * padding of theirs. No support screen in the tree navigates onward yet, so navController is
 * not read.
 */
fun NavGraphBuilder.addSupportGraph(navController: NavHostController) {
    helpGraph(bottomPadding = 0.dp, topPadding = 0.dp)
}
