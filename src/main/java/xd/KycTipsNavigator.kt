// Navigation that goes ahead only when the current destination holds the action; QuaroBexFragment calls it.
package xd

import androidx.navigation.NavController
import androidx.navigation.NavDirections

object KycTipsNavigator {
    fun navigateSafely(nav: NavController, directions: NavDirections) {
        if (nav.currentDestination?.getAction(directions.actionId) != null) {
            nav.navigate(directions)
        }
    }
}
