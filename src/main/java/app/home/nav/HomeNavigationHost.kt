package app.home.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.profile.profileGraph
import com.calralia.store.presentation.v2.nav.NavStore
import help.ui.helpGraph
import store.screen.StoreV2Screen
import trek.components.BottomNavItem

@Composable
fun HomeNavHost(
    homeNavController: NavHostController,
    startDestination: BottomNavItem,
    paddingTop: Dp,
    paddingBottom: Dp,
    modifier: Modifier = Modifier
) {
    // The selected bottom tab decides which graph destination opens first; it must be one of the
    // destinations registered below.
    val startGraph = startDestination.toDestination()

    NavHost(
        navController = homeNavController,
        graph = homeNavController.createGraph(startDestination = startGraph) {
            // Destinations are keyed by type, so NavStore and NavMySims must be navigable route
            // types.
            composable<NavStore> {
                StoreV2Screen(
                    paddingTop = paddingTop,
                    paddingBottom = paddingBottom
                )
            }

            // Not built yet (see README): the eSIM tab (NavMySims, MySimsScreen).

            // Nested graphs receive the same paddings so their content clears the top and bottom
            // bars.
            profileGraph(paddingTop, paddingBottom)
            helpGraph(topPadding = paddingTop, bottomPadding = paddingBottom)
        },
        modifier = modifier,
        enterTransition = {
            fadeIn().plus(
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)
            )
        },
        exitTransition = {
            fadeOut().plus(
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)
            )
        },
        popEnterTransition = {
            fadeIn().plus(
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End)
            )
        },
        popExitTransition = {
            fadeOut().plus(
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
            )
        }
    )
}
