/*
 * Shows a bottom sheet that holds a nested navigation graph, which starts on the payment-method
 * list and can push a card-creation destination. On each recomposition the header title and back
 * button are read again from the inner back stack's current destination. Dismissing the sheet goes
 * up in the app-level navigator, while back pops only the inner controller. The payment-method
 * destination rebuilds the selected card from saved-state arguments.
 */
package app.autorenewal.choose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.calralia.autorenewal.presentation.v2.updatepayment.nav.NavPaymentMethod
import com.calralia.creditcard.contract.nav.NavCreateNewCard
import app.navigation.LocalAppNavigator
import app.navigation.graph.registerDestinations
import app.localization.Babel2
import app.localization.getAddNewCardHeaderTitle
import app.localization.getChoosePaymentMethodTitle
import app.fetch.flow.ConfiguredRaiser
import dispatch.CardsDispatcher
import payment.PaymentMethod
import arrow.core.raise.recover
import trek.components.BottomSheetScaffold

@Composable
fun ChoosePaymentMethodSheet() {
    val navController = rememberNavController()
    // May be null, in which case dismissing the sheet does nothing.
    val appNavigator = LocalAppNavigator.current
    // Controls only whether the header shows a back button; it becomes true only while the
    // card-creation destination is current.
    val isSheetVisible = remember { mutableStateOf(false) }
    // Starts with the choose-method title so the header has text before the back stack is first
    // read.
    val selectedTitle = remember { mutableStateOf(Babel2.INSTANCE.getChoosePaymentMethodTitle()) }

    // Dismiss leaves the whole sheet through the outer navigator, while back moves within the
    // sheet's own graph.
    BottomSheetScaffold(
        propagateMinConstraints = false,
        headerTitle = selectedTitle.value,
        onDismiss = {
            appNavigator?.navigateUp()
        },
        showBack = isSheetVisible.value,
        onBack = {
            navController.navigateUp()
        }
    ) {
        // Reading the entry as state makes every destination change recompose this block and
        // update the title and back flag.
        val navBackStackEntry by navController.currentBackStackEntryAsState()
        val currentDestination = navBackStackEntry?.destination

        // A destination matching neither route keeps the previous title and back flag.
        if (currentDestination?.hasRoute<NavPaymentMethod>() == true) {
            isSheetVisible.value = false
            selectedTitle.value = Babel2.INSTANCE.getChoosePaymentMethodTitle()
        } else if (currentDestination?.hasRoute<NavCreateNewCard>() == true) {
            isSheetVisible.value = true
            selectedTitle.value = Babel2.INSTANCE.getAddNewCardHeaderTitle()
        }

        // Forward moves slide content toward the start edge, and pops slide it back toward the end
        // edge while fading.
        NavHost(
            navController = navController,
            startDestination = NavPaymentMethod,
            enterTransition = {
                fadeIn(initialAlpha = 0f) + slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)
            },
            exitTransition = {
                fadeOut(targetAlpha = 0f) + slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)
            },
            popEnterTransition = {
                fadeIn(initialAlpha = 0f) + slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End)
            },
            popExitTransition = {
                fadeOut(targetAlpha = 0f) + slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
            }
        ) {
            composable<NavPaymentMethod> { backStackEntry ->
                // Falls back to None when a required argument is missing
                val paymentMethod: PaymentMethod = recover({
                    // A missing paymentId or paymentName raises through this scope, so recover
                    // yields null and the elvis gives Unsupported. A missing alias becomes an
                    // empty string and does not raise.
                    with(ConfiguredRaiser(this, CardsDispatcher)) {
                        PaymentMethod.CardPaymentMethod.ExistingCard(
                            alias = backStackEntry.savedStateHandle.get<String>("alias") ?: "",
                            cardId = nonNullOrRaise(backStackEntry.savedStateHandle["paymentId"]),
                            brand = nonNullOrRaise(backStackEntry.savedStateHandle["paymentName"])
                        )
                    }
                }) { null } ?: PaymentMethod.Unsupported

                PaymentMethodScreen(
                    paymentMethod,
                ) {
                    // Pushes card creation onto the inner stack, so the route check above switches
                    // to the add-card title and shows back.
                    navController.navigate(NavCreateNewCard(true))
                }
            }
            // Destinations added here share this inner controller and its back stack.
            registerDestinations(navController)
        }
    }
}
