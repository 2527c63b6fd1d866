/*
 * Supplies the composable body for the top-up navigation destination, turning the route's
 * arguments into a TopUpScreen call.
 */
package topup

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.calralia.sdk.model.OrderRequest
import com.calralia.topup.contract.NavTopUp
import androidx.compose.animation.AnimatedContentScope

internal object TopUpGraphComposables {
    /**
     * Decodes NavTopUp from the back-stack entry and builds an order request from the route's
     * simId, with packageId starting at 0.
     */
    val topUpGraphLambda: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) = { backStackEntry ->
        val args = backStackEntry.toRoute<NavTopUp>()
        TopUpScreen(OrderRequest(packageId = 0, simId = args.simId), args.graceDays, args.esimName, args.slug, args.simType)
    }
}
