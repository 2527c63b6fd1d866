package balance

import androidx.navigation.NavGraphBuilder
import androidx.navigation.activity
import com.calralia.multicurrency.ui.CurrencyActivity
import com.calralia.profile.contract.NavCurrencySelection

/**
 * The balance destinations on the app's nav host: the currency the account's prices and balance
 * are shown in (the profile's currency setting), picked in the multicurrency activity.
 */
fun NavGraphBuilder.addBalanceGraph() {
    activity<NavCurrencySelection> {
        activityClass = CurrencyActivity::class
    }
}
