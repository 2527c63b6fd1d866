/*
 * Holds prebuilt composable lambdas for the Zenvedex widgets so callers can pass them as content
 * slots. The private lambda renders the price component with a fixed sample amount and an empty
 * click handler. The public one renders the localized segment label for use inside an
 * AnimatedVisibility block.
 */
package trek.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.localization.Babel2
import theme.spacing.LocalSpacing
import com.calralia.trek.type.localTypography
import app.localization.getZenvedexSegmentLabel
import text.BodyText

object TrekZenvedexSingletons {

    // Zenvedex price display with a fixed sample amount
    private val zenvedexPriceContent: @Composable () -> Unit = {
        TrekZenvedexComponent(
            zenvedexFormatted = "$80.89 USD",
            onClick = { }
        )
    }

    // Segment label shown inside an animated visibility block
    val zenvedexAnimatedContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            // The label text is fetched from the shared Babel2 instance each time this lambda
            // composes.
            BodyText(
                text = Babel2.INSTANCE.getZenvedexSegmentLabel(),
                style = localTypography.current.segmentLabel
            )
            Spacer(modifier = Modifier.height(LocalSpacing.current.componentXXS))
        }
    }
}
