package com.calralia.trek.components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.modifier.shimmer

/**
 * A loading placeholder of the size the modifier gives, filled with the theme's shimmer.
 */
@Composable
fun TrekSkeleton(modifier: Modifier = Modifier) {
    Box(modifier = modifier.shimmer())
}
