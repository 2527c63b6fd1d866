package app.navigation

import androidx.navigation.NavController
import app.resources3.NavNavDirections
import lh.FreemiumNavigator
import xd.KycTipsNavigator

class FreemiumInfoNavigator : FreemiumNavigator {
    override fun navigate(navController: NavController) {
        // Goes through navigateSafe rather than calling navigate on the controller directly.
        KycTipsNavigator.navigateSafe(navController, NavNavDirections.actionToFreemiumInfo())
    }
}
