package topup

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.calralia.topup.contract.NavTopUp

/**
 * Registers the Top-Up destination, keyed by the [NavTopUp] route type.
 */
fun NavGraphBuilder.addTopupGraph() {
    // The destination is matched by the NavTopUp class; the screen gets the eSIM from the route.
    composable<NavTopUp>(content = TopUpGraphComposables.topUpGraphLambda)
}
