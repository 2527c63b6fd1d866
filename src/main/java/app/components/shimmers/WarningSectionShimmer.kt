/*
 * Shows a loading placeholder for a warning section: one full-width card with no content inside,
 * so its height comes only from the card itself.
 */
package app.components.shimmers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import trek.components.TrekCard as AppCard

@Composable
fun WarningSectionShimmer(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // `fillMaxWidth` stretches the card to the widest width the column allows.
        AppCard(
            modifier = Modifier.fillMaxWidth()
        ) {

        }
    }
}
