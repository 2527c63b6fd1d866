/*
 * Builds the styling for the Stripe 3-D Secure 2 challenge screen from app color resources.
 * getStripeUiCustomization reads the night-mode flag once. It then takes hex strings chosen by
 * that flag from the color helpers and feeds them to one builder each for the toolbar, buttons,
 * labels and text box. Last, it attaches them to a customization based on the given activity's
 * theme. The helpers share no state, and each call reads the resources again. A null context gives
 * light-mode choices, with every helper color falling back to "#000".
 */
package com.calvania.calralia.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import com.calvania.calralia.R
import com.stripe.android.PaymentAuthConfig
import com.stripe.android.PaymentAuthConfig.Stripe3ds2ButtonCustomization
import com.stripe.android.PaymentAuthConfig.Stripe3ds2LabelCustomization
import com.stripe.android.PaymentAuthConfig.Stripe3ds2TextBoxCustomization
import com.stripe.android.PaymentAuthConfig.Stripe3ds2ToolbarCustomization
import com.stripe.android.PaymentAuthConfig.Stripe3ds2UiCustomization
import extensions.px

class StripeHelper {

    /**
     * Masks uiMode down to its night bits. Only UI_MODE_NIGHT_YES counts as dark, so an undefined
     * night mode or a null context is treated as light.
     */
    private fun checkIsDarkMode(context: Context?): Boolean {
        return when (context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> true
            Configuration.UI_MODE_NIGHT_NO -> false
            else -> false
        }
    }

    /**
     * Turns a color resource into the '#'-prefixed hex string that the Stripe builders take.
     * Integer.toHexString prints the ARGB int unsigned with alpha first, so opaque white
     * 0xFFFFFFFF becomes "#ffffffff". With no resources it returns "#000".
     */
    private fun getStripeHexColor(resources: Resources?, colorRes: Int): String {
        return resources?.let {
            val color: Int = ResourcesCompat.getColor(it, colorRes, null)
            "#" + Integer.toHexString(color)
        } ?: "#000"
    }

    fun getStripeUiCustomization(
        context: Context?,
        activity: Activity
    ): PaymentAuthConfig.Stripe3ds2UiCustomization {
        // This is worked out once, so every element built in this call uses the same light or dark
        // palette.
        val isDarkMode = checkIsDarkMode(context)
        val toolbarCustomization = Stripe3ds2ToolbarCustomization.Builder()
            .setTextColor(getPrimaryColor(context, isDarkMode))
            .setBackgroundColor(getToolbarBackgroundColor(context, isDarkMode))
            .setTextFontSize(15)
            .build()

        // Used only for the CANCEL button. Only its text color and size are set.
        val buttonCustomization = Stripe3ds2ButtonCustomization.Builder()
            .setTextColor(getPrimaryColor(context, isDarkMode))
            .setTextFontSize(13)
            .build()

        // RESEND gets the themed text color but keeps the default font size.
        val buttonCustomizationResend = Stripe3ds2ButtonCustomization.Builder()
            .setTextColor(getPrimaryColor(context, isDarkMode))
            .build()

        // CONTINUE, NEXT and SUBMIT are styled the same way: white text on tundora in either mode,
        // text size 11 and a corner radius of 7.px(context).
        val buttonCustomizationContinue = Stripe3ds2ButtonCustomization.Builder()
            .setTextColor(
                getStripeHexColor(
                    context?.resources,
                    R.color.white
                )
            )
            .setBackgroundColor(
                getStripeHexColor(
                    context?.resources,
                    R.color.tundora
                )
            )
            .setCornerRadius(7.px(context))
            .setTextFontSize(11)
            .build()

        val buttonCustomizationNext = Stripe3ds2ButtonCustomization.Builder()
            .setTextColor(
                getStripeHexColor(
                    context?.resources,
                    R.color.white
                )
            )
            .setBackgroundColor(
                getStripeHexColor(
                    context?.resources,
                    R.color.tundora
                )
            )
            .setCornerRadius(7.px(context))
            .setTextFontSize(11)
            .build()

        val buttonCustomizationSubmit = Stripe3ds2ButtonCustomization.Builder()
            .setTextColor(
                getStripeHexColor(
                    context?.resources,
                    R.color.white
                )
            )
            .setBackgroundColor(
                getStripeHexColor(
                    context?.resources,
                    R.color.tundora
                )
            )
            .setCornerRadius(7.px(context))
            .setTextFontSize(11)
            .build()

        // Body text uses the secondary color and headings use the primary color. In light mode,
        // for example, headings are tundora and body text is gray_54.
        val labelCustomization = Stripe3ds2LabelCustomization.Builder()
            .setTextColor(getSecondaryColor(context, isDarkMode))
            .setHeadingTextColor(getPrimaryColor(context, isDarkMode))
            .setHeadingTextFontSize(21)
            .setTextFontSize(13)
            .build()

        val textBoxCustomization = Stripe3ds2TextBoxCustomization.Builder()
            .setTextColor(getPrimaryColor(context, isDarkMode))
            .setTextFontSize(15)
            .build()

        // createWithAppTheme starts from the activity's theme, so anything not set below keeps the
        // theme's values. Each setButtonCustomization call binds one button type, and the accent
        // color follows the primary color.
        return Stripe3ds2UiCustomization.Builder
            .createWithAppTheme(activity)
            .setButtonCustomization(
                buttonCustomization,
                Stripe3ds2UiCustomization.ButtonType.CANCEL
            )
            .setButtonCustomization(
                buttonCustomizationResend,
                Stripe3ds2UiCustomization.ButtonType.RESEND
            )
            .setButtonCustomization(
                buttonCustomizationContinue,
                Stripe3ds2UiCustomization.ButtonType.CONTINUE
            )
            .setButtonCustomization(
                buttonCustomizationNext,
                Stripe3ds2UiCustomization.ButtonType.NEXT
            )
            .setButtonCustomization(
                buttonCustomizationSubmit,
                Stripe3ds2UiCustomization.ButtonType.SUBMIT
            )
            .setAccentColor(getPrimaryColor(context, isDarkMode))
            .setToolbarCustomization(toolbarCustomization)
            .setLabelCustomization(labelCustomization)
            .setTextBoxCustomization(textBoxCustomization)
            .build()
    }

    /**
     * Dark mode gives white and light mode gives tundora, the reverse of
     * getToolbarBackgroundColor. So in each mode the toolbar text and its background take opposite
     * colors of the pair.
     */
    private fun getPrimaryColor(context: Context?, isDarkMode: Boolean): String {
        return if (isDarkMode) {
            getStripeHexColor(context?.resources, R.color.white)
        } else {
            getStripeHexColor(context?.resources, R.color.tundora)
        }
    }

    /**
     * Dark mode uses secondary_text_dark and light mode uses gray_54. This color feeds only the
     * label body text.
     */
    private fun getSecondaryColor(context: Context?, isDarkMode: Boolean): String {
        return if (isDarkMode) {
            getStripeHexColor(context?.resources, R.color.secondary_text_dark)
        } else {
            getStripeHexColor(context?.resources, R.color.gray_54)
        }
    }

    private fun getToolbarBackgroundColor(context: Context?, isDarkMode: Boolean): String {
        return if (isDarkMode) {
            getStripeHexColor(context?.resources, R.color.tundora)
        } else {
            getStripeHexColor(context?.resources, R.color.white)
        }
    }
}
