/*
 * Maps SDK CountryOperator data to networks items, substituting an empty URL or list for null
 * fields.
 */
package networks.mapping

import com.calralia.networks.NetworkCountryItem
import com.calralia.networks.NetworkItem
import com.calralia.sdk.model.CountryOperator

fun CountryOperator.toNetworkCountryItem() = NetworkCountryItem(
	country = title,
	countryFlagUrl = image?.url ?: "",
	networkItems = networks
)

fun CountryOperator.toNetworkItem() = NetworkItem(networks ?: emptyList())
