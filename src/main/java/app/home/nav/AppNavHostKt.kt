/*
 * Hosts the app's top-level Compose navigation graph. AppNavHost takes its NavHostController from
 * LocalAppNavigator, starts at NavHome.store and applies fade-plus-slide animations for push and
 * pop. The graph body is built by addAppDestinations, which registers the home destination itself
 * and then calls each feature's graph builder. The controller or the GardaTixContract is passed to
 * the builders that take one.
 */
package app.home.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.autorenewal.buildBriveDexGraph
import app.navigation.LocalAppNavigator
import app.navigation.currentOrThrow
import auth.nav.buildAuthGraph
import app.evrerel.nav.addEvreRelGraph
import topup.addTopupGraph
import soltaria.soltaRiaGraph
import balance.addBalanceGraph
import support.addSupportGraph
import devoptions.addDevOptionsGraph
import accountinfo.addAccountInfoGraph
import deleteaccount.nav.addDeleteAccountGraph
import app.editemail.nav.addEditEmailGraph
import zenvedex.presentation.addLoyaltyDestinations
import app.referral.nav.registerReferralGraph
import language.addLanguageGraph
import kyc.nav.registerSheets
import soltaria.checkoutBottomSheetGraph
import com.calralia.navigation.NavHome
import home.HomeScreen
import app.simcontract.GardaTixContract

@Composable
fun AppNavHost(gardaTixContract: GardaTixContract, modifier: Modifier = Modifier) {
    // The host reuses the navigator's appNavHostController rather than creating its own, so
    // navigation through LocalAppNavigator moves this host.
    val navController = LocalAppNavigator.currentOrThrow.appNavHostController
    // Forward navigation slides the new screen in and the old one out toward the start edge. Pop
    // transitions use the end edge, so going back visually reverses the push.
    NavHost(
        navController = navController,
        startDestination = NavHome.store,
        modifier = modifier,
        enterTransition = { slideInFromStart() },
        exitTransition = { slideOutToStart() },
        popEnterTransition = { slideInFromEnd() },
        popExitTransition = { slideOutToEnd() },
    ) {
        addAppDestinations(navController, gardaTixContract)
    }
}

/**
 * SlideDirection.Start follows layout direction, so in right-to-left layouts the slide runs the
 * other way. The + runs the fade and the slide together.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideInFromStart() =
    fadeIn() + slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)

private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideOutToStart() =
    fadeOut() + slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)

private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideInFromEnd() =
    fadeIn() + slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End)

private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideOutToEnd() =
    fadeOut() + slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)

private fun NavGraphBuilder.addAppDestinations(
    navController: NavHostController,
    gardaTixContract: GardaTixContract,
) {
    // toRoute rebuilds the typed NavHome from the entry's saved arguments, and toCoverageArgs
    // converts them into what HomeScreen takes.
    composable<NavHome> { backstackEntry ->
        val args = backstackEntry.toRoute<NavHome>()
        HomeScreen(args.toCoverageArgs())
    }
    buildAuthGraph()
    addEvreRelGraph()
    addTopupGraph()
    soltaRiaGraph()
    addBalanceGraph()
    checkoutBottomSheetGraph()
    // Among these builders, only the support graph receives the controller, and only the BriveDex
    // graph receives the contract passed into AppNavHost.
    addSupportGraph(navController)
    buildBriveDexGraph(gardaTixContract)
    // Not built (see README): the wallet graph is written nowhere: its saved-cards screen is a
    // fragment, which this host can't hold.
    addDevOptionsGraph()
    addAccountInfoGraph()
    addDeleteAccountGraph()
    addEditEmailGraph()
    addLoyaltyDestinations()
    registerReferralGraph()
    addLanguageGraph()
    registerSheets()
}
