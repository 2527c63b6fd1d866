/*
 * Draws a package card inside a ConstraintLayout: a clickable column over a linear gradient
 * holding header rows, the section's rows and footer rows, then the caller's content in the same
 * layout. CountryPackageItem maps its flags and ThemeMode values onto the three private sections,
 * which use them for row and divider colours. Each section draws 1 dp Divider lines between its
 * entries when its flag is on, never after the last entry. The footer measures itself after layout
 * and stretches its horizontal gradient to that width.
 */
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
import androidx.compose.ui.graphics.Brush
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.calralia.composedesignsystem.theme.Gradient
import app.zentalix.components.ExpiryDate
import app.zentalix.components.Footer
import app.zentalix.components.Header
import app.zentalix.components.RowItem
import com.calralia.zentalix.components.builder.Spacing
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.links.ThemeMode

/**
 * The package card that the PackageSim builder fills: its headers, its rows (the section) and its
 * footers over the card's gradient, with the builder's own content (image, chip) laid over it.
 */
@Composable
fun CountryPackageItem(
    gradientColors: List<Color>,
    section: ImmutableList<RowItem>,
    footerBackground: Gradient,
    footerAnimateBackground: Boolean,
    onClick: (() -> Unit)?,
    spacing: Spacing,
    modifier: Modifier = Modifier,
    useFullContentLayout: ThemeMode = ThemeMode.Light,
    headerStyle: ThemeMode = useFullContentLayout,
    footerStyle: ThemeMode = useFullContentLayout,
    headers: ImmutableList<Header> = persistentListOf(Header.EmptyHeader),
    headerUseDivider: Boolean = false,
    sectionAddSpacing: Boolean = false,
    footerUseDivider: Boolean = true,
    footers: ImmutableList<Footer> = persistentListOf(Footer.Empty),
    sectionUseDivider: Boolean = false,
    footerUseStrongDivider: Boolean = false,
    contentSpacing: Dp = 0.dp,
    content: @Composable ConstraintLayoutScope.() -> Unit = {}
) {
    // The padding reuses contentSpacing, so a non-zero value both insets the card horizontally and
    // sets its top margin through MarginConstraintAction.
    ConstraintLayout(
        modifier = modifier
            .background(Color.Transparent)
            .padding(horizontal = spacing.horizontal, vertical = spacing.vertical)
            .padding(horizontal = contentSpacing.value.dp)
    ) {
        // The card is pinned to the top of the layout and spans its full width
        val card = createRef()
        // The click handler passed to clickable is never null, so the card reacts to taps even
        // when onClick is null; such a tap simply does nothing.
        Column(
            modifier = Modifier
                .constrainAs(card, MarginConstraintAction(contentSpacing))
                .background(Brush.linearGradient(gradientColors))
                .clickable(onClick = OptionalAction(onClick))
        ) {
            // Header rows use headerStyle, but their dividers use useFullContentLayout, so the two
            // themes can differ.
            PackageHeader(headers, headerStyle, headerUseDivider, useFullContentLayout)
            // The bottom divider of the rows takes the footer's theme.
            PackageBody(sectionAddSpacing, headers, useFullContentLayout, section, sectionUseDivider, footerUseStrongDivider, footerStyle)
            // Footer dividers only appear when footerUseDivider is set.
            PackageFooter(footerAnimateBackground, footerBackground, footers, footerStyle, footerUseDivider)
        }
        // Caller content comes after the card in the same ConstraintLayout, so it is drawn on top
        // of the card.
        content()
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
    dividerColor: ThemeMode
) {
    // isSelected receives sectionAddSpacing: when true, 8 dp of space sits above and below the
    // rows, otherwise both spacers are 0 dp tall.
    val verticalGap = if (isSelected) 8.dp else 0.dp
    // hasSpacing receives footerUseStrongDivider and sets the alpha of the closing divider: 1f is
    // fully opaque, 0.15f matches the other dividers.
    val weight = if (hasSpacing) 1f else 0.15f

    // The default headers list holds one EmptyHeader, so this separator shows unless the caller
    // passes an empty list.
    if (headers.isNotEmpty()) {
        Divider(color = color)
    }

    Spacer(modifier = Modifier.height(verticalGap))

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With three rows and showDivider on, dividers can follow only rows 0 and 1, and each is
        // skipped if that row's content is ExpiryDate.Hidden.
        items.forEachIndexed { index, item ->
            item.invoke(color)
            // No divider after the last row or after a row without content
            if (showDivider && index != items.lastIndex && item.content != ExpiryDate.Hidden) {
                Divider(color = color)
            }
        }
    }

    Spacer(modifier = Modifier.height(verticalGap))

    // With no rows, the divider toward the footer is left out.
    if (items.isNotEmpty()) {
        Divider(color = dividerColor, weight = weight)
    }
}

// ------------------------------------------------------------
// PackageFooter
// ------------------------------------------------------------
@Composable
private fun PackageFooter(
    isDark: Boolean,
    background: Gradient,
    footers: ImmutableList<Footer>,
    dividerColor: ThemeMode,
    showDivider: Boolean
) {
    // Laid-out size of the footer, used to size the background brush
    var slotSize by remember {
        // Starts at zero width, so the brush first ends at x = 0; the layout callback then stores
        // the real size, and that state change triggers a recomposition.
        mutableStateOf(IntSize.Zero)
    }

    // For a footer 320 px wide, the gradient runs through its colours from x = 0 to x = 320.
    val pagerBrush = Brush.horizontalGradient(background.colors, endX = slotSize.width.toFloat())

    Column(
        modifier = Modifier
            .background(brush = pagerBrush)
            .onGloballyPositioned { slotSize = it.size },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Footers also draw their own content with footerStyle, the same theme their dividers use.
        footers.forEachIndexed { index, footer ->
            footer.invoke(dividerColor)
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
        // Unlike the body, the header adds no outer dividers; with two headers and showDivider on,
        // one divider sits between them.
        headers.forEachIndexed { index, header ->
            header.invoke(themeMode)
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
    // A 1 dp full-width line in the empty footer's text colour for the given theme, faded to the
    // weight alpha, so the default 0.15f gives 15% opacity.
    Spacer(
        modifier = Modifier
            .height(1.dp)
            .background(Footer.Empty.textColor(color).copy(alpha = weight))
            .fillMaxWidth()
    )
}
