/*
 * An inline value class that holds a list of colors with start and end accessors. The constructor
 * is private, so the two companion invoke operators are the only way in, and both always build a
 * two-entry list.
 */
package com.calralia.composedesignsystem.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Gradient Class to be used with no effort.
 * Examples:
 * Gradient(GradientGray, GradientWhite)
 * Gradient(GradientGray) // GradientGray to GradientGray
 */
@Immutable
@JvmInline
public value class Gradient private constructor(public val colors: List<Color>) {

    public val start: Color
        get() = colors[0]

    /**
     * For the single-color form, start and end return the same color.
     */
    public val end: Color
        get() = colors[1]

    public companion object {
        public val Transparent: Gradient = Gradient(Color.Transparent)

        public operator fun invoke(start: Color, end: Color): Gradient {
            return Gradient(listOf(start, end))
        }

        public operator fun invoke(single: Color): Gradient {
            return Gradient(listOf(single, single))
        }
    }
}
