package app.referral

/**
 * Groups all callbacks for the Refer & Earn screen.
 */
private data class ReferAndEarnCallbacks(
    val onToastVisibilityChange: (Any?) -> Unit,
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
