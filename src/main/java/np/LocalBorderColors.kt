package np

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import app.theme.elevation.elevations

/** The border scale as `cartBackground` reads it: the shadow elevation under the cart's bar. */
@Immutable
data class BorderColors(val elevation: Dp)

/** Without a provider, readers get the card elevation of the default scale. */
val LocalBorderColors = staticCompositionLocalOf { BorderColors(elevation = elevations().card) }
