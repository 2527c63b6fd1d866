// The order flow's navigator (`wk.OrderFlowNavigator` in PaymentNavigator, which implements it; the graph injects it into
// OrderDetailFragment, which shows a package's countries through it, and OrderCompletedFragment).
package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.calralia.sdk.model.CountryOperator

interface OrdersNavigator {
    fun navigateToPaymentMethod(
        navController: NavController,
        operatorCountrySlug: String?,
        isBillToOrganization: Boolean,
        initGooglePay: Boolean,
        simId: Int?,
    )

    fun showCountrySearch(countries: List<CountryOperator>, fragmentManager: FragmentManager)

    fun navigateAfterOrder(orderCompletedFragment: Fragment): Boolean
}
