/*
 * Holds a single composable lambda, created once, that runs e0 in an animated-visibility scope.
 */
package payments.card

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import payments.card.e0

internal object WalletScreenComposables {
    val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        e0()
    }
}
