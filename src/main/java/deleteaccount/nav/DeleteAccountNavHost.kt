/*
 * Runs a two-page delete-account flow: a list of reasons, then a confirmation page. Picking a
 * reason navigates to Page2 with that reason's id and text as route arguments, and confirming
 * passes them to onDeleteConfirmed. Each page reports its number through onPageOpened, and every
 * transition pairs a fade with a horizontal slide.
 */
package deleteaccount.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import app.account.ConfirmDeleteAccountScreen
import app.account.DeleteAccountViewModel
import app.account.DeleteAccountReasonsScreenPage1
import com.calralia.deleteaccount.v2.nav.Page1
import com.calralia.deleteaccount.v2.nav.Page2

@Composable
fun DeleteAccountNavHost(
    model: DeleteAccountViewModel.Model,
    onPageOpened: (Int) -> Unit,
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    onDeleteConfirmed: (id: Int, message: String) -> Unit
) {
    // The graph is built on the host's controller with Page1 as the start destination, so the
    // reasons list shows first and Page2 is reached only by navigating.
    val navGraph: NavGraph =
        navController.createGraph(
            startDestination = Page1,
        ) {
            composable<Page1> {
                // Called in the content body, so it runs each time this destination's content
                // composes.
                onPageOpened(1)
                // The chosen reason's id and text become Page2's route arguments, and Page2 is
                // pushed above Page1, so going back returns to the list.
                DeleteAccountReasonsScreenPage1(model.reasons, selectedReason = {
                    navController.navigate(
                        Page2(
                            id = it.id,
                            message = it.reason,
                        )
                    )
                })
            }
            composable<Page2> {
                onPageOpened(2)
                // Reads back the id and message that the Page1 callback put into the route.
                val data = it.toRoute<Page2>()
                ConfirmDeleteAccountScreen(onConfirm = {
                    onDeleteConfirmed(data.id, data.message)
                })
            }
        }
    // Forward navigation slides the new page in toward the start edge while the old one leaves the
    // same way; pops reverse both directions.
    NavHost(
        navController,
        graph = navGraph,
        modifier = modifier,
        enterTransition = { slideInFromStart() },
        exitTransition = { slideOutToStart() },

        popEnterTransition = { slideInFromEnd() },
        popExitTransition = { slideOutToEnd() }
    )
}

private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideInFromStart(): EnterTransition {
    return fadeIn(initialAlpha = 0f) + slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)
}

private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideOutToStart(): ExitTransition {
    return fadeOut(targetAlpha = 0f) + slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)
}

private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideInFromEnd(): EnterTransition {
    return fadeIn(initialAlpha = 0f) + slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End)
}

private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideOutToEnd(): ExitTransition {
    return fadeOut(targetAlpha = 0f) + slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
}
