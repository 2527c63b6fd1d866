package app.theme.sizes

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The size scale TrekTheme provides. No reader takes a size from it yet.
 */
@Immutable
class Sizes

fun sizes() = Sizes()

/** TrekTheme provides the sizes; without a provider, readers get the same default. */
val LocalSizes = staticCompositionLocalOf { sizes() }
