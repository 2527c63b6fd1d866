// The package-detail screen's placeholder (written from PackageDetailFragment, which shows it where
// the purchase controls would be): one grey block in the loading placeholders' shape.
package detailscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import placeholder.PlaceholderDefaults

object PackageDetailPlaceholder {
    object Lambdas {
        fun content(): @Composable () -> Unit = {
            Box(Modifier.fillMaxWidth().height(56.dp).background(Color.LightGray, PlaceholderDefaults.shape))
        }
    }
}
