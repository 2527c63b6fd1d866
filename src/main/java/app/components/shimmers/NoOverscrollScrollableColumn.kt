/*
 * Wraps the caller's content in a full-size, vertically scrolling Column and switches off its
 * overscroll effect by clearing LocalOverscrollConfiguration for everything composed inside.
 */
package app.components.shimmers

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The opt-in is required because LocalOverscrollConfiguration is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NoOverscrollScrollableColumn(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Turns off the overscroll effect for the scrolling column below.
    CompositionLocalProvider(
        LocalOverscrollConfiguration provides null,
    ) {
        // The caller's modifiers apply first. fillMaxSize then bounds the viewport to the parent,
        // and verticalScroll lets taller content scroll. Nested scrollables inside content also
        // inherit the null overscroll setting.
        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content
        )
    }
}
