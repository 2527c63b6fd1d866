package app.navigation

import androidx.navigation.NavController
import app.resources3.NavNavDirections
import xd.KycTipsNavigator

class PackageDetailNavigator : xd.PackageDetailNavigator {
    override fun navigateToPackageDetail(navController: NavController, packageId: Int) {
        // The id is passed as a string, so 42 becomes "42".
        val action = NavNavDirections.actionToPackageDetail(packageId.toString())
        KycTipsNavigator.navigateSafe(navController, action)
    }
}
