/*
 * Uses the KYC cart panel for identity verification, with a fixed warning title and a primary
 * "Verify ID" button whose click calls the state's onVerifyIdClick.
 */
package app.checkout4

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import trek.components.ButtonStyle
import androidx.compose.ui.platform.testTag

@Composable
fun TrekCartVerifyId(verifyId: CheckoutState.VerifyId, modifier: Modifier = Modifier) {
    val verifyIdTestId = "cart-verify-id"
    // The test tag goes on the whole panel's modifier rather than on the button, giving
    // "cart-verify-id_button".
    TrekCartKyc(
        title = "You must verify your identity to purchase this eSIM",
        buttonText = "Verify ID",
        buttonType = ButtonStyle.Primary,
        modifier = modifier.testTag("${verifyIdTestId}_button"),
        onButtonClicked = {
            verifyId.onVerifyIdClick()
        },
    )
}
