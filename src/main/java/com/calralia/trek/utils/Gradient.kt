package com.calralia.trek.utils

import androidx.compose.ui.graphics.Color

@JvmInline
value class Gradient private constructor(val colors: List<Color>) {
    companion object {
        operator fun invoke(start: Color, end: Color): Gradient =
            Gradient(listOf(start, end))

        // A single color is expanded into a two-stop gradient of that color
        operator fun invoke(single: Color): Gradient =
            Gradient(listOf(single, single))

        val transparent: Gradient = invoke(Color.Transparent)
    }
}
