package app.navigation

import androidx.fragment.app.FragmentManager
import com.calralia.supportedcountry.presentation.SupportedCountrySearchFragment
import navigators.SupportedCountryNavigator

class CountrySearchNavigator : SupportedCountryNavigator {
    override fun showCountrySearch(fragmentManager: FragmentManager, countries: List<*>) {
        // Shows the picker with no size check and with a null fragment tag.
        SupportedCountrySearchFragment.newInstance(countries).show(fragmentManager, null)
    }
}
