// The destinations a nested graph adds for the screens it opens (the new-card screen), called by app.autorenewal.choose.ChoosePaymentMethodSheet.
package app.navigation.graph

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import cards.nav.addCardsGraph

fun NavGraphBuilder.registerDestinations(navController: NavController) {
    addCardsGraph(navController)
}
