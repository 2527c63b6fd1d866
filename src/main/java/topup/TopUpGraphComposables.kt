package topup

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.calralia.sdk.model.OrderRequest
import com.calralia.topup.contract.NavTopUp
import r1.i_2

internal object TopUpGraphComposables {
    /**
     * Decodes the NavTopUp route from the back stack entry and wraps the raw sim id in an
     * OrderRequest before handing it to the screen.
     */
    val topUpGraphLambda: @Composable (i_2.(NavBackStackEntry) -> Unit) = { backStackEntry ->
        val args = backStackEntry.toRoute<NavTopUp>()
        TopUpScreen(OrderRequest(args.simId), args.graceDays, args.esimName, args.slug, args.simType)
    }
}
