package app.navigation

import androidx.navigation.NavController
import app.resources3.NavNavDirections
import com.calralia.common.io.model.PackageDetail
import xd.KycTipsNavigator

class PackageListingNavigator : app.navigation.PackageListingNavigator {
    override fun navigateToPackageListing(navController: NavController, packageDetail: PackageDetail) {
        // Passes the whole package detail object as the navigation argument.
        val action = NavNavDirections.actionToPackageListing(packageDetail)
        KycTipsNavigator.navigateSafe(navController, action)
    }
}
