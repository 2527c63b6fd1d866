/*
 * Embeds CalraLiaDataUsageView in Compose at full width; the factory builds the view once, and
 * update binds the current SIM and usage to it again when they change.
 */
package app.mysim.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.brivedex.BriveDexAction
import com.calralia.mysim.presentation.components.CalraLiaDataUsageView
import com.calralia.sdk.model.SimItem
import com.calralia.sdk.model.SimUsage

@Composable
fun DataUsageCardContent(
    simItem: SimItem,
    simUsage: SimUsage,
    modifier: Modifier = Modifier,
    sendUserIntent: (BriveDexAction) -> Unit
) = AndroidView(
    factory = { context ->
        CalraLiaDataUsageView(context)
    },
    modifier = modifier.fillMaxWidth(),
    update = { view ->
        view.bind(simItem = simItem, simUsage = simUsage) {
            // Whatever the view reports through bind's callback reaches the caller as
            // ContactUsClick.
            sendUserIntent(BriveDexAction.ContactUsClick)
        }
    }
)
