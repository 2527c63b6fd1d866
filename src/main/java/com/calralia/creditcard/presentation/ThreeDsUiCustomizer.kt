/*
 * Builds Stripe's 3DS2 challenge-screen customization from app colour resources, choosing colours
 * by whether the context is in night mode. createUiCustomization is an extension on a nullable
 * Context declared as a member, so callers need a ThreeDsUiCustomizer in scope, for example
 * through with(...). Private helpers map the dark-mode flag to colour ids, and resolveColorHex
 * turns each id into the hex string the Stripe builders take. A null context counts as light mode
 * and yields "#000" for every colour. The accent helpers swap the same two colour ids, so each
 * mode's toolbar background is the other mode's accent.
 */
package com.calralia.creditcard.presentation

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import app.callback.dpToPx
import app.resources.ColorIds
import com.stripe.android.PaymentAuthConfig

class ThreeDsUiCustomizer {

    /**
     * Masking with UI_MODE_NIGHT_MASK keeps only the night bits, so only UI_MODE_NIGHT_YES gives
     * true. Night mode set to no or undefined, a null context, or null resources all give false.
     */
    private fun Context?.isDarkMode(): Boolean {
        this ?: return false
        val nightMode = this.resources?.configuration?.uiMode?.and(android.content.res.Configuration.UI_MODE_NIGHT_MASK)
        return nightMode == android.content.res.Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * colorExtra16 in dark mode and colorExtra14 in light mode. This accent is used for the
     * toolbar text, cancel, resend, heading, text box and overall accent.
     */
    private fun Context?.getAccentColor(isDarkMode: Boolean): String {
        return if (isDarkMode) {
            this?.resources.resolveColorHex(ColorIds.colorExtra16)
        } else {
            this?.resources.resolveColorHex(ColorIds.colorExtra14)
        }
    }

    /**
     * The reverse of getAccentColor. In light mode the toolbar shows colorExtra14 text on a
     * colorExtra16 background, and in dark mode it is the other way round.
     */
    private fun Context?.getOppositeAccentColor(isDarkMode: Boolean): String {
        return if (isDarkMode) {
            this?.resources.resolveColorHex(ColorIds.colorExtra14)
        } else {
            this?.resources.resolveColorHex(ColorIds.colorExtra16)
        }
    }

    /**
     * Despite the name, this colour is used only as the label body text colour.
     */
    private fun Context?.getBackgroundColor(isDarkMode: Boolean): String {
        return if (isDarkMode) {
            this?.resources.resolveColorHex(ColorIds.colorExtra8)
        } else {
            this?.resources.resolveColorHex(ColorIds.color18)
        }
    }

    /**
     * ResourcesCompat.getColor returns a packed ARGB int. toHexString of an opaque colour gives
     * eight digits, for example 0xFFFFFFFF becomes "#ffffffff".
     */
    private fun Resources?.resolveColorHex(colorId: Int): String {
        return if (this != null) {
            "#" + Integer.toHexString(ResourcesCompat.getColor(this, colorId, null))
        } else {
            "#000"
        }
    }


    /**
     * The dark-mode flag is read once and reused, so every theme-dependent colour in one
     * customization comes from the same mode.
     */
    fun Context?.createUiCustomization(activity: Activity): PaymentAuthConfig.Stripe3ds2UiCustomization {
        val isDarkMode = this.isDarkMode()
        val toolbarCustomization = PaymentAuthConfig.Stripe3ds2ToolbarCustomization.Builder()
            .setTextColor(this.getAccentColor(isDarkMode))
            .setBackgroundColor(this.getOppositeAccentColor(isDarkMode))
            .setTextFontSize(15)
            .build()
        val cancelButtonCustomization = PaymentAuthConfig.Stripe3ds2ButtonCustomization.Builder()
            .setTextColor(this.getAccentColor(isDarkMode))
            .setTextFontSize(13)
            .build()
        // Only the text colour is overridden here. Every other resend-button property keeps the
        // value from the app theme.
        val resendButtonCustomization = PaymentAuthConfig.Stripe3ds2ButtonCustomization.Builder()
            .setTextColor(this.getAccentColor(isDarkMode))
            .build()
        // The continue, next and submit buttons use fixed colour ids rather than theme-dependent
        // ones, so they look the same in light and dark mode.
        val continueButtonCustomization = PaymentAuthConfig.Stripe3ds2ButtonCustomization.Builder()
            .setTextColor(this?.resources.resolveColorHex(ColorIds.colorExtra16))
            .setBackgroundColor(this?.resources.resolveColorHex(ColorIds.colorExtra14))
            .setCornerRadius(7.dpToPx(activity))
            .setTextFontSize(11)
            .build()
        val nextButtonCustomization = PaymentAuthConfig.Stripe3ds2ButtonCustomization.Builder()
            .setTextColor(this?.resources.resolveColorHex(ColorIds.colorExtra16))
            .setBackgroundColor(this?.resources.resolveColorHex(ColorIds.colorExtra14))
            .setCornerRadius(7.dpToPx(activity))
            .setTextFontSize(11)
            .build()
        val submitButtonCustomization = PaymentAuthConfig.Stripe3ds2ButtonCustomization.Builder()
            .setTextColor(this?.resources.resolveColorHex(ColorIds.colorExtra16))
            .setBackgroundColor(this?.resources.resolveColorHex(ColorIds.colorExtra14))
            .setCornerRadius(7.dpToPx(activity))
            .setTextFontSize(11)
            .build()

        // Body text uses colorExtra8 in dark mode and color18 in light mode, while headings use
        // the accent.
        val labelCustomization = PaymentAuthConfig.Stripe3ds2LabelCustomization.Builder()
            .setTextColor(this.getBackgroundColor(isDarkMode))
            .setHeadingTextColor(this.getAccentColor(isDarkMode))
            .setHeadingTextFontSize(21)
            .setTextFontSize(13)
            .build()
        val textBoxCustomization = PaymentAuthConfig.Stripe3ds2TextBoxCustomization.Builder()
            .setTextColor(this.getAccentColor(isDarkMode))
            .setTextFontSize(15)
            .build()
        // createWithAppTheme starts from the activity's theme, and each setter below overrides
        // only its own part. Any button type not set here keeps the theme defaults.
        return PaymentAuthConfig.Stripe3ds2UiCustomization.Builder.createWithAppTheme(activity)
            .setButtonCustomization(cancelButtonCustomization, PaymentAuthConfig.Stripe3ds2UiCustomization.ButtonType.CANCEL)
            .setButtonCustomization(resendButtonCustomization, PaymentAuthConfig.Stripe3ds2UiCustomization.ButtonType.RESEND)
            .setButtonCustomization(continueButtonCustomization, PaymentAuthConfig.Stripe3ds2UiCustomization.ButtonType.CONTINUE)
            .setButtonCustomization(nextButtonCustomization, PaymentAuthConfig.Stripe3ds2UiCustomization.ButtonType.NEXT)
            .setButtonCustomization(submitButtonCustomization, PaymentAuthConfig.Stripe3ds2UiCustomization.ButtonType.SUBMIT)
            .setAccentColor(this.getAccentColor(isDarkMode))
            .setToolbarCustomization(toolbarCustomization)
            .setLabelCustomization(labelCustomization)
            .setTextBoxCustomization(textBoxCustomization)
            .build()
    }
}
