package deleteaccount.nav

import androidx.navigation.NavGraphBuilder
import app.account.DeleteAccountScreen
import com.calralia.deleteaccount.contract.NavDeleteAccount
import navigation.bottomSheet

/**
 * Registers the delete-account flow as a bottom sheet keyed by the NavDeleteAccount route type.
 */
fun NavGraphBuilder.addDeleteAccountGraph() {
    bottomSheet(NavDeleteAccount::class, emptyMap(), emptyList(), emptyList()) {
        DeleteAccountScreen()
    }
}
