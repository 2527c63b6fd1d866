/*
 * Opens the package listing destination, hands the whole PackageDetail object to the generated
 * direction, and navigates through navigateWithDirection rather than the controller's own
 * navigate.
 */
package app.navigation

import androidx.navigation.NavController
import app.resources3.NavNavDirections
import com.calralia.common.io.model.PackageDetail
import app.navigation3.navigateWithDirection

class PackageListingNavigator : navigation.PackageListingNavigator {
    override fun navigate(navController: NavController, packageDetail: PackageDetail) {
        val action = NavNavDirections.actionToPackageListing(packageDetail)
        navController.navigateWithDirection(action)
    }
}
