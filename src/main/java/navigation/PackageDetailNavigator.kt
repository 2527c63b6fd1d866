package navigation

import androidx.navigation.NavController

/**
 * Opens a package's detail screen; written from FreemiumInfoFragment, which calls it, and
 * app.navigation.PackageDetailNavigator, which implements it.
 */
interface PackageDetailNavigator {
    fun navigateToPackageDetail(navController: NavController, packageId: Int)
}
