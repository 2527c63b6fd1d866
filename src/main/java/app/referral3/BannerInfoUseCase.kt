package app.referral3

/**
 * The referral texts the banners and the refer-and-earn screens show.
 */
interface BannerInfoUseCase {
    suspend fun load(): ReferralContent
}
