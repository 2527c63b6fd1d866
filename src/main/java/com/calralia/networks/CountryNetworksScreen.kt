/*
 * Shows a bottom sheet that lists the countries and networks for one operator, with a text filter
 * over country names. CountryNetworksScreen asks AdditionalInfoViewModel to load networks for
 * operatorId. It collects the view model's state and turns it into a loading flag plus a list of
 * NetworkCountryItem. CountryNetworksScreenContent keeps the search query locally, filters that
 * list and draws each entry with NetworkCountryRow. That row splits its width between
 * CountryFlagRow and NetworkRow. While loading, seven placeholder items are drawn with transparent
 * text and icons, and shimmer modifiers draw the skeleton effect in their place.
 */
package com.calralia.networks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.theme.colors.LocalAppColors
import com.calralia.additionalinfo.presentation.AdditionalInfoViewModel
import com.calralia.additionalinfo.presentation.CountryOperatorsState
import com.calralia.sdk.model.Network
import com.calralia.trek.type.localTypography
import trek.components.DividerOrientation
import trek.components.SpacingSize
import trek.components.TrekDivider
import trek.components.TrekBottomSheetHeader
import app.extensions.stripDiacritics
import app.icons.IconGroup
import app.cardinput.TrekInput
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import app.localization.Babel2
import app.localization.getCountriesNetworksTitle
import app.localization.getCountryFilterPlaceholder
import networks.mapping.toNetworkCountryItem
import app.ui.modifier.shimmer
import androidx.compose.ui.platform.testTag
import app.ui.common.getNetworkIconResId
import theme.spacing.LocalSpacing
import app.theme.radius.LocalRadius
import app.icons.Search

@Composable
fun CountryNetworksScreen(
    operatorId: Int,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AdditionalInfoViewModel = hiltViewModel()
) {
    // Seven placeholder items, remembered so the same list is reused on every recomposition. They
    // are what the rows render while loading, so the skeleton always has seven rows.
    val LoadingItems = remember { List(7) { NetworkCountryItem.loading() } }
    // Each new state emitted by the view model recomposes the screen and runs the mapping below
    // again.
    val screenState by viewModel.state.collectAsState()

    // Keyed on operatorId, so the load starts when the screen enters composition and is not
    // repeated on recomposition. A different operatorId passed later triggers a new load.
    LaunchedEffect(operatorId) {
        viewModel.dispatch(AdditionalInfoViewModel.Action.LoadNetworks(operatorId))
    }

    // The when covers all three states. An error gives an empty list with loading false, so only
    // the header and search field remain. A success maps each country operator through
    // toNetworkCountryItem. Loading gives the placeholders with loading true.
    val (loading, networkCountryItems) = when (val state = screenState) {
        is CountryOperatorsState.ErrorState -> false to emptyList<NetworkCountryItem>()
        is CountryOperatorsState.SuccessState ->
            false to state.countryOperators.map { item ->
                item.toNetworkCountryItem()
            }.toImmutableList()
        CountryOperatorsState.LoadingState -> true to LoadingItems
    }

    // The when yields a plain List type for both branches, so the result is converted again to
    // match the ImmutableList parameter.
    CountryNetworksScreenContent(
        loading = loading,
        onDismiss = onDismiss,
        networkCountryItems = networkCountryItems.toImmutableList(),
        modifier = modifier
    )
}

@Composable
fun CountryNetworksScreenContent(
    loading: Boolean,
    onDismiss: () -> Unit,
    networkCountryItems: ImmutableList<NetworkCountryItem>,
    modifier: Modifier = Modifier,
) {
    // The query lives in remember, not in the view model, so it survives recomposition but resets
    // when the sheet leaves composition.
    var searchQuery by remember { mutableStateOf("") }
    // This is recomputed only when the item list or the query changes. Both the country name and
    // the query pass through stripDiacritics and are compared with ignoreCase. For example, "fra"
    // matches "France", and an empty query keeps every item because contains("") is true. The
    // placeholder items are filtered too, so typing while loading can hide skeleton rows.
    val filteredItems = remember(networkCountryItems, searchQuery) {
        networkCountryItems.filter {
            it.country.stripDiacritics().contains(
                searchQuery.stripDiacritics(),
                ignoreCase = true
            )
        }
    }
    Column(
        modifier = modifier
            .fillMaxHeight()
            .background(LocalAppColors.current.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TrekBottomSheetHeader(
            title = Babel2.INSTANCE.getCountriesNetworksTitle(),
            closeIconTag = "countries-networks-screen_close-button",
            onDismiss = onDismiss
        )

        // Each keystroke writes searchQuery, which changes the key of filteredItems and refilters
        // the list.
        TrekInput(
            value = searchQuery,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = LocalSpacing.current.componentM,
                    end = LocalSpacing.current.componentM,
                    top = LocalSpacing.current.componentM
                ),
            leadingIcon = IconGroup.Search,
            placeholder = Babel2.INSTANCE.getCountryFilterPlaceholder(),
            onValueChange = { query -> searchQuery = query }
        )

        // Content Area
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(
                modifier = Modifier.height(LocalSpacing.current.componentL)
            )
            // All filtered rows are composed at once inside a verticalScroll Column rather than a
            // lazy list, so the cost grows with the number of countries.
            filteredItems.forEach { countryItem ->

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = LocalSpacing.current.componentM,
                            vertical = LocalSpacing.current.componentXS
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The loading flag goes down to every row, so placeholders and real items
                    // share one layout and only their drawing differs.
                    NetworkCountryRow(
                        loading = loading,
                        item = countryItem
                    )
                    // A divider follows every row, including the last one.
                    TrekDivider(
                        modifier = Modifier.padding(top = LocalSpacing.current.componentXS),
                        size = SpacingSize.ExtraSmall,
                        orientation = DividerOrientation.Horizontal,
                    )
                }
            }
            Spacer(
                modifier = Modifier.height(LocalSpacing.current.componentM)
            )
        }
    }
}

