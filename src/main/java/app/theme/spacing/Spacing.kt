package app.theme.spacing

import androidx.compose.ui.unit.dp
import theme.spacing.Spacing

/**
 * The spacing scale: component steps for space inside a component, layout steps between blocks.
 */
fun spacing() = Spacing(
    none = 0.dp,
    componentXXS = 2.dp,
    componentXS = 4.dp,
    componentS = 8.dp,
    componentM = 12.dp,
    componentL = 16.dp,
    componentXL = 24.dp,
    componentXXL = 32.dp,
    layoutXXS = 16.dp,
    layoutXS = 24.dp,
    layoutS = 32.dp,
    layoutM = 40.dp,
    layoutL = 48.dp,
    layoutXL = 64.dp,
    layoutXXL = 80.dp,
    layoutXXXL = 96.dp,
    spacerHeight = 16.dp,
)
