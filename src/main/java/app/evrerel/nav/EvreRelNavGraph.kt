package app.evrerel.nav

import androidx.compose.foundation.layout.e0_2
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.evrerel.screen.evreRelScreen
import app.evrerel.screen.outOfStockScreen
import app.navigation.getCurrentOrThrow
import app.navigation.getLocalAppNavigator
import app.sheet.bottomSheet
import com.calralia.evrerel.contract.nav.destination.NavCountryNetworks
import com.calralia.evrerel.contract.nav.destination.NavNetworks
import com.calralia.evrerel.contract.nav.destination.NavOutOfStock
import com.calralia.evrerel.contract.nav.destination.NavPlanDetails
import com.calralia.evrerel.contract.nav.destination.NavProductPath
import com.calralia.evrerel.screen.PlanDetailsScreen
import com.calralia.networks.CountryNetworksScreen
import com.calralia.networks.NetworksScreen

// Registers the eSIM product screen and its bottom sheets.
fun NavGraphBuilder.addEvreRelGraph() {
    // The full-screen product destination reads its arguments from the typed route on the back
    // stack entry.
    composable<NavProductPath> { stackEntry ->
        val route = stackEntry.toRoute<NavProductPath>()
        evreRelScreen(
            productId = route.productId,
            countryIso2Code = route.countryIso2Code,
            networkId = route.networkId
        )
    }
    // These sheets resolve the navigator inside the composable, so they must be composed where a
    // local app navigator is provided, or getCurrentOrThrow throws.
    bottomSheet<NavNetworks> {
        val navigator = getCurrentOrThrow(navigator = getLocalAppNavigator())
        val route = it.toRoute<NavNetworks>()
        // Dismissal goes through the navigator, so closing the sheet pops this destination rather
        // than only hiding the UI.
        NetworksScreen(
            countryId = route.countryId,
            onDismissRequest = { navigator.dismissSheet() },
            modifier = e0_2.c(Modifier, 0.9f)
        )
    }
    bottomSheet<NavCountryNetworks> {
        val navigator = getCurrentOrThrow(navigator = getLocalAppNavigator())
        val route = it.toRoute<NavCountryNetworks>()
        CountryNetworksScreen(
            countryId = route.countryId,
            onDismissRequest = { navigator.dismissSheet() },
            modifier = e0_2.c(Modifier, 0.9f)
        )
    }
    bottomSheet<NavPlanDetails> {
        val navigator = getCurrentOrThrow(navigator = getLocalAppNavigator())
        val route = it.toRoute<NavPlanDetails>()
        PlanDetailsScreen(
            planId = route.planId,
            onDismissRequest = { navigator.dismissSheet() },
            modifier = e0_2.c(Modifier, 0.9f)
        )
    }
    // Unlike the other sheets, no navigator or dismiss callback is passed here; outOfStockScreen
    // receives only the route data.
    bottomSheet<NavOutOfStock> {
        val route = it.toRoute<NavOutOfStock>()
        outOfStockScreen(
            productId = route.productId,
            outOfStockProductIds = route.outOfStockProductIds
        )
    }
}
