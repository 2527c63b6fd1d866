/*
 * Builds a card shown when there is nothing to list: a full-width image on top, then a padded
 * block with a title, a short explanation and one icon row per way of earning.
 * ZenvedexEmptyComponent creates the fixed list of three phrases and passes it to
 * ZenvedexEmptyContent, which lays out the text and emits one ZenvedexDescriptionItem per phrase,
 * in list order. The file holds no state, and every string is hard-coded. Spacing, colours and
 * type styles are read from composition locals each time the code composes.
 */
package zenvedex.component

import app.resources.DrawableIds
import app.theme.colors.LocalAppColors
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import com.calralia.trek.type.localTypography
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.spacing.LocalSpacing
import trek.components.TrekCard
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.platform.testTag

/**
 * One row of the earning list: a shared icon, a small gap, then the phrase. The top padding
 * separates each row from the one above it.
 */
@Composable
private fun ZenvedexDescriptionItem(
    description: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(
            top = LocalSpacing.current.componentS
        ).testTag("zenvedex-empty_description-item")
    ) {
        // The icon is decorative, so its null content description leaves it out of accessibility
        // output.
        Image(painter = painterResource(DrawableIds.zenvedexIcon), contentDescription = null)
        Spacer(Modifier.width(LocalSpacing.current.componentXS))
        Text(
            description,
            color = LocalAppColors.current.textSecondary,
            style = localTypography.current.body
        )
    }
}

@Composable
fun ZenvedexEmptyComponent(modifier: Modifier = Modifier) {
    // The three phrases appear on screen in this order, one row each.
    val descriptionItems = persistentListOf(
        "Purchase eSIMs",
        "Purchase top-ups",
        "Refer friends to Roamwise",
    )

    TrekCard(
        modifier = modifier
    ) {
        Column {
            // The image sits outside the padded text block, so fillMaxWidth spans the card's full
            // inner width.
            Image(
                modifier = Modifier.fillMaxWidth().testTag("zenvedex-empty_image"),
                contentDescription = null,
                painter = painterResource(DrawableIds.zenvedexEmptyImage)
            )
            ZenvedexEmptyContent(descriptionItems)
        }
    }
}

@Composable
private fun ZenvedexEmptyContent(
    items: ImmutableList<String>,
    modifier: Modifier = Modifier
) {
    // componentXL pads the text block on every side, leaving the image above it unpadded.
    Column(
        modifier = modifier.padding(
            LocalSpacing.current.componentXL
        )
    ) {
        Text(
            "Start earning Zenvedex",
            modifier = Modifier.testTag("zenvedex-empty_title"),
            color = LocalAppColors.current.textPrimary,
            style = localTypography.current.title
        )
        Spacer(Modifier.height(LocalSpacing.current.componentL))
        Text(
            "Use Zenvedex to purchase eSIMs and top-ups. You can earn Zenvedex when you:",
            modifier = Modifier.testTag("zenvedex-empty_text"),
            color = LocalAppColors.current.textSecondary,
            style = localTypography.current.body
        )
        // Each description row adds its own componentS top padding, so the space before the first
        // row is componentXS plus componentS.
        Spacer(Modifier.height(LocalSpacing.current.componentXS))
        // An empty list would show only the title and the explanation.
        for (item in items) {
            ZenvedexDescriptionItem(item)
        }
    }
}
