// The order screens' navigator (written from AppComponent, which injects `new OrdersNavigator()`, and OrderDetailFragment, which calls it).
package navigation

import androidx.fragment.app.FragmentManager
import com.calralia.sdk.model.CountryOperator
import com.calralia.supportedcountry.presentation.SupportedCountrySearchFragment

class OrdersNavigator {
    fun showOperators(countries: List<CountryOperator>, fragmentManager: FragmentManager) {
        SupportedCountrySearchFragment.newInstance(countries).show(fragmentManager, null)
    }
}
