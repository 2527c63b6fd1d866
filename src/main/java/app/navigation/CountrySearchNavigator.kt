/*
 * Opens the supported-country search fragment for the given countries, showing it on the supplied
 * FragmentManager with a null tag and passing the list unchanged.
 */
package app.navigation

import androidx.fragment.app.FragmentManager
import com.calralia.sdk.model.CountryOperator
import com.calralia.supportedcountry.presentation.SupportedCountrySearchFragment
import navigators.SupportedCountryNavigator

class CountrySearchNavigator : SupportedCountryNavigator {
    override fun showCountrySearch(fragmentManager: FragmentManager, countries: List<CountryOperator>) {
        SupportedCountrySearchFragment.newInstance(countries).show(fragmentManager, null)
    }
}
