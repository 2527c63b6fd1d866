/*
 * Renders a vertical list of text rows, one for each DisplayableText, and reports the tapped row
 * through a callback. LinkMenu builds the column and gives each row a test tag from the item's raw
 * value and a click handler. LinkBottomSheetRow draws the resolved text, with the theme's accent
 * colour only for items flagged visible.
 */
package app.message

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.l0_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import theme.LinkTheme

@Composable
fun LinkMenu(
    modifier: Modifier = Modifier,
    items: List<DisplayableText>,
    onItemPress: (item: DisplayableText) -> Unit,
) {
    Column(
        modifier = l0_2.b(
            modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // Rows follow list order, and an empty list yields an empty column.
        items.forEach { item ->
            LinkBottomSheetRow(
                item = item,
                modifier = Modifier
                    .testTag(item.rawValue)
                    .clickable {
                        // The whole item is passed back, so the caller can act on its raw value
                        // rather than its shown text.
                        onItemPress(item)
                    })
        }
    }
}

@Composable
private fun LinkBottomSheetRow(
    item: DisplayableText,
    modifier: Modifier = Modifier
) {
    // The context is read during composition because resolving the item's text needs it.
    val context = LocalContext.current

    Row(
        modifier = e0_2.i(modifier, LinkTheme.rowSize())
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // Items not flagged visible use Color.Unspecified, which leaves the colour to the
        // surrounding text style.
        Text(
            text = item.text.resolve(context),
            modifier = Modifier.padding(
                horizontal = LinkTheme.horizontalPadding()
            ),
            color = if(item.isVisible) LinkTheme.colors(MaterialTheme).accentText() else Color.Unspecified,
        )
    }

}