@Composable
private fun NetworkCountryRow(
    loading: Boolean,
    item: NetworkCountryItem,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Both children take weight 1f, so when networks exist the country and networks each get
        // half the row. When networkItems is null, the flag row is the only weighted child and
        // takes the full width.
        with(item) {
            CountryFlagRow(
                loading = loading,
                country = country,
                countryFlagUrl = countryFlagUrl,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            )
            // A null networkItems skips the network column entirely. An empty list still adds the
            // column, which takes half the width but draws nothing.
            networkItems?.toImmutableList()?.let { networks ->
                NetworkRow(
                    networkItems = networks,
                    loading = loading,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                )
            }
        }
    }

}

@Composable
private fun NetworkRow(
    networkItems: ImmutableList<Network>,
    loading: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(end = LocalSpacing.current.componentM),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each network is its own Row aligned to the column's end. While loading,
        // ShimmerBackgroundModifier returns a shimmer modifier instead of the align modifier, so
        // skeleton rows are not end-aligned.
        networkItems.forEach { item ->
            Row(
                modifier = ShimmerBackgroundModifier(
                    loading = loading,
                    modifier = Modifier.align(Alignment.End)
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The text turns transparent while loading instead of being removed, so it keeps
                // its measured size and the shimmer behind it has something to fill.
                Text(
                    text = item.network,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.End,
                    style = localTypography.current.bodyMedium,
                    color = if (loading) Color.Transparent else LocalAppColors.current.textPrimary
                )
                Spacer(
                    modifier = Modifier.width(LocalSpacing.current.componentXXS)
                )
                // An icon is drawn only when getNetworkIconResId returns a resource id. Networks
                // without one show the name alone.
                item.getNetworkIconResId()?.let {
                    Icon(
                        painter = painterResource(it),
                        contentDescription = "Service Type",
                        tint = if (loading) Color.Transparent else LocalAppColors.current.textPrimary
                    )
                }
            }
        }
    }
}

@Composable
private fun CountryFlagRow(
    loading: Boolean,
    country: String,
    countryFlagUrl: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(start = LocalSpacing.current.componentM),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The flag box is fixed at 42 by 32 dp. While loading, the shimmer is added before clip
        // and is given the same rounded shape, so the skeleton and the loaded flag share one
        // outline.
        val imageModifier = Modifier
            .testTag("network-item-result-flag")
            .height(32.dp)
            .width(42.dp)
            .then(
                if (loading) {
                    Modifier.shimmer(RoundedCornerShape(LocalRadius.current.small))
                } else {
                    Modifier
                }
            )
            .clip(RoundedCornerShape(LocalRadius.current.small))

        // Coil loads countryFlagUrl and crossfades it in. The placeholder is transparent while
        // loading so the shimmer stays visible; otherwise the theme placeholder color fills the
        // box until the image arrives. ContentScale.Fit keeps the whole flag inside the 42 by 32
        // box.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(countryFlagUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = imageModifier,
            placeholder = ColorPainter(
                color = if (loading) Color.Transparent else LocalAppColors.current.placeholder
            ),
            contentScale = ContentScale.Fit,

        )

        Spacer(modifier = Modifier.width(LocalSpacing.current.componentXS))

        // The country name is transparent while loading, so the shimmer shows in its place.
        Text(
            text = country,
            modifier = ShimmerBackgroundModifier(loading = loading, modifier = Modifier),
            style = localTypography.current.bodySmall,
            color = if (loading) Color.Transparent else LocalAppColors.current.textSecondary
        )
    }
}

// While loading, the given modifier is replaced by a plain shimmer modifier.
@Composable
private fun ShimmerBackgroundModifier(
    loading: Boolean,
    modifier: Modifier = Modifier,
    itemAlpha: Dp = LocalRadius.current.small
): Modifier {
    // itemAlpha is used as the corner radius of the shimmer shape and defaults to the small
    // radius. Any modifier passed in, such as the align in NetworkRow, takes effect only when
    // loading is false.
    return if (loading) Modifier.shimmer(RoundedCornerShape(itemAlpha)) else modifier
}
