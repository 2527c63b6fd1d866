/*
 * Supplies a navigation content lambda that draws DevOptionsScreen and ignores its back stack
 * entry, so the screen takes no route arguments.
 */
package devoptions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.devoptions.compose.DevOptionsScreen

internal object DevOptionsComposables {
    // Content of the developer options destination.
    val devOptionsGraphLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { _ ->
            DevOptionsScreen()
        }
}
