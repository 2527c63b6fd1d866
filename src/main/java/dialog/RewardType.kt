package dialog

/**
 * The kind of reward a reward dialog shows; CalraliaDialogRewardView picks its art and texts by it.
 */
enum class RewardType {
    ZENVEDEX,
    LOYALTY_PROMOTION,
    LOYALTY_TIER,
    REFERRAL,
}
