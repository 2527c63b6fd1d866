// The account-information destination; AppNavHost's addAppDestinations registers it.
package accountinfo

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.calralia.accountinfo.contract.nav.NavAccountInfo

fun NavGraphBuilder.addAccountInfoGraph() {
    composable<NavAccountInfo> {
        AccountInfoScreen()
    }
}
