package app.evrerel.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Public entry point that only forwards its arguments to EvreRelDetailScreen, keeping callers
 * independent of the detail screen's signature.
 */
@Composable
fun EvreRelScreen(
    esimName: String,
    slug: String,
    esimType: Int,
    modifier: Modifier = Modifier
) {
    EvreRelDetailScreen(
        esimName = esimName,
        slug = slug,
        esimType = esimType,
        modifier = modifier
    )
}
