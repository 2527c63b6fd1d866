/*
 * Implements MySim navigation. The payment and secure-checkout moves go through
 * KycTipsNavigator.navigateSafely with generated directions, and the other two methods act on the
 * activity or the FragmentManager.
 */
package app.navigation

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import app.resources3.NavNavDirections
import com.calralia.HomeActivity
import com.calralia.mysim.presentation.navigation.MySimNavigator
import com.calralia.supportedcountry.presentation.SupportedCountrySearchFragment
import xd.KycTipsNavigator

class MySimNavigatorImpl : MySimNavigator {
    override fun navigateToPaymentMethod(
        navController: NavController,
        operatorCountrySlug: String?,
        isBillToOrganization: Boolean,
        initGooglePay: Boolean,
        simId: Int?,
    ) {
        // A null simId is passed on as -1, so the direction always receives an Int.
        KycTipsNavigator.navigateSafely(
            navController,
            NavNavDirections.actionToChoosePaymentMethod(
                initGooglePay,
                isBillToOrganization,
                operatorCountrySlug,
                false,
                simId ?: -1,
            )
        )
    }

    override fun navigateToPackageSetup(
        navController: NavController,
        simId: Int,
        packageId: Int
    ) {
        // Builds a top-up checkout for an existing SIM, with isTopup fixed to true and isFreemium
        // fixed to false, so only simId and packageId vary.
        val action = NavNavDirections.actionToSecureCheckout()
            .setSimId(simId).setIsTopup(true).setIsFreemium(false).setPackageId(packageId)
        KycTipsNavigator.navigateSafely(navController, action)
    }

    override fun hideHomeBottomNav(activity: Activity) {
        (activity as? HomeActivity)?.setBottomNavVisibility(false)
    }

    override fun showCountrySearch(
        fragmentManager: FragmentManager,
        countries: List<*>
    ) {
        // With zero or one country nothing is shown. Elements that are not CountryOperator are
        // dropped, so a list of two with one such element still opens a search with one item.
        if (countries.size > 1) {
            SupportedCountrySearchFragment.newInstance(countries.filterIsInstance<com.calralia.sdk.model.CountryOperator>())
                .show(fragmentManager, null)
        }
    }
}
