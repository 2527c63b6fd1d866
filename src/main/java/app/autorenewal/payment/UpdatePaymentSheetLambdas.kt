/*
 * Holds the composable lambdas that UpdatePaymentSheet hands to BottomSheetScaffold as its content
 * and bottom bar. Because they are vals of an object, each lambda is created once, and the same
 * instance is passed on every recomposition of the sheet. The content lambda lays out a heading
 * and a description on the app background, and the bottom bar lambda just renders BottomBar.
 */
package app.autorenewal.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.calralia.trek.type.AppTypography
import app.theme.colors.AppColors
import theme.spacing.LocalSpacing
import app.localization.Babel2
import app.localization.getUpdatePaymentDescription
import app.localization.getUpdatePaymentTitle

object UpdatePaymentSheetLambdas {
    private val sheetLambda: @Composable () -> Unit = { UpdatePaymentSheet() }

    /**
     * The PaddingValues come from the scaffold and are applied on the outer Box before the inner
     * column fills the remaining space.
     */
    val contentLambda: @Composable (PaddingValues) -> Unit = { padding ->
        Box(
            modifier =
                Modifier
                    .padding(padding),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(AppColors.current.background)
                        .padding(LocalSpacing.current.componentM),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The test tag lets UI tests find the heading by a fixed string.
                Text(
                    text = Babel2.INSTANCE.getUpdatePaymentTitle(),
                    modifier = Modifier.testTag("manage-payment-screen-text"),
                    color = AppColors.current.textPrimary,
                    style = AppTypography.localTypography.current.headingStyle,
                )

                // This text sets no color, so unlike the heading it takes its color from bodyStyle
                // or the surrounding content color.
                Text(
                    text = Babel2.INSTANCE.getUpdatePaymentDescription(),
                    modifier = Modifier.padding(top = LocalSpacing.current.componentM),
                    style = AppTypography.localTypography.current.bodyStyle,
                )
            }
        }
    }

    val bottomBarLambda: @Composable () -> Unit = { BottomBar() }
}
