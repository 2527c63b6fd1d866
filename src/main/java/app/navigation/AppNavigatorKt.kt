/*
 * Supplies an AppNavigator to composables through a composition local whose default is null, plus
 * a remembered factory.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

val LocalAppNavigator = compositionLocalOf<AppNavigator?> { null }

val <T : Any> CompositionLocal<T?>.currentOrThrow: T
    /**
     * When read outside a provider, the null default makes this throw IllegalStateException.
     */
    @Composable get() = current ?: throw IllegalStateException("CompositionLocal is null")

@Composable
fun rememberAppNavigator(appNavHostController: NavHostController): AppNavigator = remember(appNavHostController) {
    AppNavigator(appNavHostController)
}
