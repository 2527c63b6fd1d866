/*
 * Provides one reusable composable lambda that draws the localized manage-payment label as button
 * content inside a RowScope. Because it lives in an object, every caller shares the same lambda
 * instance.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.testTagsAsResourceId
import app.localization.LocaleHolder
import app.localization.managePaymentButton
import app.resources.ColorIds
import theme.TextStyles

object ComposableSingletons {
    val manageButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = LocaleHolder.managePaymentButton,
            color = colorResource(ColorIds.colorExtra2),
            letterSpacing = 1.sp,
            style = TextStyles.outlinedButton,
            modifier = Modifier
                .semantics {
                    // Exposes the "manage_payment_button" test tag as a resource id to UI
                    // automation tools; this API is experimental, which is why the file opts in
                    // above.
                    testTagsAsResourceId = true
                }
                .testTag("manage_payment_button"),
        )
    }
}
