/*
 * Renders an account-deletion section: a localized title and subtitle, followed by a full-width
 * destructive button. What deletion does is up to the caller, since the button only forwards taps
 * to onDeleteClicked and no state is held here.
 */
package accountinfo.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.localization.Babel2
import app.localization.getDeleteAccountButton
import app.localization.getDeleteAccountSubtitle
import app.localization.getDeleteAccountTitle
import app.resources.ViewIds
import com.calralia.trek.type.AppTypography
import trek.components.ButtonStyle
import trek.components.TrekText
import trek.components.TrekButton
import testing.testId

@Composable
internal fun DeleteAccountComponent(
    modifier: Modifier = Modifier,
    onDeleteClicked: () -> Unit,
) {
    // The caller's modifier is applied before this padding, and the same dimension resource sets
    // both the padding and the gap between body and button, so changing it moves both.
    Column(
        modifier = modifier.padding(dimensionResource(ViewIds.view3)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(ViewIds.view3), Alignment.Top),
        horizontalAlignment = Alignment.Start,
    ) {
        DeleteUserBody()
        // Tapping calls onDeleteClicked directly, with no confirmation step here, and the test id
        // lets UI tests find the button.
        TrekButton(
            text = Babel2.INSTANCE.getDeleteAccountButton(),
            modifier = Modifier
                .fillMaxWidth()
                .testId("SarRequestBtn"),
            style = ButtonStyle.DestructiveSecondary,
            onClick = onDeleteClicked,
        )
    }
}

@Composable
private fun DeleteUserBody(
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The title is marked as an accessibility traversal group and tagged for tests, and the
        // subtitle below gets a fixed 9 dp top gap instead of a dimension resource.
        TrekText(
            text = Babel2.INSTANCE.getDeleteAccountTitle(),
            modifier = Modifier
                .semantics { isTraversalGroup = true }
                .testTag("SarTitle"),
            style = AppTypography.localTypography.current.headline,
        )
        TrekText(
            text = Babel2.INSTANCE.getDeleteAccountSubtitle(),
            modifier = Modifier.padding(top = 9.dp),
            style = AppTypography.localTypography.current.body,
        )
    }
}
