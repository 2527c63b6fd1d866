/*
 * Renders lists of supported countries, one row per country with its name and flag, either all at
 * once in a Column or lazily in a LazyColumn. Both list composables hand each row's content to
 * CountryName and CountryFlagIcon and draw a divider under every row. Sizes and colors come from
 * resources. CountryFlagIcon loads the flag through Coil by appending a width query sized to the
 * displayed width in pixels, and shows a theme-dependent placeholder while loading or when loading
 * fails.
 */
package components2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.calvania.calralia.R
import kotlinx.collections.immutable.ImmutableList
import model.SupportedCountry
import theme.FontFamilies
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text

/**
 * Composes every country up front, with no recycling, so cost grows with list length; SpaceBetween
 * puts the name at the start of the row and the flag at the end.
 */
@Composable
fun ColumnCountryList(countries: ImmutableList<SupportedCountry>, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each country yields a row plus a full-width divider, so a divider also follows the last
        // row; an empty list renders an empty Column.
        countries.forEach { country ->
            Row(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.country_list_item_padding)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CountryName(country.name)
                CountryFlagIcon(country.flagUrl)
            }
            Divider(
                color = colorResource(R.color.divider),
                thickness = dimensionResource(R.dimen.divider_thickness),
            )
        }
    }
}

/**
 * Only visible rows are composed here, and the order within a row is reversed from
 * ColumnCountryList: the flag comes first and the name fills the rest.
 */
@Composable
fun LazyColumnCountryList(countries: ImmutableList<SupportedCountry>, modifier: Modifier = Modifier) {
    // One padding value drives the vertical content padding, the row padding, the name's
    // horizontal gap and the divider's start inset, so changing this dimension shifts all four
    // together.
    val padding = dimensionResource(R.dimen.country_list_item_padding)
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(vertical = padding),
    ) {
        // Keying by id keeps each item's state attached to its country when the list changes; ids
        // must be unique, because duplicate keys make the lazy list fail.
        items(
            items = countries,
            key = { it.id },
        ) { country ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(padding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CountryFlagIcon(country.flagUrl)
                // weight(1f) gives the name all the width left after the flag, so long names wrap
                // instead of pushing past the row's end.
                CountryName(
                    country.name,
                    Modifier
                        .weight(1f)
                        .padding(horizontal = padding),
                )
            }
            // The start inset stops the divider short of the row's leading edge.
            Divider(
                color = colorResource(R.color.divider),
                thickness = dimensionResource(R.dimen.divider_thickness),
                modifier = Modifier.padding(start = padding),
            )
        }
    }
}

@Composable
fun CountryName(
    countryName: String,
    modifier: Modifier = Modifier,
) {
    Text(
        modifier = modifier,
        text = countryName,
        color = colorResource(R.color.text_primary),
        fontSize = 13.sp,
        fontFamily = FontFamilies.fontFamily,
    )
}

/**
 * A null URL gives the request null data, and AsyncImage then falls back to the error painter,
 * which is the same placeholder, so a missing flag looks like one still loading.
 */
@Composable
fun CountryFlagIcon(
    countryFlagUrl: String?,
    modifier: Modifier = Modifier,
) {
    // A zero corner radius keeps the flag's edges square, while the card adds elevation and a
    // background color behind the image.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(0.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.card_elevation)),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.card_background)),
        content = {
            val placeholder = painterResource(id = if (isSystemInDarkTheme()) R.drawable.ic_flag_placeholder_dark else R.drawable.ic_flag_placeholder)
            val flagWidth = dimensionResource(R.dimen.flag_width)
            val flagHeight = dimensionResource(R.dimen.flag_height)
            // The image is requested at the displayed width in pixels
            val flagWidthPx = with(LocalDensity.current) { flagWidth.roundToPx() }
            AsyncImage(
                model = ImageRequest
                    .Builder(LocalContext.current)
                    .data(countryFlagUrl?.let { "$it?width=$flagWidthPx" })
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .width(flagWidth)
                    .height(flagHeight),
                placeholder = placeholder,
                error = placeholder,
                contentScale = ContentScale.Crop,
            )
        },
    )
}
