/*
 * Chooses the cart's bottom UI for the current checkout state by matching each CheckoutState
 * subtype to its composable, and passes the same modifier to each one. Only the Checkout branch
 * gets hazeState, which is a remembered HazeState kept across recompositions when the caller
 * passes none.
 */
package app.checkout4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import dev.chrisbanes.haze.HazeState

@Composable
public fun cartNavigation(
    state: CheckoutState,
    modifier: Modifier = Modifier,
    hazeState: HazeState = remember { HazeState() }
) {
    when (state) {
        is CheckoutState.OutOfStock ->
            outOfStock(state, state.buttonTitle, modifier)

        is CheckoutState.VerifyId -> TrekCartVerifyId(state, modifier)
        is CheckoutState.VerificationPending -> TrekCartPendingVerification(modifier)
        is CheckoutState.SelectPackage -> TrekCartSelectPackage(state, modifier)
        is CheckoutState.Checkout -> TrekCartCheckout(state, modifier, hazeState)
        is CheckoutState.CallToAction -> TrekCartCTA(state, modifier)
        is CheckoutState.DefaultButton -> TrekCartDefault(state.buttonTitle, modifier)
    }
}
