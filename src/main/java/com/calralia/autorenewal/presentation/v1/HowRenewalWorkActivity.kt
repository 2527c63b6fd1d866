/*
 * Shows the screen that explains how renewal works. The description is chosen by a feature flag
 * check, and back presses close the activity. Hilt fills the flag checker during super.onCreate,
 * so the checker can only be read after that call.
 */
package com.calralia.autorenewal.presentation.v1

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import dagger.hilt.android.AndroidEntryPoint
import app.resources.ColorIds
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import autorenewal.ui.UIHowRenewalWork
import app.localization.LocaleHolder
import app.localization.getRenewalsAltMethodDescription
import app.localization.getRenewalsSavedPaymentDescription
import javax.inject.Inject

@AndroidEntryPoint
class HowRenewalWorkActivity : HiltHowRenewalWorkActivity() {

    /**
     * This lateinit field stays unset until Hilt injects it, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var featureFlagUseCase: FeatureFlagChecker

    override fun onCreate(savedInstanceState: Bundle?) {
        // This call has to come before setContent, because it is what injects featureFlagUseCase.
        super.onCreate(savedInstanceState)
        setContent {
            UIHowRenewalWork(
                description = when {
                    // The flag is read inside the composition. When the flag is on, the
                    // alternative payment method text is shown, and otherwise the saved payment
                    // text is shown.
                    featureFlagUseCase.isEnabled(FeatureFlag.RenewalsWithGooglePay) ->
                        LocaleHolder.getRenewalsAltMethodDescription()

                    else -> LocaleHolder.getRenewalsSavedPaymentDescription()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(colorResource(ColorIds.colorAppColorbackgroundMonochromeBase))
                    .systemBarsPadding(),
                onBackPress = {
                    finish()
                }
            )
        }
    }
}
