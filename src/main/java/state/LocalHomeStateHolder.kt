package state

import androidx.compose.runtime.staticCompositionLocalOf
import app.home.HomeViewModel

/**
 * The home screen's state holder, provided to the screens drawn inside the home navigation.
 */
val LocalHomeStateHolder = staticCompositionLocalOf<HomeViewModel> { error("No HomeViewModel provided") }
