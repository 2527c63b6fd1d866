// A typed bottom-sheet destination (route class, argument types, deep links) on the tree's accompanist sheet (sheet.SheetDestinationBuilder); called by app.autorenewal.compose.addUpdatePaymentGraph.
package app.navigation.sheet

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import card.ElevatedCardScope
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import sheet.SheetDestinationBuilder
import kotlin.reflect.KClass
import kotlin.reflect.KType

/** Accompanist's sheets slide in on their own, so animations (callers pass none) are not applied. */
@OptIn(ExperimentalMaterialNavigationApi::class)
fun addBottomSheetDestination(
    navGraphBuilder: NavGraphBuilder,
    route: KClass<*>,
    arguments: Map<KType, NavType<*>>,
    deepLinks: List<NavDeepLink>,
    animations: List<Any>,
    sheetContent: @Composable ElevatedCardScope.(NavBackStackEntry) -> Unit,
) {
    val builder = SheetDestinationBuilder(navGraphBuilder, route, { scope, entry -> scope.sheetContent(entry) }, arguments)
    deepLinks.forEach { builder.deepLink(it) }
    navGraphBuilder.destination(builder)
}
