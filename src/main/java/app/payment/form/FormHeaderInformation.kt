package app.payment.form

import com.stripe.android.core.strings.ResolvableString

/**
 * Header information for a payment method form.
 *
 * @property displayName the name of the payment method displayed to the user.
 * @property shouldShowIcon if true, shows the icon in the UI, hides if false.
 * @property iconResource the icon resource for the payment method.
 * @property lightThemeIconUrl the icon resource URL for light theme, if present.
 * @property darkThemeIconUrl the icon resource URL for dark theme, if present.
 * @property iconRequiresTinting if true, indicates icon should be tinted.
 * @property promoBadge promo badge string, if present.
 */
data class FormHeaderInformation(
    val displayName: ResolvableString,
    val shouldShowIcon: Boolean,
    val iconResource: Int,
    val lightThemeIconUrl: String?,
    val darkThemeIconUrl: String?,
    val iconRequiresTinting: Boolean,
    val promoBadge: String?,
)
