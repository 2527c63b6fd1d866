package referral

/**
 * The referral texts of the trial offer; share takes a term, socialShare a code and link, register
 * a name, loyalty an amount and the next level.
 * It is one of the referral contents that GetOrderUseCase answers with.
 */
interface TrialReferralContent : app.referral3.ReferralContent2 {
    data class TrialReferralContentData(
        val header: String,
        val tutorialSecondTitle: String,
        val tutorialThirdTitle: String,
        val tutorialSecondSubtitle: String,
        val emptySubtitle: String,
        val minAmount: String,
        val share: (String) -> String,
        val socialShare: (String, String) -> String,
        val register: (String) -> String,
        val referee: String,
        val loyalty: (String, String) -> String,
    ) : TrialReferralContent
}
