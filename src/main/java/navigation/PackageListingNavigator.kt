package navigation

import androidx.navigation.NavController
import com.calralia.common.io.model.PackageDetail

/**
 * Opens the package listing for a package detail; written from SearchFragment, which calls it,
 * and app.navigation.PackageListingNavigator, which implements it.
 */
interface PackageListingNavigator {
    fun navigate(navController: NavController, packageDetail: PackageDetail)
}
