/*
 * Adds the eSIM product destination and four bottom-sheet destinations to a navigation graph, each
 * keyed by a typed route class. Every block decodes its arguments from the back stack entry with
 * toRoute and passes the fields to a screen composable. Three of the sheets take the navigator
 * from LocalAppNavigator and close by navigating up.
 */
package app.evrerel.nav

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.evrerel.screen.EvreRelScreen
import app.evrerel.screen.EsimOutOfStockScreen
import app.navigation.LocalAppNavigator
import app.navigation.currentOrThrow
import sheet.bottomSheet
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
    // The type given to composable must match the one passed to toRoute, because the entry's
    // arguments are decoded into that class.
    composable<NavProductPath> { stackEntry ->
        val route = stackEntry.toRoute<NavProductPath>()
        // The route's simType field is passed on as esimType.
        EvreRelScreen(
            esimName = route.esimName,
            slug = route.slug,
            esimType = route.simType
        )
    }
    bottomSheet<NavNetworks> { _, it ->
        val navigator = LocalAppNavigator.currentOrThrow
        val route = it.toRoute<NavNetworks>()
        // fillMaxHeight(0.9f) limits the sheet to 90% of the available height, and the next two
        // sheets use the same value.
        NetworksScreen(
            operatorId = route.operatorId,
            onDismiss = { navigator.navigateUp() },
            modifier = Modifier.fillMaxHeight(0.9f)
        )
    }
    // Built the same way as the networks sheet, since both screens take only an operatorId, a
    // dismiss callback and a modifier.
    bottomSheet<NavCountryNetworks> { _, it ->
        val navigator = LocalAppNavigator.currentOrThrow
        val route = it.toRoute<NavCountryNetworks>()
        CountryNetworksScreen(
            operatorId = route.operatorId,
            onDismiss = { navigator.navigateUp() },
            modifier = Modifier.fillMaxHeight(0.9f)
        )
    }
    bottomSheet<NavPlanDetails> { _, it ->
        val navigator = LocalAppNavigator.currentOrThrow
        val route = it.toRoute<NavPlanDetails>()
        // Keyed by packageId, like the out-of-stock sheet below.
        PlanDetailsScreen(
            packageId = route.packageId,
            onDismiss = { navigator.navigateUp() },
            modifier = Modifier.fillMaxHeight(0.9f)
        )
    }
    // Unlike the other sheets, no navigator or dismiss callback is passed here; EsimOutOfStockScreen
    // receives only the route data.
    bottomSheet<NavOutOfStock> { _, it ->
        val route = it.toRoute<NavOutOfStock>()
        // The route's hasReminder flag is passed as reminder.
        EsimOutOfStockScreen(
            packageId = route.packageId,
            reminder = route.hasReminder
        )
    }
}
