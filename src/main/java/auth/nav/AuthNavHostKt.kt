/*
 * Hosts the authentication flow's navigation. It builds a graph of five destinations and shows it
 * in a NavHost driven by the caller's controller. Each destination renders one screen and forwards
 * that screen's events to the matching callback. Emails reach the verification and confirmation
 * screens as typed route arguments, while the SSO title comes from the previous entry's saved
 * state.
 */
package auth.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.auth.forgotpassword.AuthSegmentedContent
import app.auth.forgotpassword.ForgotPasswordConfirmationScreen
import app.auth.forgotpassword.ForgotPasswordScreen
import app.auth.forgotpassword.SsoLoginScreen
import codevalidation.CodeValidationScreen
import com.calralia.auth.contract.destination.NavAuth
import com.calralia.auth.contract.destination.NavForgotPassword
import com.calralia.auth.contract.destination.NavForgotPasswordConfirmation
import com.calralia.auth.contract.destination.NavSSOLogin
import com.calralia.auth.v2.nav.destinations.NavVerificationCode
import com.calralia.auth.v2.model.RegisterCredentials
import login.LoginAction

/**
 * Screen events leave only through the callbacks, and validate is forwarded as the segmented
 * content's action-enabled flag.
 */
@Composable
fun AuthNavHost(
    signupNavController: NavHostController,
    validate: Boolean,
    onCredentialsProvided: (LoginAction) -> Unit,
    onSSOLogin: (String) -> Unit,
    onUserForgotPassword: (String) -> Unit,
    onUserFinishedForgotPasswordFlow: () -> Unit,
    onCodeVerified: (String, String) -> Unit,
    onResendCodeClicked: (String) -> Unit,
    onUpdateTitle: (String) -> Unit,
    onRegisterStarted: (RegisterCredentials) -> Unit,
    modifier: Modifier = Modifier,
    onTabChanged: (Int) -> Unit,
) {
    // Uses the controller's own navigator provider, so the graph's destinations match the
    // navigators the NavHost uses. A NavAuth instance is the start destination, and no route or
    // custom argument types are set.
    val navGraphBuilder = NavGraphBuilder(signupNavController.navigatorProvider, NavAuth(), null, emptyMap())

    navGraphBuilder.composable<NavAuth> {
        AuthSegmentedContent(
            signupNavController = signupNavController,
            isActionEnabled = validate,
            onCredentialsProvided = onCredentialsProvided,
            onRegisterStarted = onRegisterStarted,
            onUpdateTitle = onUpdateTitle,
            onTabChanged = onTabChanged,
            modifier = Modifier,
        )
    }

    navGraphBuilder.composable<NavSSOLogin> {
        // The SSO screen title is handed over through the saved state of the back stack entry
        val ssoTitleKey = signupNavController.previousBackStackEntry?.savedStateHandle?.get<String>("ssoTitleKey") ?: ""
        // Keyed on the title, so the callback runs when the screen enters composition and again
        // only if the value changes, not on every recomposition. With no previous entry or no
        // stored value, the title is empty.
        LaunchedEffect(ssoTitleKey) {onUpdateTitle(ssoTitleKey)}
        SsoLoginScreen(
            onUpdateTitle = onUpdateTitle,
            onContinueClick = { email ->
                onSSOLogin(email)
            },
        )
    }

    // toRoute rebuilds the typed destination from the entry's arguments, which is how the email
    // supplied when navigating here arrives.
    navGraphBuilder.composable<NavVerificationCode> { backStackEntry ->
        val destination: NavVerificationCode = backStackEntry.toRoute<NavVerificationCode>()
        val email = destination.email

        CodeValidationScreen(
            email = email,
            onCodeVerified = onCodeVerified,
            onResendCodeClicked = onResendCodeClicked,
            onUpdateTitle = onUpdateTitle,
        )
    }

    // These arguments are positional, so their order must follow ForgotPasswordScreen's parameter
    // order.
    navGraphBuilder.composable<NavForgotPassword> {
        ForgotPasswordScreen(
            onUpdateTitle,
            onUserForgotPassword,
        )
    }

    navGraphBuilder.composable<NavForgotPasswordConfirmation> {
        val destination: NavForgotPasswordConfirmation = it.toRoute<NavForgotPasswordConfirmation>()
        val email = destination.email
        ForgotPasswordConfirmationScreen(onUpdateTitle, email, onUserFinishedForgotPasswordFlow)
    }

    // The graph is built only after every destination is registered, so anything added to the
    // builder later would not be part of it.
    val graph = navGraphBuilder.build()
    // Forward navigation slides content toward the start edge and pops slide it toward the end
    // edge, so going back reverses the motion.
    NavHost(
        navController = signupNavController,
        graph = graph,
        modifier = modifier,
        enterTransition = AnimatedContentTransitionScope<NavBackStackEntry>::enterFromStart,
        exitTransition = AnimatedContentTransitionScope<NavBackStackEntry>::exitToStart,
        popEnterTransition = AnimatedContentTransitionScope<NavBackStackEntry>::enterFromEnd,
        popExitTransition = AnimatedContentTransitionScope<NavBackStackEntry>::exitToEnd
    )
}

/**
 * The fade and the slide are combined with +, so both run together. Start follows layout
 * direction, so it flips in right-to-left layouts.
 */
private fun AnimatedContentTransitionScope<*>.enterFromStart(): EnterTransition {
    return fadeIn() + (
        slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Start
        )
    )
}

private fun AnimatedContentTransitionScope<*>.exitToStart(): ExitTransition {
    return fadeOut() + (
        slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Start
        )
    )
}

private fun AnimatedContentTransitionScope<*>.enterFromEnd(): EnterTransition {
    return fadeIn() + (
        slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.End
        )
    )
}

private fun AnimatedContentTransitionScope<*>.exitToEnd(): ExitTransition {
    return fadeOut() + (
        slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.End
        )
    )
}
