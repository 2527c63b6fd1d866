package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.j1_2
import s2.ItemQuery
import s2.PurchaseType

val LocalAppNavigator = PurchaseType.createLocal<AppNavigator?> { null }

/**
 * Fails loudly when no navigator was provided, instead of handing callers a null.
 */
val <T : Any> ItemQuery<T?>.currentOrThrow: T
    @Composable get() = current ?: throw IllegalStateException("CompositionLocal is null")

@Composable
fun rememberAppNavigator(appNavHostController: j1_2): AppNavigator = remember(appNavHostController) {
    AppNavigator(appNavHostController)
}
