/*
 * Implements order navigation. The payment-method move matches the MySim one, the country search
 * shows the list unfiltered, and after an order the back stack is popped to either the origin or a
 * fallback destination.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.extensions.navigateTo
import app.resources3.NavNavDirections
import app.resources3.ResourceIdsC
import com.calralia.sdk.model.CountryOperator
import com.calralia.supportedcountry.presentation.SupportedCountrySearchFragment
import navigation.OrdersNavigator
import xd.KycTipsNavigator

class PaymentNavigator : OrdersNavigator {
    override fun navigateToPaymentMethod(
        navController: NavController,
        operatorCountrySlug: String?,
        isBillToOrganization: Boolean,
        initGooglePay: Boolean,
        simId: Int?,
    ) {
        // A null simId becomes -1 before it reaches the direction.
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

    override fun showCountrySearch(
        countries: List<CountryOperator>,
        fragmentManager: FragmentManager
    ) {
        // There is no size check here, so even a single country opens the search.
        SupportedCountrySearchFragment.newInstance(countries)
            .show(fragmentManager, null)
    }

    override fun navigateAfterOrder(orderCompletedFragment: Fragment): Boolean {
        // The result of navigateTo picks which destination to pop to, and this method returns the
        // popBackStack result, which is true only if something was popped.
        return if (orderCompletedFragment.navigateTo(ResourceIdsC.orderOriginDestination)) {
            orderCompletedFragment.findNavController().popBackStack(ResourceIdsC.orderOriginDestination, false)
        } else {
            orderCompletedFragment.findNavController().popBackStack(ResourceIdsC.orderFallbackDestination, false)
        }
    }
}
