package preferences

/**
 * The app's stored settings and device identity; clean() wipes them on log-out except for the
 * values that outlive a session.
 */
interface PreferenceStorage {
    var deviceUUID: String
    var deviceName: String
    var deviceID: String
    var firstTime: Boolean
    var nonPrivilegedEsims: List<String>
    var newLanguageLocaleCode: String
    var lastSeenReleaseNoteVersion: String
    var lastPurchaseTransactionId: String
    var rateMyesimsPageShowCount: Int
    var lorneZoCloseDate: Long
    var lorneZoStatusValue: Int?
    var whatsNewFeatureFlagKey: String
    var isOnboardingTutorial: Boolean
    var isInstallationTips: Boolean
    var isLoyaltyStatusShownToUser: Boolean

    fun clean()
}
