/*
 * Registers the developer options screen as a type-safe route drawn by DevOptionsComposables.
 */
package devoptions

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.calralia.devoptions.nav.NavDevOptions

/**
 * Adds the developer options destination to this graph.
 */
public fun NavGraphBuilder.addDevOptionsGraph() {
    // Null transitions defer to the NavHost defaults; with no deep links, only navigating to
    // NavDevOptions opens it.
    composable<NavDevOptions>(
        typeMap = emptyMap(),
        deepLinks = emptyList(),
        enterTransition = null,
        exitTransition = null,
        popEnterTransition = null,
        popExitTransition = null,
        sizeTransform = null,
        content = DevOptionsComposables.devOptionsGraphLambda,
    )
}
