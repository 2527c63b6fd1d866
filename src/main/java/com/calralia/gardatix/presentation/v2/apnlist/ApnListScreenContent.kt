/*
 * Shows a bottom sheet listing APN entries, with a search box that narrows the list by country
 * name. ApnListScreenContent keeps the query in local state, filters the supplied items, and
 * renders each match through ApnRow. ApnRow shows the flag and country via CountryFlagRow, and
 * copies the APN name to the clipboard when tapped. When isDark is true, every row draws its texts
 * and icon in TransparentColor. It also swaps the flag, country text and APN group for shimmer
 * modifiers from ShimmerBackgroundModifier.
 */
package com.calralia.gardatix.presentation.v2.apnlist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.localization.Babel2
import app.localization.getApnLabel
import app.localization.getApnSearchPlaceholder
import app.util.copyToClipboard
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.collections.immutable.ImmutableList
import app.theme.colors.TransparentColor
import app.theme.colors.LocalAppColors
import com.calralia.trek.type.localTypography
import trek.components.DividerOrientation
import trek.components.SpacingSize
import trek.components.TrekDivider
import trek.components.TrekIcon
import trek.components.TrekBottomSheetHeader
import app.icons.IconGroup
import app.cardinput.TrekInput
import kotlin.text.contains
import app.ui.modifier.shimmer
import androidx.compose.ui.platform.testTag
import theme.spacing.LocalSpacing
import app.theme.radius.LocalRadius
import app.icons.copy
import app.icons.Search

/**
 * Filtering happens in the composable itself, so callers pass the full list and only the dismiss
 * callback leaves this screen.
 */
@Composable
fun ApnListScreenContent(
    isDark: Boolean,
    apnItems: ImmutableList<ApnItem>,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Plain remember keeps the query only while this composable stays in the composition, so
    // reopening the sheet starts with an empty search.
    var searchQuery by remember { mutableStateOf("") }
    
    // Filter APN items based on search query
    val filteredItems = remember(searchQuery, apnItems) {
        // Matching is a case-insensitive substring test on countryName only, and apnName is never
        // searched. An empty query matches every item. The query "ger" keeps both "Germany" and
        // "Nigeria".
        apnItems.filter { item ->
            item.countryName.contains(searchQuery, ignoreCase = true)
        }
    }

    // The sheet takes 90% of the available height, and the search input stays fixed above the
    // scrolling list.
    Column(
        modifier = modifier
            .fillMaxHeight(0.9f)
            .background(LocalAppColors.current.surface),
        horizontalAlignment = Alignment.Start,
    ) {
        // Bottom sheet header
        TrekBottomSheetHeader(
            onDismiss = onDismiss,
            title = Babel2.INSTANCE.getApnLabel(),
            closeIconTag = "apn-screen_close-button"
        )

        // Search Input
        TrekInput(
            value = searchQuery,
            onValueChange = { searchQuery = it },
            modifier = Modifier.fillMaxWidth().padding(
                start = LocalSpacing.current.componentM,
                end = LocalSpacing.current.componentM,
                top = LocalSpacing.current.componentM
            ),
            placeholder = Babel2.INSTANCE.getApnSearchPlaceholder(),
            leadingIcon = IconGroup.Search,
        )

        // Every filtered item is composed at once inside a scrolling Column, not lazily, so the
        // cost grows with the list size.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize(),
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(LocalSpacing.current.componentL))
            
            // Each entry gets its own padded column with a divider below it, and the last entry
            // gets one too.
            filteredItems.forEach { apnItem ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = LocalSpacing.current.componentM,
                            vertical = LocalSpacing.current.componentXS
                        ),
                    horizontalAlignment = Alignment.Start,
                ) {
                    ApnRow(
                        isDark = isDark,
                        apnItem = apnItem
                    )

                    TrekDivider(
                        size = SpacingSize.ExtraSmall,
                        orientation = DividerOrientation.Horizontal,
                        modifier = Modifier.padding(top = LocalSpacing.current.componentXS)
                    )
                }
            }
            
            Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
        }
    }
}

/**
 * A whole-row tap target whose country part shrinks to fit beside the APN name and copy icon.
 */
@Composable
private fun ApnRow(isDark: Boolean, apnItem: ApnItem, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                // The clip label is the localized APN label, and the copied value is the raw
                // apnName of this row.
                context.copyToClipboard(
                    label = Babel2.INSTANCE.getApnLabel(),
                    value = apnItem.apnName
                )
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // In a Row, weighted children are measured after unweighted ones. The APN name and icon
        // therefore get their natural width first, and the flag and country take whatever remains.
        CountryFlagRow(
            isDark = isDark,
            countryName = apnItem.countryName,
            flagResId = apnItem.countryFlagUrl,
            modifier = Modifier.weight(1f).fillMaxWidth()
        )
        
        // With the default Modifier argument, this group gets no modifier at all when isDark is
        // false.
        Row(
            modifier = ShimmerBackgroundModifier(isDark),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = apnItem.apnName,
                textAlign = TextAlign.End,
                style = localTypography.current.labelStyle,
                color = if (isDark) TransparentColor else LocalAppColors.current.textPrimary
            )

            Spacer(modifier = Modifier.width(LocalSpacing.current.componentXXS))

            TrekIcon(
                icon = IconGroup.copy,
                color = if (isDark) TransparentColor else LocalAppColors.current.textPrimary
            )

        }

    }
}

/**
 * flagResId carries the item's countryFlagUrl and is handed to Coil unchanged as the image data.
 */
@Composable
private fun CountryFlagRow(
    isDark: Boolean,
    countryName: String,
    flagResId: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .padding(start = LocalSpacing.current.componentM),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The image box is fixed at 42×32 dp, and ContentScale.Fit keeps the flag's aspect ratio
        // inside it. A null contentDescription leaves the image unannounced by accessibility
        // services.
        coil.compose.AsyncImage(
            model = ImageRequest.Builder(androidx.compose.ui.platform.LocalContext.current)
                .data(flagResId)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .testTag("apn-result-flag")
                .height(32.dp)
                .width(42.dp)
                .then(
                    if (isDark) {
                        // The shimmer sits before clip in the chain, so clip does not cut it, and
                        // it is given the same small rounded shape itself.
                        Modifier.shimmer(RoundedCornerShape(LocalRadius.current.small))
                    } else {
                        Modifier
                    }
                )
                .clip(RoundedCornerShape(LocalRadius.current.small)),
            placeholder = ColorPainter(if (isDark) TransparentColor else LocalAppColors.current.placeholder),
            contentScale = ContentScale.Fit
        )

        Spacer(modifier = Modifier.width(LocalSpacing.current.componentXS))

        Text(
            text = countryName,
            modifier = ShimmerBackgroundModifier(isDark, Modifier),
            style = localTypography.current.bodyStyle,
            color = if (isDark) TransparentColor else LocalAppColors.current.bodyText
        )
    }
}

// When shimmering, the shimmer replaces the given modifier instead of being chained to it
@Composable
private fun ShimmerBackgroundModifier(
    isDark: Boolean,
    modifier: Modifier = Modifier,
    shimmerAlpha: Dp = LocalRadius.current.small,
) = if (isDark) {
    // shimmerAlpha is used as the corner radius of the shimmer shape and defaults to the theme's
    // small radius.
    Modifier.shimmer(RoundedCornerShape(shimmerAlpha))
} else {
    modifier
}
