/*
 * Draws the container for checkout content: a column with a shadow and a clip that round only the
 * top two corners, the content centered in a box, and a spacer under it sized to the navigation
 * bar's bottom inset. The corner radius and shadow elevation come from composition locals, so both
 * follow the theme values provided above this call.
 */
package app.checkout4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import np.LocalBorderColors
import app.theme.radius.LocalRadius

@Composable
public fun cartBackground(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val insets = WindowInsets.navigationBars
    // Taken from the navigation bar insets on each composition; when the window has no bottom bar
    // inset this is zero and the spacer below adds no height.
    val navigationBarBottomPadding = insets.asPaddingValues().calculateBottomPadding()

    // The shadow comes before the clip so it is drawn outside the rounded outline rather than cut
    // off by it. The caller's modifier is added last with then, so anything it adds, such as a
    // background, is drawn inside the clipped shape.
    Column(
        modifier = Modifier
            .shadow(
                LocalBorderColors.current.elevation,
                RoundedCornerShape(
                    topStart = LocalRadius.current.corner,
                    topEnd = LocalRadius.current.corner,
                ),
            )
            .clip(
                RoundedCornerShape(
                    topStart = LocalRadius.current.corner,
                    topEnd = LocalRadius.current.corner,
                ),
            )
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(contentAlignment = Alignment.Center) {
            content()
        }
        // keeps the content clear of the bottom window insets
        Spacer(modifier = Modifier.height(navigationBarBottomPadding))
    }
}
