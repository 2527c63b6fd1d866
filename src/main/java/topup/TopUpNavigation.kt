package topup

import androidx.navigation.NavGraphBuilder
import app.navigation.composableDestination
import com.calralia.topup.contract.NavTopUp

/**
 * Registers the Top-Up destination, keyed by the [NavTopUp] route type.
 */
fun NavGraphBuilder.registerTopUpRoute() {
    // The destination is matched by the NavTopUp class alone, and TopUpScreen receives nothing
    // from it.
    composableDestination(NavTopUp::class, emptyMap(), emptyList(), emptyList()) {
        TopUpScreen()
    }
}
