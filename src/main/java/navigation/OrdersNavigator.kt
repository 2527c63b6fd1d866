// Opens an operator's countries from the order screens; written from its caller, OrderDetailFragment (its implementation, which
// AppComponent builds, shows the supported-country sheet that is not built yet).
package navigation

import androidx.fragment.app.FragmentManager
import com.calralia.sdk.model.CountryOperator

interface OrdersNavigator {
    fun showOperators(countries: List<CountryOperator>, fragmentManager: FragmentManager)
}
