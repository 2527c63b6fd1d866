package app.referral3

/** The referral banner's texts ([ReferralContentRepository]): with the server's amounts, or generic ones. */
interface BannerInfoUseCase {
    suspend fun load(): ReferralContent
}
