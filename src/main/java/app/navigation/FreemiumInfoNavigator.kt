package app.navigation

import androidx.navigation.NavController
import app.navigation3.navigateWithDirection
import app.resources3.NavNavDirections
import navigation.binding.FreemiumNavigator

class FreemiumInfoNavigator : FreemiumNavigator {
    override fun bind(navController: NavController) {
        // Goes through navigateWithDirection rather than calling navigate on the controller directly.
        navController.navigateWithDirection(NavNavDirections.actionToFreemiumInfo())
    }
}
