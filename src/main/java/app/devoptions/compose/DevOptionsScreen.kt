/*
 * Hosts a three-destination navigation graph inside TrekTheme, starting at the home screen. The
 * home screen's two callbacks push either the endpoint-selection or the feature-flag destination
 * onto the back stack. Both of those screens call resetApp when the user confirms, which ends in
 * GradientUtils.restartApp. The two view models are obtained once here, outside the NavHost, so
 * Hilt scopes them to the enclosing owner rather than to a destination's back-stack entry. Forward
 * moves fade and slide toward the start edge, and back moves slide toward the end edge.
 */
package app.devoptions.compose

import android.content.Context
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.devoptions.home.HomeScreen
import app.devoptions.ui.FeatureFlagChooserScreen
import app.devoptions.ui.FeatureFlagChooserViewModel
import app.endpoint2.EndpointViewModel
import app.endpoint2.EndpointScreenRoute
import androidx.navigation.compose.rememberNavController
import app.util.GradientUtils
import app.theme.TrekTheme

/**
 * Main entry point for Dev Options screen with navigation between home, endpoint selection,
 * feature flags
 */
@Composable
fun DevOptionsScreen(
    endpointViewModel: EndpointViewModel = hiltViewModel(),
    featureFlagViewModel: FeatureFlagChooserViewModel = hiltViewModel()
) {
    // Remembered so that the same controller survives recomposition; the navigate lambdas below
    // capture it.
    val navController = rememberNavController()
    // LocalContext can only be read during composition, so it is captured here for the confirm
    // callbacks, which run later from click handlers.
    val context = LocalContext.current

    TrekTheme {
        // The enter and exit pairs apply to navigate calls, and the popEnter and popExit pairs
        // apply to back presses, so the slide direction reverses when going back.
        NavHost(
            navController = navController,
            startDestination = NavigationTarget.Home.route,
            enterTransition = {
                fadeIn() + slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Start
                )
            },
            exitTransition = {
                fadeOut() + slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Start
                )
            },
            popEnterTransition = {
                fadeIn() + slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.End
                )
            },
            popExitTransition = {
                fadeOut() + slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.End
                )
            }
        ) {
            // Start destination; navigating from here leaves Home on the back stack, so back
            // returns to it.
            composable(NavigationTarget.Home.route) {
                HomeScreen(
                    navigateToEndpointSelection = {
                        navController.navigate(NavigationTarget.EndpointSelection.route)
                    },
                    navigateToFeatureFlagSelection = {
                        navController.navigate(NavigationTarget.FeatureFlags.route)
                    }
                )
            }

            // The shared endpointViewModel is passed in, so its state is kept when the user leaves
            // and re-enters this destination.
            composable(NavigationTarget.EndpointSelection.route) {
                EndpointScreenRoute(
                    viewModel = endpointViewModel,
                    onSecondStepAction = {
                        resetApp(context)
                    }
                )
            }

            // The confirm callback restarts the app instead of popping back, so the accepted flag
            // changes take effect on the next launch.
            composable(NavigationTarget.FeatureFlags.route) {
                FeatureFlagChooserScreen(
                    viewModel = featureFlagViewModel,
                    onAcceptChanges = {
                        resetApp(context)
                    }
                )
            }
        }
    }
}

/**
 * Shared by both confirm callbacks; it only forwards to performResetApp.
 */
private fun resetApp(context: Context) {
    performResetApp(context)
}

private fun performResetApp(context: Context) {
    GradientUtils.restartApp(context)
}
