/*
 * Draws a row of text tabs from a list of titles and reports the clicked index through a callback.
 * The caller owns the selection: clicking only calls back, so the highlight moves when the caller
 * recomposes with a new selectedTab. TrekTab builds the tab content once and passes it to either a
 * scrollable or a fixed Material3 tab row. Both rows have a transparent container and a 4dp
 * actionPrimary indicator. A 1dp line of the same colour runs along the bottom of the whole
 * component.
 */
package trek.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import app.theme.colors.PaletteColor
import app.theme.colors.LocalAppColors
import kotlinx.collections.immutable.ImmutableList
import com.calralia.trek.type.localTypography
import theme.spacing.LocalSpacing
import androidx.compose.ui.platform.testTag

/**
 * Scrollable tab row with a 4dp indicator under the selected tab
 */
@Composable
private fun ScrollableTabs(
    selectedTab: Int,
    content: @Composable () -> Unit
){
    // The indicator indexes tabPositions with selectedTab, so selectedTab must lie in 0 until the
    // number of titles; an out-of-range index or an empty title list throws here. edgePadding
    // insets the first and last tab from the row's edges.
    ScrollableTabRow(
        selectedTabIndex = selectedTab,
        modifier = Modifier.wrapContentWidth(),
        containerColor = Color.Transparent,
        contentColor = PaletteColor.V300.value,
        edgePadding = LocalSpacing.current.componentM,
        indicator = { tabPositions ->
            Box(
                modifier = Modifier
                    .tabIndicatorOffset(tabPositions[selectedTab])
                    .height(4.dp)
                    .background(LocalAppColors.current.actionPrimary),
            )
        },
        tabs = content
    )
}

/**
 * Fixed tab row with a 4dp indicator under the selected tab
 */
@Composable
private fun StaticTabs(
    selectedTab: Int,
    content: @Composable () -> Unit
){
    // Same as the scrollable row but with no edge padding; a fixed TabRow shares its width equally
    // among the tabs, so long lists squeeze each label. The same selectedTab range rule applies.
    TabRow(
        selectedTabIndex = selectedTab,
        modifier = Modifier.wrapContentWidth(),
        containerColor = Color.Transparent,
        contentColor = PaletteColor.V300.value,
        indicator = { tabPositions ->
            Box(
                modifier = Modifier
                    .tabIndicatorOffset(tabPositions[selectedTab])
                    .height(4.dp)
                    .background(LocalAppColors.current.actionPrimary),
            )
        },
        tabs = content
    )
}

/**
 * @param [tabTitles] The labels for each tab
 * @param [selectedTab] the tab that is selected
 * @param [onTabSelected] the callback invoked with the index of the clicked tab
 * @param [modifier] modifiers for the tab container
 * @param [scrollable] whether the tabs are shown in a scrollable row
 */
@Composable
fun TrekTab(
    tabTitles: ImmutableList<String>,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    scrollable: Boolean = true
) {
    // TopStart places the tab row; the bottom line sets its own alignment.
    Box(
        modifier = modifier
            .wrapContentWidth()
        , contentAlignment = Alignment.TopStart
    ) {
        // Each tab's selected flag is simply index == selectedTab, so exactly one tab is
        // highlighted when selectedTab is in range, and none when it is not.
        val tabs: @Composable () -> Unit = {
            tabTitles.forEachIndexed { index, pageTitle ->
                Tab(
                    selected = selectedTab == index,
                    onClick = { onTabSelected(index) },
                    modifier = Modifier,
                    text = {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Only a leading spacer is added, so labels sit shifted right by
                            // componentXS rather than centred.
                            Spacer(modifier = Modifier.width(LocalSpacing.current.componentXS))
                            val textStyle =
                                localTypography.current.tabLabel
                            // The test tag lowercases the title and replaces spaces only, e.g. "My
                            // Trips" becomes "segment-control_item-my-trips"; duplicate titles
                            // give duplicate tags.
                            Text(
                                text = pageTitle,
                                modifier = Modifier.testTag("segment-control_item-${pageTitle.lowercase().replace(" ", "-")}"),
                                color = LocalAppColors.current.textPrimary,
                                textAlign = TextAlign.Center,
                                style = textStyle
                            )
                        }
                    }
                )
            }
        }

        // Both branches receive the same tabs lambda, so scrollable changes only layout, not tab
        // content or behaviour.
        if (scrollable) ScrollableTabs(selectedTab, tabs) else StaticTabs(selectedTab, tabs)

        // Declared after the tab row, so it is drawn on top of the row's bottom edge, spanning the
        // full Box width.
        Spacer(
            modifier = Modifier
                .fillMaxWidth().height(1.dp)
                .background(LocalAppColors.current.actionPrimary)
                .align(Alignment.BottomCenter)
        )
    }
}
