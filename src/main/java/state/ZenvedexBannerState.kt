package state

/** Written from its callers (`CvZenvedexBanner`, `CvLoyaltyStatus`): what the credits banner shows. */
enum class ZenvedexBannerState {
    STATE_EARNED,
    STATE_PROMOTED,
}
