// A typed bottom-sheet destination (route class T) whose content sits in an elevated card; called by kyc.nav.registerSheets and app.navigation.sheet.addBottomSheetDestination.
package sheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.get
import card.ElevatedCardScope
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Registers a bottom-sheet destination whose route is the class T. Because T is reified, callers
 * write bottomSheet<Route> { scope, entry -> ... } and never pass a KClass.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
inline fun <reified T : Any> NavGraphBuilder.bottomSheet(
    noinline sheetContent: @Composable (ElevatedCardScope, NavBackStackEntry) -> Unit,
) {
    // destination() adds the built destination to this graph. No type map is passed, so the
    // route's arguments are read with the default NavTypes.
    destination(SheetDestinationBuilder(this, T::class, sheetContent))
}

/**
 * Takes the navigator from the graph's provider, so a BottomSheetNavigator must already be
 * registered with the nav host before this graph is built.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
class SheetDestinationBuilder(
    graph: NavGraphBuilder,
    route: KClass<*>,
    private val sheetContent: @Composable (ElevatedCardScope, NavBackStackEntry) -> Unit,
    typeMap: Map<KType, NavType<*>> = emptyMap(),
) : NavDestinationBuilder<BottomSheetNavigator.Destination>(graph.provider[BottomSheetNavigator::class], route, typeMap) {

    /**
     * The cast holds because the super constructor received the BottomSheetNavigator taken from
     * the provider.
     */
    override fun instantiateDestination(): BottomSheetNavigator.Destination =
        BottomSheetNavigator.Destination(navigator as BottomSheetNavigator) { entry ->
            ElevatedCard(modifier = Modifier.fillMaxWidth()) {
                // Each entry is drawn in a full-width elevated card, and the caller gets an
                // ElevatedCardScope built from the card's content scope.
                sheetContent(ElevatedCardScope(this), entry)
            }
        }
}
