/*
 * Stacks six section shimmers from top to bottom, inside view3 horizontal padding, with a view3
 * gap between each pair of sections.
 */
package app.components.shimmers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.designsystem.ignoreHorizontalParentPadding
import app.resources.ViewIds as EVoXpresViewConstants

@Composable
fun SimDetailsScreenShimmer(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(
            horizontal = dimensionResource(EVoXpresViewConstants.view3)
        ),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(EVoXpresViewConstants.view3)),
        horizontalAlignment = Alignment.Start
    ) {
        // This call gets the same view3 amount that this Column pads horizontally. SimInfoShimmer
        // then adds its own view3 padding, so a change to one of these values means checking both.
        SimInfoShimmer(modifier = Modifier.ignoreHorizontalParentPadding(dimensionResource(EVoXpresViewConstants.view3)))
        WarningSectionShimmer()
        GardaTixShimmer()
        InfoCardShimmer()
        ActionsShimmer()
        TopUpShimmer()
    }
}
