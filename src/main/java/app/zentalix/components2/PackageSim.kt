package app.zentalix.components2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.zentalix.brush.PackageBrush
import app.zentalix.components.Footer
import app.zentalix.components.Header
import app.zentalix.components.PackageItem
import app.zentalix.components.RowContent
import app.zentalix.components.RowItem
import com.calralia.zentalix.components.builder.Spacing
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import style.ButtonStyle
import app.links.ThemeMode

@Composable
private fun CountryPackageItem(
    headers: List<PackageItem>,
    packageHeader: ImmutableList<RowItem>,
    packages: List<PackageItem>,
    expanded: Boolean,
    onClick: (() -> Unit)?,
    spacing: Spacing,
    modifier: Modifier = Modifier,
    themeMode: ThemeMode = ThemeMode.Light,
    headerTheme: ThemeMode = themeMode,
    footerTheme: ThemeMode = themeMode,
    footerItems: ImmutableList<Header> = persistentListOf(Header.EmptyHeader),
    showDivider: Boolean = false,
    showExpiry: Boolean = false,
    isLast: Boolean = true,
    expiry: ImmutableList<Footer> = persistentListOf(Footer.Empty),
    isExpanded: Boolean = false,
    isHighlighted: Boolean = false,
    dividerWeight: Dp = 0.dp,
    content: @Composable ColumnScope.() -> Unit = {}
) {
    // The padding reuses dividerWeight, so a non-zero value both insets the card horizontally and
    // sets its top margin through MarginConstraintAction.
    ButtonStyle {
        ConstraintLayout(
            modifier = modifier
                .background(Color.Transparent)
                .padding(horizontal = dividerWeight.value.dp)
        ) {
            // The card is pinned to the top of the layout and spans its full width
            val card = createRef()
            Column(
                modifier = Modifier
                    .constrainAs(card, MarginConstraintAction(dividerWeight))
                    .clickable(onClick = OptionalAction(onClick))
            ) {
                PackageHeader(footerItems, headerTheme, showDivider, themeMode)
                // Arguments are passed by position, not name: showExpiry becomes isSelected,
                // footerItems becomes headers, packageHeader becomes items, isExpanded becomes
                // showDivider, isHighlighted becomes hasSpacing and footerTheme becomes the bottom
                // divider's theme.
                PackageBody(showExpiry, footerItems, themeMode, packageHeader, isExpanded, isHighlighted, footerTheme)
                // Here expanded selects the brush's isDark and isLast becomes showDivider, so
                // footer dividers only appear when this is the last card.
                PackageFooter(expanded, packages, expiry, footerTheme, isLast)
                content()
            }
        }
    }
}

// ------------------------------------------------------------
// PackageBody
// ------------------------------------------------------------
@Composable
private fun ColumnScope.PackageBody(
    isSelected: Boolean,
    headers: ImmutableList<Header>,
    color: ThemeMode,
    items: ImmutableList<RowItem>,
    showDivider: Boolean,
    hasSpacing: Boolean,
    alpha: ThemeMode
) {
    val divider = alpha
    // Vertical gap above and below the rows: 8dp when selected, none otherwise.
    val h = if (isSelected) 8.dp else 0.dp
    // Alpha of the bottom divider: fully opaque with spacing, otherwise 0.15, the same as the
    // default Divider.
    val weight = if (hasSpacing) 1f else 0.15f

    // The top divider depends on the header list, even though no header is drawn here; an empty
    // list skips it.
    if (headers.isNotEmpty()) {
        Divider(color = color)
    }

    Spacer(modifier = Modifier.height(h))

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        items.forEachIndexed { index, item ->
            item.invoke(color)
            // No divider after the last row or after a row without content
            if (showDivider && index != items.lastIndex && item.content != RowContent.Empty) {
                Divider(color = color)
            }
        }
    }

    Spacer(modifier = Modifier.height(h))

    // The bottom divider is only drawn when there is at least one row, so an empty body shows just
    // the two spacers.
    if (items.isNotEmpty()) {
        Divider(color = divider, weight = weight)
    }
}

// ------------------------------------------------------------
// PackageFooter
// ------------------------------------------------------------
@Composable
private fun PackageFooter(
    isDark: Boolean,
    items: List<PackageItem>,
    footers: ImmutableList<Footer>,
    dividerColor: ThemeMode,
    showDivider: Boolean
) {
    // Laid-out size of the footer, used to size the background brush
    var slotSize by remember {
        // Starts at zero, so the first frame builds the brush with an empty size; the measured
        // size arrives after layout and triggers recomposition with the real brush.
        mutableStateOf(IntSize.Zero)
    }

    // Rebuilt on every recomposition from the latest measured size.
    val pagerBrush = PackageBrush(isDark, slotSize, items)

    Column(
        modifier = Modifier
            .background(brush = pagerBrush)
            .onGloballyPositioned { slotSize = it.size },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        footers.forEachIndexed { index, footer ->
            footer.invoke(dividerColor)
            // Dividers go only between footers, never after the last one.
            if (showDivider && index != footers.lastIndex) {
                Divider(color = dividerColor)
            }
        }
    }
}

// ------------------------------------------------------------
// PackageHeader
// ------------------------------------------------------------
@Composable
private fun PackageHeader(
    headers: ImmutableList<Header>,
    themeMode: ThemeMode,
    showDivider: Boolean,
    dividerColor: ThemeMode
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        headers.forEachIndexed { index, header ->
            header.invoke(themeMode)
            // Dividers go only between headers, never after the last one.
            if (showDivider && index != headers.lastIndex) {
                Divider(color = dividerColor)
            }
        }
    }
}

// ------------------------------------------------------------
// Divider
// ------------------------------------------------------------
@Composable
private fun Divider(color: ThemeMode, weight: Float = 0.15f) {
    // A 1dp full-width line whose color comes from Footer.Empty for the given theme, faded by
    // weight; 0 would make it invisible.
    Spacer(
        modifier = Modifier
            .height(1.dp)
            .background(Footer.Empty.color(color).copy(alpha = weight))
            .fillMaxWidth()
    )
}
