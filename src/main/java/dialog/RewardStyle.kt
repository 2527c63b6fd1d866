package dialog

/**
 * Kind of reward a reward dialog shows.
 */
enum class RewardStyle {
    REFERRAL,
}
