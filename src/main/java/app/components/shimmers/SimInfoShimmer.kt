/*
 * Builds the top placeholder block. After a 24dp gap, a Row pairs a column of four short bars with
 * a 140 by 88dp rounded box, and a full-width 32dp bar closes the block; the private
 * InfoColumnShimmer supplies the bar column.
 */
package app.components.shimmers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.resources.ViewIds as EVoXpresViewConstants
import app.ui.modifier.shimmer

@Composable
fun SimInfoShimmer(
    modifier: Modifier = Modifier
) {
    // Padding runs before fillMaxWidth, so the full width is measured inside the view3 horizontal
    // inset, on top of whatever the caller's modifier already sets.
    Column(
        modifier = modifier.padding(
            horizontal = dimensionResource(EVoXpresViewConstants.view3)
        ).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(
            modifier = Modifier.height(24.dp)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The helper Column is as wide as its widest bar, 80dp. With Start arrangement the box
            // begins 80dp in, and the Row's content spans 220dp. The Row's height is the taller of
            // the bar stack and 88dp.
            InfoColumnShimmer()
            Box(
                Modifier
                    .width(140.dp)
                    .height(88.dp)
                    .shimmer(RoundedCornerShape(13.dp))
            )
        }
        // Vertical view3 padding is applied before the height, so it adds space above and below
        // the 32dp bar without shrinking it.
        Box(
            modifier = Modifier.align(Alignment.CenterHorizontally)
                .padding(vertical = dimensionResource(EVoXpresViewConstants.view3))
                .fillMaxWidth()
                .height(32.dp)
                .shimmer()
        )
    }
}

@Composable
private fun InfoColumnShimmer() {
    // Each bar is 10dp tall and sits below its own top padding. The third bar uses view3 where the
    // others use view10, so the bars are not evenly spaced.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .padding(top = dimensionResource(EVoXpresViewConstants.view10))
                .height(10.dp)
                .width(50.dp)
                .shimmer()
        )
        Box(
            modifier = Modifier
                .padding(top = dimensionResource(EVoXpresViewConstants.view10))
                .height(10.dp)
                .width(80.dp)
                .shimmer()
        )
        Box(
            modifier = Modifier
                .padding(top = dimensionResource(EVoXpresViewConstants.view3))
                .height(10.dp)
                .width(50.dp)
                .shimmer()
        )
        Box(
            modifier = Modifier
                .padding(top = dimensionResource(EVoXpresViewConstants.view10))
                .height(10.dp)
                .width(80.dp)
                .shimmer()
        )
    }
}
