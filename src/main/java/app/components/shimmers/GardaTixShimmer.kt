/*
 * Lays out a two-part loading placeholder in a top-start Column: a fixed-width shimmer bar sized
 * by the h2 text style, then a dashed divider below it.
 */
package app.components.shimmers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.resources.ViewIds as EVoXpresViewConstants
import app.ui.divider.DashedDivider
import app.ui.modifier.shimmer
import theme.TextStyles

@Composable
fun GardaTixShimmer(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A Text rather than a Box gives the bar the h2 style's line height. Padding comes before
        // shimmer, so the view5 gap above stays outside the shimmered area.
        Text(
            text = "",
            style = TextStyles.h2,
            modifier = Modifier
                .width(200.dp)
                .padding(top = dimensionResource(EVoXpresViewConstants.view5))
                .shimmer()
        )
        DashedDivider(
            modifier = Modifier
                .padding(top = dimensionResource(EVoXpresViewConstants.view3)),
            dashLength = DashLength.standard()
        )
    }
}
