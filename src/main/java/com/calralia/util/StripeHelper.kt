/*
 * Builds the styling for Stripe's 3-D Secure challenge screens from app color resources, switching
 * palettes on the device's night mode. getStripeUiCustomization reads the night-mode flag once and
 * passes it to the private color pickers. Each picker resolves a color resource to a "#"-prefixed
 * hex string through getStripeHexColor. The resulting toolbar, button, label and text box
 * customizations are attached to a builder seeded from the activity's theme. When the context is
 * null, every color string falls back to "#000".
 */
package com.calralia.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import com.stripe.android.PaymentAuthConfig
import fc.ColorResources
import hc.ThemeHelper

class StripeHelper {

    private fun checkIsDarkMode(context: Context?): Boolean {
        // Masking uiMode keeps only the night bits, and only UI_MODE_NIGHT_YES returns true. A
        // null context makes the whole chain null, which lands in else and counts as light mode.
        return when (context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> {
                true
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                false
            }

            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                false
            }

            else -> {
                false
            }
        }
    }

    /**
     * Dark mode takes lightColor and light mode takes darkColor, the reverse of
     * getToolbarBackgroundColor. As a result, toolbar text and toolbar background never resolve to
     * the same resource.
     */
    private fun getPrimaryColor(context: Context?, isDarkMode: Boolean) = if (isDarkMode) {
        getStripeHexColor(context?.resources, ColorResources.lightColor)
    } else {
        getStripeHexColor(context?.resources, ColorResources.darkColor)
    }

    /**
     * This follows the same inversion as getPrimaryColor, using the secondary pair of resources.
     */
    private fun getSecondaryColor(context: Context?, isDarkMode: Boolean): String {
        return if (isDarkMode) {
            getStripeHexColor(context?.resources, ColorResources.lightSecondaryColor)
        } else {
            getStripeHexColor(context?.resources, ColorResources.darkSecondaryColor)
        }
    }

    private fun getToolbarBackgroundColor(context: Context?, isDarkMode: Boolean): String {
        return if (isDarkMode) {
            getStripeHexColor(context?.resources, ColorResources.darkColor)
        } else {
            getStripeHexColor(context?.resources, ColorResources.lightColor)
        }
    }

    /**
     * toHexString prints the packed ARGB int with alpha first; for example, 0xFF112233 becomes
     * "#ff112233". Null resources skip the lookup and give "#000".
     */
    private fun getStripeHexColor(resources: Resources?, colorRes: Int): String {
        return if (resources != null) {
            "#" + Integer.toHexString(
                ResourcesCompat.getColor(
                    resources, colorRes, null
                )
            )
        } else {
            "#000"
        }
    }

    /**
     * context may be null and only degrades the colors, but activity is required because the
     * builder below takes its base theme from it.
     */
    fun getStripeUiCustomization(
        context: Context?, activity: Activity
    ): PaymentAuthConfig.Stripe3ds2UiCustomization {
        val isDarkMode = checkIsDarkMode(context)

        val textUICustomization = PaymentAuthConfig.Stripe3ds2ToolbarCustomization.Builder()
            .setTextColor(getPrimaryColor(context, isDarkMode))
            .setBackgroundColor(getToolbarBackgroundColor(context, isDarkMode)).setTextFontSize(15).build()

        val buttonUiCustomization = PaymentAuthConfig.Stripe3ds2ButtonCustomization.Builder()
            .setTextColor(getPrimaryColor(context, isDarkMode)).setTextFontSize(13).build()

        // This builder sets only the text color and is registered for the RESEND button type
        // below.
        val iconCustomization =
            PaymentAuthConfig.Stripe3ds2ButtonCustomization.Builder()
                .setTextColor(getPrimaryColor(context, isDarkMode)).build()

        // These three builders ignore isDarkMode and always pair lightColor text with a darkColor
        // background and a 7 dp corner radius. This first one is registered for CONTINUE, not
        // RESEND.
        val buttonUiCustomizationResend =
            PaymentAuthConfig.Stripe3ds2ButtonCustomization.Builder()
                .setTextColor(getStripeHexColor(context?.resources, ColorResources.lightColor))
                .setBackgroundColor(getStripeHexColor(context?.resources, ColorResources.darkColor),)
                .setCornerRadius(ThemeHelper.dpToPx(7, context)).setTextFontSize(11).build()

        val buttonUiCustomizationNext =
            PaymentAuthConfig.Stripe3ds2ButtonCustomization.Builder()
                .setTextColor(getStripeHexColor(context?.resources, ColorResources.lightColor))
                .setBackgroundColor(getStripeHexColor(context?.resources, ColorResources.darkColor),)
                .setCornerRadius(ThemeHelper.dpToPx(7, context)).setTextFontSize(11).build()

        val buttonUiCustomizationSubmit =
            PaymentAuthConfig.Stripe3ds2ButtonCustomization.Builder()
                .setTextColor(getStripeHexColor(context?.resources, ColorResources.lightColor))
                .setBackgroundColor(getStripeHexColor(context?.resources, ColorResources.darkColor))
                .setCornerRadius(ThemeHelper.dpToPx(7, context)).setTextFontSize(11).build()

        // Despite its name, this label customization is passed to setLabelCustomization, and
        // labelCustomization below goes to setTextBoxCustomization.
        val toolbarCustomization = PaymentAuthConfig.Stripe3ds2LabelCustomization.Builder()
            .setTextColor(getSecondaryColor(context, isDarkMode))
            .setHeadingTextColor(getPrimaryColor(context, isDarkMode)).setHeadingTextFontSize(21)
            .setTextFontSize(13).build()

        val labelCustomization = PaymentAuthConfig.Stripe3ds2TextBoxCustomization.Builder()
            .setTextColor(getPrimaryColor(context, isDarkMode)).setTextFontSize(15).build()

        // Each setButtonCustomization call binds one customization to one ButtonType. Settings not
        // overridden here keep the values taken from the activity's app theme.
        return PaymentAuthConfig.Stripe3ds2UiCustomization.Builder
            .createWithAppTheme(activity)
            .setButtonCustomization(
                buttonUiCustomization,
                PaymentAuthConfig.Stripe3ds2UiCustomization.ButtonType.CANCEL
            )
            .setButtonCustomization(
                iconCustomization,
                PaymentAuthConfig.Stripe3ds2UiCustomization.ButtonType.RESEND
            )
            .setButtonCustomization(
                buttonUiCustomizationResend,
                PaymentAuthConfig.Stripe3ds2UiCustomization.ButtonType.CONTINUE
            )
            .setButtonCustomization(
                buttonUiCustomizationNext,
                PaymentAuthConfig.Stripe3ds2UiCustomization.ButtonType.NEXT
            )
            .setButtonCustomization(
                buttonUiCustomizationSubmit,
                PaymentAuthConfig.Stripe3ds2UiCustomization.ButtonType.SUBMIT
            )
            .setAccentColor(getPrimaryColor(context, isDarkMode))
            .setToolbarCustomization(textUICustomization)
            .setLabelCustomization(toolbarCustomization)
            .setTextBoxCustomization(labelCustomization)
            .build()
    }
}
