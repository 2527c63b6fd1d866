/*
 * Builds a NavController over a three-screen graph and checks two navigators. The package-detail
 * route passes its id as an argument, and the package-listing route passes its PackageDetail. The
 * listing route moves only from a screen that holds its action.
 */
package app.navigation

import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import app.resources3.ActionIds
import com.calralia.common.io.model.PackageDetail
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PackageNavigatorsTest {
    @Navigator.Name("screen")
    private class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private val home = 1
    private val listing = 2
    private val detail = 3

    /** Home holds the two store actions; the listing and the detail hold none. */
    private fun navController() = NavController(ApplicationProvider.getApplicationContext()).apply {
        val screens = ScreenNavigator()
        // Registering the navigator with the controller lets it navigate to destinations under
        // this navigator's name.
        navigatorProvider.addNavigator(screens)
        graph = NavGraph(navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(screens.createDestination().apply {
                id = home
                putAction(ActionIds.actionToPackageListing, NavAction(listing))
                putAction(ActionIds.actionToPackageDetail, NavAction(detail))
            })
            addDestination(screens.createDestination().apply { id = listing })
            addDestination(screens.createDestination().apply { id = detail })
            // Home is the start, so the controller begins there with both store actions available.
            setStartDestination(home)
        }
    }

    @Test
    fun thePackageRoutesCarryTheirArgumentsAndOnlyLeaveAScreenThatHoldsTheAction() {
        val navController = navController()
        PackageDetailNavigator().navigateToPackageDetail(navController, 42)
        assertEquals(detail, navController.currentDestination?.id)
        // The int id arrives as the string argument "42".
        assertEquals("42", navController.currentBackStackEntry?.arguments?.getString("package_id"))

        // The detail screen holds no listing action, so the call is logged and nothing moves.
        val packageDetail = PackageDetail(3, "Japan", "japan", 1)
        PackageListingNavigator().navigate(navController, packageDetail)
        assertEquals(detail, navController.currentDestination?.id)

        // Popping returns to home, which holds the listing action.
        navController.popBackStack()
        PackageListingNavigator().navigate(navController, packageDetail)
        assertEquals(listing, navController.currentDestination?.id)
        // The PackageDetail arrives as a parcelable argument equal to the one passed.
        assertEquals(packageDetail, navController.currentBackStackEntry?.arguments?.getParcelable<PackageDetail>("package_detail"))
    }
}
