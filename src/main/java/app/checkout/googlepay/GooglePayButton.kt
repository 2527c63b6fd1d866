/*
 * Draws a full-width Google Pay button for allowedPaymentMethods(), passing through the enabled
 * flag and the click handler.
 */
package app.checkout.googlepay

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.pay.button.PayButton

@Composable
fun GooglePayButton(
	enabled: Boolean,
	modifier: Modifier = Modifier,
	onClicked: () -> Unit,
) {
	PayButton(
		onClick = onClicked,
		allowedPaymentMethods(),
		modifier = modifier.fillMaxWidth(),
		enabled = enabled,
	)
}
