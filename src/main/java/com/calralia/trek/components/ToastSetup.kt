/*
 * Bundles a shape, a text color, an icon tint and a background color into one internal, immutable
 * value.
 */
package com.calralia.trek.components

import androidx.compose.ui.graphics.Color
import trek.components.IconTint
import androidx.compose.ui.graphics.Shape

internal data class ToastSetup(
    val shape: Shape,
    val textColor: Color,
    val iconType: IconTint,
    val backgroundColor: Color,
)
