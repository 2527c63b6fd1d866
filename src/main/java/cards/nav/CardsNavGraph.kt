package cards.nav

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.creditcard.NewCardScreen
import com.calralia.creditcard.contract.nav.NavCreateNewCard

internal fun NavGraphBuilder.addCardsGraph(navController: NavController, modifier: Modifier = Modifier) {

    composable<NavCreateNewCard> { backStackEntry ->
        val route = backStackEntry.toRoute<NavCreateNewCard>()

        NewCardScreen(
            isSavable = route.alwaysSaveCard,
            modifier = modifier,
            onCardSaved = remember(navController) {
                { paymentId: String, cardAlias: String?, paymentName: String ->
                    returnPaymentResult(
                        navController = navController,
                        paymentId = paymentId,
                        cardAlias = cardAlias,
                        paymentName = paymentName,
                    )
                }
            },
        )
    }
}

// Hands the card details back through the saved state handle, then leaves the screen.
private fun returnPaymentResult(
    navController: NavController,
    paymentId: String,
    cardAlias: String?,
    paymentName: String,
) {
    // The handle of the entry beneath this screen (the one it returns to) is written; if there is
    // no entry, nothing is stored but the screen is still popped.
    navController.previousBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
        savedStateHandle.set("paymentId", paymentId)
        // A null alias is stored as null, so readers must allow a missing alias.
        savedStateHandle.set("alias", cardAlias)
        savedStateHandle.set("paymentName", paymentName)
    }
    // Popping comes after the writes so the values are set before this entry leaves the stack.
    navController.popBackStack()
}
