// The shimmering rows a card shows while its content loads; written from its caller, MyPackagesCard.
package app.components.shimmers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.resources.ViewIds
import com.calralia.trek.components.TrekSkeleton

@Composable
fun LoadingSkeleton(modifier: Modifier = Modifier) {
    // The padding comes from the ViewIds.view3 dimension and is chained after the caller's
    // modifier, so it sits inside any size the caller set.
    Column(modifier = modifier.padding(dimensionResource(ViewIds.view3))) {
        // Three fixed rows of 20.dp, each with 4.dp above and below, give 84.dp of content plus
        // the outer padding.
        repeat(3) {
            TrekSkeleton(Modifier.fillMaxWidth().padding(vertical = 4.dp).height(20.dp))
        }
    }
}
