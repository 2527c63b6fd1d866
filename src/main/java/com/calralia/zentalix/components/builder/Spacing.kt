/*
 * Sealed set of Compose spacing values, each fixing a horizontal and vertical Dp; NoSpacing is the
 * zero singleton, printed as None.
 */
package com.calralia.zentalix.components.builder

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class Spacing(val horizontal: Dp = 0.dp, val vertical: Dp = 0.dp) {
    class VerticalSpacing(val height: Dp) : Spacing(vertical = height)
    class UniformSpacing(val size: Dp) : Spacing(size, size)
    data object NoSpacing : Spacing() {
        override fun toString(): String = "None"
    }
}
