/*
 * Defines the closed set of referral effects. Four share variants carry a code and link, the
 * copied-code message carries only the code, and two navigation objects carry no data.
 */
package referral

sealed class ReferralEffect {
    data class ShareReferralCode(val code: String, val link: String) : ReferralEffect()
    data class ShareViaSms(val code: String, val link: String) : ReferralEffect()
    data class ShareViaWhatsApp(val code: String, val link: String) : ReferralEffect()
    data class ShareViaEmail(val code: String, val link: String) : ReferralEffect()
    data class ShowCodeCopiedMessage(val code: String) : ReferralEffect()
    data object NavigateToLearnMore : ReferralEffect()
    data object NavigateToTermsAndConditions : ReferralEffect()
}
