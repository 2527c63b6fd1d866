// Written from GardaTixScreenContent: the screen under a dimmed, touch-blocking spinner while isLoading.
package designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun ProgressOverlay(isLoading: Boolean, content: @Composable () -> Unit) {
    // The outer Box fills the screen, so the overlay, composed after content, is drawn on top of
    // it.
    Box(modifier = Modifier.fillMaxSize()) {
        // content stays composed while loading, so its state survives while the spinner shows.
        content()
        // While isLoading, a full-size box dims everything under 40% black. Its clickable has no
        // indication, so it swallows taps meant for the screen below without showing a ripple.
        if (isLoading) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.4f))
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
            ) {
                CircularProgressIndicator()
            }
        }
    }
}
