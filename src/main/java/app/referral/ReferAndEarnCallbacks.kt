package app.referral

/**
 * Groups all callbacks for the Refer & Earn screen. Every screen interaction is routed through these
 * lambdas. Share callbacks take the referral code first and the link second.
 */
data class ReferAndEarnCallbacks(
    val onToastVisibilityChange: (Boolean) -> Unit,
    val onBackClicked: () -> Unit,
    val onLearnMoreClicked: () -> Unit,
    val onCopyReferralCode: (String) -> Unit,
    val onNavigateToTermsAndConditions: () -> Unit,
    val onShareNowClicked: (String, String) -> Unit,
    val onShareViaWhatsAppClicked: (String, String) -> Unit,
    val onShareViaEmailClicked: (String, String) -> Unit,
    val onShareViaSmsClicked: (String, String) -> Unit,
    val onShowMoreClicked: () -> Unit,
)
