/*
 * Draws a loading placeholder for a top-up list: a column of three identical cards whose text and
 * amount slots are blocks carrying the `shimmer` modifier. `TopUpShimmer` stacks the cards with
 * `contentSpacing` between them, and the private `TopUpShimmerCard` lays out one card's blocks.
 */
package app.components.shimmers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.resources.Dimens
import trek.components.TrekCard as AppCard
import app.ui.modifier.shimmer

@Composable
fun TopUpShimmer(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(Dimens.contentSpacing)),
        horizontalAlignment = Alignment.Start
    ) {
        // The count is fixed at three, so the placeholder never reflects how many real items will
        // load.
        repeat(3) {
            TopUpShimmerCard()
        }
    }
}

@Composable
private fun TopUpShimmerCard(modifier: Modifier = Modifier) {
    // The caller's modifier goes on the inner padded `Row`, not on the card, so it only affects
    // the content inside the card.
    AppCard {
        Row(
            modifier = modifier.padding(dimensionResource(Dimens.contentSpacing)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // `weight(1f)` lets this column take whatever width remains after the right column is
            // measured, which pushes the amount blocks to the card's end edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(
                        Modifier
                            .size(24.dp)
                            .shimmer()
                    )

                    // Padding comes before `width`, so the spacer is `itemSpacing` plus
                    // `contentSpacing` wide, and `shimmer` covers only the inner `contentSpacing`
                    // part.
                    Spacer(
                        Modifier
                            .padding(
                                start = dimensionResource(
                                    Dimens.itemSpacing
                                )
                            )
                            .width(
                                dimensionResource(
                                    Dimens.contentSpacing
                                )
                            )
                            .height(8.dp)
                            .shimmer()
                    )
                }

                // This bar has the same width as the bar above it, and its top padding opens a gap
                // below the icon row.
                Spacer(
                    Modifier
                        .padding(top = dimensionResource(Dimens.itemSpacing))
                        .width(dimensionResource(Dimens.contentSpacing))
                        .height(8.dp)
                        .shimmer()
                )
            }

            Column(
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {

                // This 100dp block is the widest child, so it sets the right column's width.
                Spacer(
                    Modifier
                        .width(100.dp)
                        .height(30.dp)
                        .shimmer()
                )

                // Aligning to `End` puts this 50dp bar flush with the right edge of the 100dp
                // block above it.
                Spacer(
                    Modifier
                        .align(Alignment.End)
                        .padding(top = dimensionResource(Dimens.itemSpacing))
                        .height(10.dp)
                        .width(50.dp)
                        .shimmer()
                )
            }
        }
    }
}
