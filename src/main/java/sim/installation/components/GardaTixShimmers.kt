/*
 * Draws placeholder shimmer blocks for a loading screen in Compose. ButtonShimmer is a full-width
 * rounded bar of a chosen height, 36 dp by default. GardaTixLoadingShimmer stacks a 64 dp and a 32
 * dp bar, then a 180 dp block, then the same pair again. Corner radius and gaps come from the
 * LocalRadius and LocalSpacing composition locals, so shapes and spacing follow whichever theme
 * provides them.
 */
package sim.installation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.modifier.shimmer
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing

@Composable
fun ButtonShimmer(height: Dp = 36.dp) {
    Box(
        Modifier
            .height(height)
            .clip(RoundedCornerShape(LocalRadius.current.corner))
            .fillMaxWidth()
            .shimmer(RoundedCornerShape(LocalRadius.current.corner))
    )
}

@Composable
fun GardaTixLoadingShimmer() {
    Column(
        modifier = Modifier
            .padding(LocalSpacing.current.componentM),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        ButtonShimmer(height = 64.dp)
        Spacer(Modifier.height(LocalSpacing.current.componentM))
        ButtonShimmer(height = 32.dp)

        // No Spacer precedes this block. Its top padding of componentL makes the gap after the
        // second bar, unlike the componentM gaps between the other bars.
        Box(
            Modifier
                .padding(top = LocalSpacing.current.componentL)
                .height(180.dp)
                .clip(RoundedCornerShape(LocalRadius.current.corner))
                .fillMaxWidth()
                .shimmer(RoundedCornerShape(LocalRadius.current.corner))
        )
        // The second pair repeats the first, 64 dp then 32 dp, after the block.
        Spacer(Modifier.height(LocalSpacing.current.componentM))
        ButtonShimmer(height = 64.dp)
        Spacer(Modifier.height(LocalSpacing.current.componentM))
        ButtonShimmer(height = 32.dp)
    }
}
