// The eSIM detail's loading placeholders for the dash length, the info card and the action buttons; called by SimDetailsScreenShimmer and GardaTixShimmer.
package app.components.shimmers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.modifier.shimmer

object DashLength {
    fun standard(): Dp = 4.dp
}

@Composable
fun InfoCardShimmer(modifier: Modifier = Modifier) {
    LoadingSkeleton(modifier = modifier.fillMaxWidth())
}

@Composable
fun ActionsShimmer(modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        repeat(2) {
            Spacer(Modifier.fillMaxWidth().height(46.dp).shimmer())
        }
    }
}
