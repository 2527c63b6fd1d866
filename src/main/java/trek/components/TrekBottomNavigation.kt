/*
 * Draws a bottom navigation bar with one item for each value in BottomNavItem.entries. The bar and
 * its item colours are all set to TransparentColor, so everything visible comes from TrekNavItem:
 * an icon, a title in the primary colour, and an accent underline under the selected item. No
 * selection state is kept here. The caller passes selectedItem, receives taps through
 * onNavItemClick, and must pass the tapped item back as selectedItem for the underline to move.
 */
package trek.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import app.theme.colors.LocalAppColors
import app.theme.colors.TransparentColor
import app.theme.borders.LocalBorders
import theme.spacing.LocalSpacing
import testing.testId
import com.calralia.trek.type.localTypography

/**
 * selectedItem defaults to BottomNavItem.Profile, so a caller that omits it shows Profile as
 * selected.
 */
@Composable
fun TrekBottomNavigation(
    onNavItemClick: (BottomNavItem) -> Unit,
    modifier: Modifier = Modifier,
    selectedItem: BottomNavItem = BottomNavItem.Profile
) {
    // The container is transparent, so whatever lies behind the bar shows through.
    NavigationBar(
        modifier = modifier,
        containerColor = TransparentColor,
    ) {
        // Items appear in the order of BottomNavItem.entries. selected is true only for the item
        // equal to selectedItem.
        BottomNavItem.entries.forEach { item ->
            NavigationBarItem(
                selected = selectedItem == item,
                onClick = { onNavItemClick(item) },
                icon = {
                    TrekNavItem(item = item, selectedItem = selectedItem)
                },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = TransparentColor,
                    unselectedIconColor = TransparentColor,
                    selectedTextColor = TransparentColor,
                    unselectedTextColor = TransparentColor,
                    indicatorColor = TransparentColor,
                ),
                alwaysShowLabel = true,
            )
        }
    }
}

/**
 * Renders one item's icon and title, plus the underline when item equals selectedItem.
 */
@Composable
private fun TrekNavItem(
    item: BottomNavItem,
    selectedItem: BottomNavItem,
) {
    // Holds the title's measured width in pixels. It starts at 0, so on the first frame the
    // underline has zero width. Once onGloballyPositioned reports the real width, the state
    // changes and the item recomposes at full width.
    var itemWidth by remember {
        mutableStateOf(0f)
    }
    Box(
        modifier = Modifier
            .padding(top = LocalSpacing.current.componentXS)
            .wrapContentSize()
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TrekIcon(icon = item.icon, size = IconSize.Normal)
            // The test id lowercases the title and replaces only spaces. For example, "Saved
            // Places" becomes "bottom-navigation-item_saved-places".
            Text(
                text = item.title,
                color = LocalAppColors.current.primary,
                style = localTypography.current.bodyMedium,
                modifier = Modifier
                    .testId("bottom-navigation-item_" + item.title.lowercase().replace(" ", "-"))
                    .padding(top = LocalSpacing.current.componentXS)
                    .onGloballyPositioned { coordinates ->
                        itemWidth = coordinates.size.width.toFloat()
                    },
            )
            // Underline for the selected item, as wide as the measured title
            if (selectedItem == item) {
                // The pixel width is converted to dp with the current density. For example, 300 px
                // at density 2.0 gives 150.dp. This id adds the suffix "-selected".
                Box(
                    modifier = Modifier
                        .testId("bottom-navigation-item_" + item.title.lowercase().replace(" ", "-") + "-selected")
                        .padding(
                            top = LocalSpacing.current.componentXS,
                            bottom = LocalSpacing.current.componentXS
                        )
                        .width(with(LocalDensity.current) { itemWidth.toDp() })
                        .height(LocalBorders.current.medium)
                        .background(LocalAppColors.current.accent)
                )
            }
        }
    }
}
