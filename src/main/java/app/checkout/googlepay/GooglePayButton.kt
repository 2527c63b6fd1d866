package app.checkout.googlepay

import androidx.compose.foundation.layout.e0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import f70.f_2

@Composable
fun GooglePayButton(
	enabled: Boolean,
	modifier: Modifier = Modifier,
	onClicked: () -> Unit,
) {
	// allowedPaymentMethods() is rebuilt on every recomposition.
	f_2.f(
		onClick = onClicked,
		allowedPaymentMethods(),
		modifier = e0_2.h(modifier, 0.0f, 1, null),
		enabled = enabled,
	)
}
