/*
 * Runs a three-page email-change flow with Navigation Compose, using type-safe routes and starting
 * at Page1. Page1 and Page3 show a code validation screen, and Page2 shows an edit form. Each page
 * reports its number through onPageOpened and passes its results to the caller's callbacks. No
 * destination here calls navController itself, so a caller that wants to move between pages must
 * use the controller it passes in. Forward moves fade and slide toward the start edge, and back
 * moves slide toward the end edge.
 */
package app.editemail.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import app.config3.EditEmailFormScreen
import codevalidation.CodeValidationScreen
import com.calralia.editprofile.v2.nav.Page1
import com.calralia.editprofile.v2.nav.Page2
import com.calralia.editprofile.v2.nav.Page3

@Composable
fun EditEmailNavHost(
    email: String,
    onPageOpened: (Int) -> Unit,
    onResendCodeClicked: (String ) -> Unit,
    onResendCodeClickedForEmailVerify: (String) -> Unit,
    onCodeSent: (String) -> Unit,
    onCodeSentForEmail: (String, String) -> Unit,
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    onEmailUpdated: (String, String) -> Unit

) {
    androidx.navigation.compose.NavHost(
        navController = navController,
        startDestination = Page1,
        modifier = modifier,
        enterTransition = { slideInFromStart() },
        exitTransition = { slideOutToStart() },
        popEnterTransition = { slideInFromEnd() },
        popExitTransition = { slideOutToEnd() }
    ) {
        composable<Page1> {
            // This call runs in the composable body, so it fires again on every recomposition of
            // this destination, not just once per visit.
            onPageOpened(1)
            CodeValidationScreen(
                email = email,
                onCodeVerified = { _, code ->
                    onCodeSent(code)
                }, onResendCodeClicked = onResendCodeClicked,
                { })
        }
        composable<Page2> {
            onPageOpened(2)
            // The lambda's email parameter hides the host's email, so onEmailUpdated gets the
            // value from the form and not the value the host was given.
            EditEmailFormScreen(email) { email, password ->
                onEmailUpdated(email, password)
            }
        }
        composable<Page3> { backStackEntry ->
            onPageOpened(3)
            // Page3 carries its own newEmail argument, decoded from the back stack entry, so this
            // screen validates against that value rather than the host's email.
            val args = backStackEntry.toRoute<Page3>()
            CodeValidationScreen(
                email = args.newEmail,
                onCodeVerified = { email, code -> onCodeSentForEmail(email, code) },
                onResendCodeClicked = onResendCodeClickedForEmailVerify,
                { })
        }
    }
}

/**
 * Push navigation combines this with slideOutToStart, so the new page enters from the end edge
 * while the old one leaves toward the start edge.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideInFromStart(): EnterTransition =
    fadeIn() + slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Start
    )

private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideOutToStart(): ExitTransition =
    fadeOut() + slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Start
    )

/**
 * The pop transitions use the End direction, which reverses the push motion when the user goes
 * back.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideInFromEnd(): EnterTransition =
    fadeIn() + slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.End
    )

private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideOutToEnd(): ExitTransition =
    fadeOut() + slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.End
    )
