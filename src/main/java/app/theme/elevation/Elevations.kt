package app.theme.elevation

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Shadow elevations: the small and medium steps, and the one cards and the top bar take.
 */
@Immutable
data class Elevations(
    val small: Dp,
    val medium: Dp,
    val card: Dp,
    val topBar: Dp,
)

fun elevations(): Elevations = Elevations(
    small = 2.dp,
    medium = 4.dp,
    card = 4.dp,
    topBar = 2.dp,
)

/** Without a provider, readers get the default scale. */
val LocalElevations = staticCompositionLocalOf { elevations() }
