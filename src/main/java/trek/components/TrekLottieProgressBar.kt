/*
 * ProgressBox shows its content and, while loading, blurs that content and lays a full-size loader
 * overlay on top of it. TrekLottieProgressBar is that overlay: a tinted background with a centred
 * Lottie animation that loops. The animation file is picked by the system dark-theme setting.
 */
package trek.components

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.resources.ColorIds
import app.resources.RawIds
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun ProgressBox(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    alignment: Alignment = Alignment.TopStart,
    content: @Composable () -> Unit
) {
    // The outer box always aligns at TopStart; the caller's alignment only positions content
    // inside the inner box.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier.then(if (isLoading) Modifier.blur(8.dp) else Modifier),
            contentAlignment = alignment
        ) {
            content()
        }

        // Declared after the content box, so the overlay draws on top of the blurred content and
        // covers it.
        if (isLoading) {
            TrekLottieProgressBar()
        }
    }
}

@Composable
fun TrekLottieProgressBar(modifier: Modifier = Modifier) {
    val isDarkTheme = isSystemInDarkTheme()
    // The spec depends on the theme, so a theme switch loads the other raw animation. Until
    // loading ends, the composition is null and nothing is drawn.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(
            if (isDarkTheme) RawIds.loaderDark else RawIds.loaderLight
        )
    )
    // Int.MAX_VALUE iterations keep the loader cycling for as long as it stays in composition.
    val progress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)

    Box(
        modifier = modifier
            .fillMaxSize(1f)
            .background(colorResource(ColorIds.loaderBackground)),
        contentAlignment = Alignment.Center
    ) {
        val lottieSize = 70.dp
        val lottieModifier = Modifier.size(lottieSize, lottieSize)
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = lottieModifier
        )
    }
}
