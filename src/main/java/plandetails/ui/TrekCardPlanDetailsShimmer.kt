/*
 * Draws a loading placeholder for a plan-details card out of shimmering blocks.
 * TrekCardPlanDetailsShimmer builds a shadowed, rounded card and stacks four things inside it from
 * top to bottom: the header placeholder, a shimmering divider, a grid of plan placeholders and a
 * button placeholder. Block sizes are fixed dp values. Spacing, radii and colors are read from
 * LocalSpacing, LocalRadius and LocalAppColors during composition. No state is kept, so every
 * composition draws the same layout.
 */
package plandetails.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import app.theme.colors.LocalAppColors
import trek.components.DividerOrientation
import trek.components.SpacingSize
import trek.components.TrekDivider
import app.theme.radius.LocalRadius
import theme.spacing.Spacing
import app.ui.modifier.shimmer
import theme.spacing.LocalSpacing

/** The card's inner padding, written nowhere: the padding the cards around it take. */
private val Spacing.cardPadding get() = componentM

@Composable
private fun HeaderShimmer() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
    ) {
        // A 38dp square, clipped to the element corner radius, that stands in for an icon.
        Box(
            modifier =
                Modifier
                    .size(38.dp)
                    .clipToBounds()
                    .clip(RoundedCornerShape(LocalRadius.current.element))
                    .shimmer(),
        )

        Column(
            modifier = Modifier.padding(start = LocalSpacing.current.componentL),
        ) {
            // Two bars of equal 120dp width but different heights, 15dp and then 10dp. Each one is
            // pushed down by componentXS so the pair lines up under the top of the square.
            Box(
                modifier =
                    Modifier
                        .padding(top = LocalSpacing.current.componentXS)
                        .height(15.dp)
                        .width(120.dp)
                        .shimmer(),
            )

            Box(
                modifier =
                    Modifier
                        .padding(top = LocalSpacing.current.componentXS)
                        .height(10.dp)
                        .width(120.dp)
                        .shimmer(),
            )
        }
    }
}

@Composable
fun PlanButtonShimmer() {
    // The box has no content, so defaultMinSize alone gives it its 48dp height. The same
    // button-radius shape is passed to both clip and shimmer.
    Box(
        modifier =
            Modifier
                .padding(top = LocalSpacing.current.componentM)
                .defaultMinSize(minHeight = 48.dp)
                .clip(RoundedCornerShape(LocalRadius.current.button))
                .fillMaxWidth()
                .shimmer(RoundedCornerShape(LocalRadius.current.button)),
    )
}

/**
 * The height is fixed at 57dp, and the width comes entirely from the caller's modifier, such as
 * weight(1f) in PlansShimmer. The card background is drawn with the card radius before the
 * shimmer.
 */
@Composable
fun PlanCardShimmer(modifier: Modifier = Modifier) {
    Box(
        modifier =
            modifier
                .height(57.dp)
                .background(
                    LocalAppColors.current.cardBackground,
                    RoundedCornerShape(LocalRadius.current.card),
                )
                .shimmer(RoundedCornerShape(LocalRadius.current.card)),
    )
}

@Composable
private fun PlansShimmer() {
    // A 60dp label bar, then two rows of two plan cards, which makes four cards in all.
    Column(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier =
                Modifier
                    .padding(top = LocalSpacing.current.componentXS)
                    .height(10.dp)
                    .width(60.dp)
                    .shimmer(),
        )
        Spacer(modifier = Modifier.size(LocalSpacing.current.componentS))
        Row(verticalAlignment = Alignment.Top) {
            // Both cards take weight(1f), so they split whatever the spacer leaves over. For
            // example, a 300dp row with a 4dp spacer gives each card 148dp.
            PlanCardShimmer(Modifier.weight(1f))
            Spacer(modifier = Modifier.size(LocalSpacing.current.componentXS))
            PlanCardShimmer(Modifier.weight(1f))
        }

        // The componentS top padding between the rows matches the componentS spacer above the
        // first row.
        Row(
            modifier = Modifier.padding(top = LocalSpacing.current.componentS),
            verticalAlignment = Alignment.Top,
        ) {
            PlanCardShimmer(Modifier.weight(1f))
            Spacer(modifier = Modifier.size(LocalSpacing.current.componentXS))
            PlanCardShimmer(Modifier.weight(1f))
        }
    }
}

@Composable
fun TrekCardPlanDetailsShimmer(modifier: Modifier = Modifier) {
    // The caller's modifier comes first. Shadow is applied before clip so the shadow is drawn
    // outside the clipped area, and the background is then filled inside the same card shape.
    Box(
        modifier =
            modifier
                .shadow(4.dp, RoundedCornerShape(LocalRadius.current.card))
                .clip(RoundedCornerShape(LocalRadius.current.card))
                .background(
                    LocalAppColors.current.containerBackground,
                    RoundedCornerShape(LocalRadius.current.card),
                )
                .fillMaxWidth(),
    ) {
        // cardPadding resolves to componentM, so this padding matches the top padding of the
        // button placeholder.
        Column(modifier = Modifier.padding(LocalSpacing.current.cardPadding)) {
            HeaderShimmer()
            // The divider gets componentS of space above and below it, and it shimmers like the
            // other blocks.
            TrekDivider(
                size = SpacingSize.ExtraSmall,
                orientation = DividerOrientation.Horizontal,
                modifier =
                    Modifier
                        .padding(vertical = LocalSpacing.current.componentS)
                        .shimmer(),
            )

            PlansShimmer()
            PlanButtonShimmer()
        }
    }
}
