/*
 * One app-wide divider composable, wrapping Material 3's HorizontalDivider with a fixed thickness
 * and colour.
 */
package app.quarobex.ui

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.resources.ColorIds

/**
 * Draws a 1 dp divider in color12.
 */
@Composable
fun Divider() {
    HorizontalDivider(thickness = 1.dp, color = colorResource(ColorIds.color12))
}
