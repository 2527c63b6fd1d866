package app.checkout4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import dev.chrisbanes.haze.HazeState

@Composable
public fun cartNavigation(
    cartItem: CheckoutState,
    modifier: Modifier = Modifier,
    hazeState: HazeState = remember { HazeState() }
) {
    // The when is exhaustive over CheckoutState with no else branch, so adding a subtype fails to
    // compile until it is routed here; hazeState only reaches the Checkout branch.
    when (cartItem) {
        is CheckoutState.OutOfStock ->
            outOfStock(cartItem, cartItem.buttonTitle, modifier)

        is CheckoutState.VerifyId -> trekCartVerifyId(cartItem, modifier)
        is CheckoutState.VerificationPending -> pendingVerification(modifier)
        is CheckoutState.SelectPackage -> cartSelectPackage(cartItem, modifier)
        is CheckoutState.Checkout -> trekCartCheckout(cartItem, modifier, hazeState)
        is CheckoutState.CallToAction -> cartCta(cartItem, modifier)
        is CheckoutState.DefaultButton -> trekCartDefault(cartItem.buttonTitle, modifier)
    }
}
