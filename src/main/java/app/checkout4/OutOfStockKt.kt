/*
 * Shows the out-of-stock panel through TrekCartKyc with a fixed title and a secondary-styled
 * button labelled with buttonTitle. Clicking the button calls the state's
 * onNotifyWhenAvailableClick.
 */
package app.checkout4

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import trek.components.ButtonStyle

@Composable
public fun outOfStock(
    outOfStock: CheckoutState.OutOfStock,
    buttonTitle: String,
    modifier: Modifier = Modifier
) {
    TrekCartKyc(
        title = "This eSIM is out of stock",
        buttonText = buttonTitle,
        buttonType = ButtonStyle.Secondary,
        modifier = modifier,
        onButtonClicked = { outOfStock.onNotifyWhenAvailableClick() }
    )
}
