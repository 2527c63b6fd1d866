/*
 * Holds a composable lambda that draws a pulsing skeleton of the plan info section while its data
 * loads. The layout is a padded column: a header shimmer, a shimmering divider, a row pairing an
 * image block with a text line, a wide rounded block, a button shimmer, a short label and three
 * ButtonShimmer rows at 24.dp. Because the lambdas are vals in an object, each is created once and
 * the same instance is reused wherever it is referenced.
 */
package app.brivedex.components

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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.dp
import app.ui.modifier.shimmer
import theme.spacing.LocalSpacing
import app.theme.radius.LocalRadius
import trek.components.DividerOrientation
import trek.components.SpacingSize
import trek.components.TrekDivider

internal object SectionPlanInfoShimmerSingletons {

    private val shimmerPlaceholder: @Composable () -> Unit = {
        SectionPlanInfoShimmer()
    }

    val shimmerContent: @Composable () -> Unit = {

        Column(
            modifier = Modifier.padding(LocalSpacing.current.componentM),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Simulate header shimmer
            HeaderShimmer()

            TrekDivider(
                size = SpacingSize.ExtraSmall,
                orientation = DividerOrientation.Horizontal,
                modifier = Modifier
                    .padding(vertical = LocalSpacing.current.componentS)
                    .shimmer(),
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LocalSpacing.current.componentM),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This is an 80 by 60 dp image placeholder. The clip with the large radius rounds
                // its corners, so the shimmer drawn after it is cut to that shape.
                Box(
                    modifier = Modifier
                        .height(60.dp)
                        .width(80.dp)
                        .clipToBounds()
                        .clip(RoundedCornerShape(LocalRadius.current.large))
                        .shimmer(),
                )

                // This text-line placeholder is 140 dp wide and 20 dp tall. The paddings come
                // before the size, so they add space outside the box and nudge it down and away
                // from the image.
                Box(
                    modifier = Modifier
                        .padding(top = LocalSpacing.current.componentXS)
                        .padding(start = LocalSpacing.current.componentXXS)
                        .height(20.dp)
                        .width(140.dp)
                        .shimmer(),
                )
            }

            // The same medium-radius shape is passed to shimmer as to clip, so the highlight
            // follows the rounded corners across the full width.
            Box(
                modifier = Modifier
                    .padding(top = LocalSpacing.current.componentL)
                    .height(60.dp)
                    .clip(RoundedCornerShape(LocalRadius.current.medium))
                    .fillMaxWidth()
                    .shimmer(RoundedCornerShape(LocalRadius.current.medium)),
            )
            Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
            ButtonShimmer()
            Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))
            // This short 10 by 60 dp label placeholder sits above the three compact button rows.
            Box(
                modifier = Modifier
                    .padding(top = LocalSpacing.current.componentXS)
                    .height(10.dp)
                    .width(60.dp)
                    .shimmer(),
            )
            Spacer(modifier = Modifier.height(LocalSpacing.current.componentXXS))
            // ButtonShimmer is called with 24.dp here instead of its default argument, giving the
            // three compact rows.
            ButtonShimmer(24.dp)
            Spacer(modifier = Modifier.height(LocalSpacing.current.componentXS))
            ButtonShimmer(24.dp)
            Spacer(modifier = Modifier.height(LocalSpacing.current.componentXS))
            ButtonShimmer(24.dp)
        }
    }

}
