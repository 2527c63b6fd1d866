/*
 * Shows the renewal explanation as a bottom sheet titled through Babel2, with
 * HowRenewalWorksComposables.content as its body and the caller's onDismiss handling closing.
 */
package app.autorenewal.howworks

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.localization.Babel2
import app.localization.getRenewalsTitle
import trek.components.BottomSheetScaffold

@Composable
fun HowRenewalWorksSheet(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit
    ) {

    // fillMaxHeight(0.8f) is chained after the caller's modifier and caps the sheet at 80% of the
    // available height.
    BottomSheetScaffold(
        false,
        headerTitle = Babel2.INSTANCE.getRenewalsTitle(),
        content = HowRenewalWorksComposables.content,
        onDismiss = onDismiss,
        modifier = modifier.fillMaxHeight(0.8f)
    )
}
