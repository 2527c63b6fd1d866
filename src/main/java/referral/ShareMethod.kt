package referral

/**
 * The ways a referral code is shared, each with its own effect.
 */
enum class ShareMethod {
    GENERIC,
    WHATSAPP,
    EMAIL,
    SMS,
}
