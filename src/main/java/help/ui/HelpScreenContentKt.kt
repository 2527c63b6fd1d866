/*
 * Shows a single centred line of help text in a full-width column that is inset only at the top
 * and bottom, by the padding the caller supplies.
 */
package help.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun HelpScreenContent(
    bottomPadding: Dp,
    topPadding: Dp,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 0.dp,
                top = topPadding,
                end = 0.dp,
                bottom = bottomPadding,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("This is the help screen.")
    }
}
