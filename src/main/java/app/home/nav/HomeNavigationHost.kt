/*
 * Builds the home area's inner navigation graph, starting at the destination for the given
 * bottom-nav tab, and registers the store, sims, profile and help screens with the paddings it
 * receives. The sims destination follows the app-level controller's current back stack entry and
 * reads its "deleted" and "deletedSimId" saved-state values for the sims screen. Forward moves
 * fade and slide toward the start edge, while pops fade and slide toward the end edge.
 */
package app.home.nav

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.navigation.LocalAppNavigator
import app.navigation.currentOrThrow
import com.calralia.mysim.v2.MySimsScreen
import com.calralia.mysim.v2.nav.NavMySims
import kotlinx.coroutines.flow.flatMapLatest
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
    // The start destination must match one of the route types registered in the graph below, or
    // the graph cannot be built.
    val startGraph = startDestination.toDestination()

    NavHost(
        navController = homeNavController,
        graph = homeNavController.createGraph(startDestination = startGraph) {
            composable<NavStore> {
                StoreV2Screen(
                    paddingTop = paddingTop,
                    paddingBottom = paddingBottom
                )
            }

            composable<NavMySims> {
                // Deletion results are read from the saved state of the app-level current back stack entry
                val navController = LocalAppNavigator.currentOrThrow.appNavHostController
                // flatMapLatest drops the previous entry's flow whenever the app-level current
                // entry changes, so this reads only the newest entry; it stays false until that
                // entry's "deleted" key is set.
                val isDeleted by navController
                    .currentBackStackEntryFlow
                    .flatMapLatest { entry ->
                        entry.savedStateHandle.getStateFlow("deleted", false)
                    }
                    .collectAsState(initial = false)
                // A null value means the current app-level entry has no deleted sim id stored.
                val deletedSimId by navController
                    .currentBackStackEntryFlow
                    .flatMapLatest { entry ->
                        entry.savedStateHandle.getStateFlow<Int?>("deletedSimId", null)
                    }
                    .collectAsState(initial = null)
                // The screen takes plain float values, so each Dp is unwrapped with .value.
                MySimsScreen(
                    topPadding = paddingTop.value,
                    bottomPadding = paddingBottom.value,
                    isDeletedData = isDeleted,
                    deletedSimId = deletedSimId
                )
            }

            // The nested profile and help graphs share this host's enter, exit and pop
            // transitions.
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
