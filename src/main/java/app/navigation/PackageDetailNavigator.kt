/*
 * Sends the controller to the package detail destination through navigateWithDirection, passing
 * the Int id in its String form, so 42 becomes "42".
 */
package app.navigation

import androidx.navigation.NavController
import app.resources3.NavNavDirections
import app.navigation3.navigateWithDirection

class PackageDetailNavigator : navigation.PackageDetailNavigator {
    override fun navigateToPackageDetail(navController: NavController, packageId: Int) {
        val action = NavNavDirections.actionToPackageDetail(packageId.toString())
        navController.navigateWithDirection(action)
    }
}
