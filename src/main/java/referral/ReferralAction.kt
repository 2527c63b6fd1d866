/*
 * Closed set of requests the referral screen can raise, so a `when` over them needs no else
 * branch. Requests without data are data objects. Copying carries the referral code, and the share
 * and update requests carry the code and its link.
 */
package referral

sealed class ReferralAction {
    data object LoadReferralData : ReferralAction()
    data object LoadZenvedexHistory : ReferralAction()
    
    data class CopyReferralCode(val code: String) : ReferralAction()
    
    data class ShareReferralCode(val code: String, val link: String) : ReferralAction()
    
    data class ShareViaEmail(val code: String, val link: String) : ReferralAction()
    
    data class ShareViaWhatsApp(val code: String, val link: String) : ReferralAction()
    
    data class ShareViaSms(val code: String, val link: String) : ReferralAction()
    
    data class UpdateReferralData(val code: String, val link: String) : ReferralAction()
    
    data object NavigateToTermsAndConditions : ReferralAction()
    
    data object NavigateToLearnMore : ReferralAction()
}
