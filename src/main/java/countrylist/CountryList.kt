// The freemium countries list: each country's flag and title, a tap giving its free package's id (written from app.freemium.countries.FreemiumCountriesScreen, its caller).
package countrylist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.collections.immutable.ImmutableList
import packageid.CountryListItem
import theme.FontFamilies

@Composable
fun CountryList(
    countries: ImmutableList<CountryListItem>,
    onCountryClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(modifier = modifier) {
        // Rows are keyed by composeDefaults.id, so each country needs a distinct id: LazyColumn
        // throws on duplicate keys, and stable keys let rows keep their state when the list
        // changes. In the row's modifier chain, clickable comes before padding, so the touch area
        // includes the 16 by 12 dp padding. A tap passes packageId.value as a string.
        items(countries, key = { it.composeDefaults.id }) { country ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onCountryClick(country.packageId.value.toString()) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The flag has no content description, so accessibility services read only the
                // title next to it.
                AsyncImage(model = country.composeDefaults.imageUrl, contentDescription = null, modifier = Modifier.size(24.dp))
                Text(text = country.composeDefaults.title, fontFamily = FontFamilies.fontFamily)
            }
        }
    }
}
