/*
 * Holds two fixed lazy-list item bodies, a localized title text and a thin horizontal divider,
 * which DirectInstallationPage passes straight to item(). Because they are vals on an object, each
 * is one shared lambda instance rather than a new one per list build.
 */
package app.wellanix

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.localization.Babel2
import app.localization.getDirectRecommendationText
import app.theme.colors.AppColors
import com.calralia.trek.type.AppTypography
import theme.spacing.LocalSpacing
import trek.components.DividerOrientation
import trek.components.SpacingSize
import trek.components.TrekDivider
import trek.components.TrekText

object ComposableSingletons {
    /**
     * The title is padded by componentXL above and componentM below; both values are composition
     * locals, so they are read inside the composable body.
     */
    val titleLambda: @Composable LazyItemScope.() -> Unit =
        {
            TrekText(
                text = Babel2.INSTANCE.getDirectRecommendationText(),
                modifier =
                    Modifier
                        .padding(top = LocalSpacing.current.componentXL)
                        .padding(bottom = LocalSpacing.current.componentM),
                color = AppColors.current.textPrimary,
                style = AppTypography.localTypography.current.body,
            )
        }

    val spacerLambda: @Composable LazyItemScope.() -> Unit =
        {
            TrekDivider(
                size = SpacingSize.ExtraSmall,
                orientation = DividerOrientation.Horizontal,
            )
        }

}
