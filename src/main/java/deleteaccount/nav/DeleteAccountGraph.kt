/*
 * Registers DeleteAccountScreen as a bottom sheet destination for the NavDeleteAccount route type.
 */
package deleteaccount.nav

import androidx.navigation.NavGraphBuilder
import app.account.DeleteAccountScreen
import com.calralia.deleteaccount.contract.NavDeleteAccount
import sheet.bottomSheet

fun NavGraphBuilder.addDeleteAccountGraph() {
    bottomSheet<NavDeleteAccount> { _, _ ->
        DeleteAccountScreen()
    }
}
