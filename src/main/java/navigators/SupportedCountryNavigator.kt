package navigators

import androidx.fragment.app.FragmentManager
import com.calralia.sdk.model.CountryOperator

/**
 * Shows the countries a package covers (written from PackageListingFragment, which calls it, and
 * app.navigation.CountrySearchNavigator, which implements it).
 */
interface SupportedCountryNavigator {
    fun showCountrySearch(fragmentManager: FragmentManager, countries: List<CountryOperator>)
}
