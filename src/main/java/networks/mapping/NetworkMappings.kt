package networks.mapping

import com.calralia.networks.NetworkCountryItem
import com.calralia.networks.NetworkItem
import com.calralia.sdk.model.CountryOperator

/**
 * A missing image becomes an empty URL string.
 */
fun CountryOperator.toNetworkCountryItem() = NetworkCountryItem(
	title = title,
	countryImageUrl = image?.url ?: "",
	networks = networks
)

/**
 * Null networks become an empty list.
 */
fun CountryOperator.toNetworkItem() = NetworkItem(networks ?: emptyList())
