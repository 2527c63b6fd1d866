/*
 * Draws one ZenvedexItem as a clickable card holding an icon and a price split into two texts. A
 * click goes straight to onZenvedexItemClick, and the card's selected look follows
 * zenvedexItem.isSelected. The caller therefore owns the selection state and must pass an updated
 * item for the highlight to change.
 */
package zenvedex.component

import app.resources.DrawableIds
import app.theme.colors.LocalAppColors
import app.zenvedex.ZenvedexItem
import com.calralia.trek.type.localTypography
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.spacing.LocalSpacing
import trek.components.TrekCard
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.platform.testTag

@Composable
fun ZenveDexItem(
    zenvedexItem: ZenvedexItem,
    onZenvedexItemClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The test tag is chained onto the caller's modifier, so any modifiers the caller passes still
    // apply.
    TrekCard(
        modifier = modifier.testTag("zenvedex-item_card"),
        onClick = onZenvedexItemClick,
        selected = zenvedexItem.isSelected
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = LocalSpacing.current.componentM
            ).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is a fixed 24dp whatever the spacing scale, and it is decorative.
            Image(
                modifier = Modifier.size(24.dp),
                painter = painterResource(DrawableIds.zenvedexIcon),
                contentDescription = null
            )
            // size sets both width and height; inside the Row only the width acts as the gap.
            Spacer(Modifier.size(LocalSpacing.current.componentXS))
            // Price text with the amount stripped out
            Text(
                zenvedexItem.price.formatted.replace(zenvedexItem.price.amount, "").trim(),
                color = LocalAppColors.current.textPrimary,
                style = localTypography.current.title
            )
            Spacer(Modifier.width(LocalSpacing.current.componentXXS))
            // The amount is shown alone in the smaller caption style. For example, a formatted
            // price "12.50 pts" with amount "12.50" gives "pts" in the title style, then "12.50"
            // here. replace removes every occurrence of the amount, and trim drops the spaces left
            // behind.
            Text(
                zenvedexItem.price.amount,
                color = LocalAppColors.current.textPrimary,
                style = localTypography.current.caption
            )
        }
    }
}
