package app.banners

/**
 * An information banner of the store and profile screens; `app.infobanner.InfoBanners` draws
 * each kind.
 */
sealed interface InfoBanner {
    /** Free eSIMs are offered to this user. */
    data object Freemium : InfoBanner

    /** An organisation invited the user and the invitation is not answered yet. */
    data class PendingOrganisation(val orgName: String) : InfoBanner

    /** Invite friends with the referral code. */
    data object Referrer : InfoBanner

    /** A picture banner of the store: [Data.id] is tracked on a tap, [Data.extra] is the link it opens (none: only tracked). */
    data class Image(val data: Data) : InfoBanner {
        data class Data(val id: String?, val extra: String?, val slug: String?)
    }
}
