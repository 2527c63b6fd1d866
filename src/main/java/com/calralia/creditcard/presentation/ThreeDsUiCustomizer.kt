package com.calralia.creditcard.presentation

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import callback.dpToPx
import app.resources.ColorIds
import com.stripe.android.PaymentAuthConfig

class ThreeDsUiCustomizer {

    private fun Context?.isDarkMode(): Boolean {
        // A null context counts as light mode.
        this ?: return false
        val nightMode = this.resources?.configuration?.uiMode?.and(android.content.res.Configuration.UI_MODE_NIGHT_MASK)
        return nightMode == android.content.res.Configuration.UI_MODE_NIGHT_YES
    }

    private fun Context?.getAccentColor(isDarkMode: Boolean): String {
        return if (isDarkMode) {
            this?.resources.resolveColorHex(ColorIds.colorExtra16)
        } else {
            this?.resources.resolveColorHex(ColorIds.colorExtra14)
        }
    }

    /**
     * Swaps the two accent colours relative to getAccentColor so the pair contrasts in either
     * theme.
     */
    private fun Context?.getOppositeAccentColor(isDarkMode: Boolean): String {
        return if (isDarkMode) {
            this?.resources.resolveColorHex(ColorIds.colorExtra14)
        } else {
            this?.resources.resolveColorHex(ColorIds.colorExtra16)
        }
    }

    private fun Context?.getBackgroundColor(isDarkMode: Boolean): String {
        return if (isDarkMode) {
            this?.resources.resolveColorHex(ColorIds.colorExtra8)
        } else {
            this?.resources.resolveColorHex(ColorIds.color18)
        }
    }

    /**
     * A null Resources yields "#000"; otherwise the colour int is written as hex with its alpha
     * byte, e.g. opaque white becomes "#ffffffff".
     */
    private fun Resources?.resolveColorHex(colorId: Int): String {
        return if (this != null) {
            "#" + Integer.toHexString(ResourcesCompat.getColor(this, colorId, null))
        } else {
            "#000"
        }
    }


    /**
     * Every resolver accepts a null receiver and falls back to "#000", so this builds a
     * customization even without a context.
     */
    fun Context?.createUiCustomization(activity: Activity): PaymentAuthConfig.Stripe3ds2UiCustomization {
        // Computed once so all parts of the customization use the same theme.
        val isDarkMode = this.isDarkMode()
        val stripeCustomColors = PaymentAuthConfig.e_2.a_2()
            .c(this.getAccentColor(isDarkMode))
            .b(this.getOppositeAccentColor(isDarkMode))
            .d(15)
            .a()
        val stripeLabelCusomization = PaymentAuthConfig.b_2.a_2()
            .d(this.getAccentColor(isDarkMode))
            .e(13)
            .a()
        val stripeButtonCustomization = PaymentAuthConfig.b_2.a_2()
            .d(this.getAccentColor(isDarkMode))
            .a()
        // Text box, toolbar and navigation use fixed colour ids rather than theme-dependent ones,
        // so they look the same in light and dark mode.
        val stripeTextBoxCustomization = PaymentAuthConfig.b_2.a_2()
            .d(this?.resources.resolveColorHex(ColorIds.colorExtra16))
            .b(this?.resources.resolveColorHex(ColorIds.colorExtra14))
            .c(7.dpToPx(this))
            .e(11)
            .a()
        val stripeToolbarCustoization = PaymentAuthConfig.b_2.a_2()
            .d(this?.resources.resolveColorHex(ColorIds.colorExtra16))
            .b(this?.resources.resolveColorHex(ColorIds.colorExtra14))
            .c(7.dpToPx(this))
            .e(11)
            .a()
        val stripeNavigationCustomization = PaymentAuthConfig.b_2.a_2()
            .d(this?.resources.resolveColorHex(ColorIds.colorExtra16))
            .b(this?.resources.resolveColorHex(ColorIds.colorExtra14))
            .c(7.dpToPx(this))
            .e(11)
            .a()

        val stripeBackGroundCustomization = PaymentAuthConfig.c_2.a_2()
            .d(this.getBackgroundColor(isDarkMode))
            .b(this.getAccentColor(isDarkMode))
            .c(21)
            .e(13)
            .a()
        val stripeHtmlCustomization = PaymentAuthConfig.d_2.a_2()
            .b(this.getAccentColor(isDarkMode))
            .c(15)
            .a()
        // Starts from the activity's own theme; the calls below override only the listed parts.
        return PaymentAuthConfig.Stripe3ds2UiCustomization.Builder.b.createWithAppTheme(activity)
            .d(stripeLabelCusomization, PaymentAuthConfig.Stripe3ds2UiCustomization.a_2.CANCEL)
            .d(stripeButtonCustomization, PaymentAuthConfig.Stripe3ds2UiCustomization.a_2.RESEND)
            .d(stripeTextBoxCustomization, PaymentAuthConfig.Stripe3ds2UiCustomization.a_2.CONTINUE)
            .d(stripeToolbarCustoization, PaymentAuthConfig.Stripe3ds2UiCustomization.a_2.NEXT)
            .d(stripeNavigationCustomization, PaymentAuthConfig.Stripe3ds2UiCustomization.a_2.SUBMIT)
            .c(this.getAccentColor(isDarkMode))
            .g(stripeCustomColors)
            .e(stripeBackGroundCustomization)
            .f(stripeHtmlCustomization)
            .a()
    }
}
