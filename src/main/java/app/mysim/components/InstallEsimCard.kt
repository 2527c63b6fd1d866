/*
 * Renders a tappable bordered card with an icon, a one-line title and a trailing arrow, and a tap
 * anywhere on it sends InstallEsimClick to the caller. The file-wide opt-in is needed because the
 * arrow icon uses testTagsAsResourceId, an experimental Compose UI API.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package app.mysim.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.ViewIds
import app.brivedex.BriveDexAction
import testing.testId
import designsystem.BorderedCard
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.testTagsAsResourceId
import theme.TextStyles

@Composable
internal fun InstallEsimCardContent(
    title: String,
    modifier: Modifier = Modifier,
    sendUserIntent: (BriveDexAction) -> Unit
) = BorderedCard(
    modifier = modifier
        .testTag(tag = "esim_view_instructions_button")
        .clickable {
            // The clickable is on the card's own modifier, so the whole card is the tap target and
            // this is its only action.
            sendUserIntent(BriveDexAction.InstallEsimClick)
        },
    edgeColor = colorResource(id = ColorIds.cardEdge)
) {
    // The 27dp vertical padding sets the card's height around the vertically centered row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 27.dp)
            .testId("esim_view_instructions_row"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null content description, accessibility services treat the icon as decorative;
        // the shared spacing resource insets it from the start edge.
        Image(
            painter = painterResource(id = DrawableIds.installEsimIcon),
            contentDescription = null,
            modifier = Modifier.padding(start = dimensionResource(id = ViewIds.spacing))
        )
        // Weight 1f gives the title all the width the two icons leave, which pushes the arrow to
        // the end; maxLines = 1 stops a long title from growing the card.
        Text(
            text = title,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = ViewIds.spacing))
                .weight(weight = 1f),
            maxLines = 1,
            style = TextStyles.h5,
        )
        // The resource-id flag exposes this icon's test tag as a view resource id for tools such
        // as UI Automator.
        Image(
            painter = painterResource(id = DrawableIds.arrowIcon),
            contentDescription = null,
            modifier = Modifier
                .padding(end = dimensionResource(id = ViewIds.spacing))
                .testTag(tag = "esim_view_instructions_arrow_icn")
                // Sets a boolean semantics flag on the icon node
                .semantics { testTagsAsResourceId = true }
        )
    }
}
