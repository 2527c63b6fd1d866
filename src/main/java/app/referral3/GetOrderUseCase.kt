package app.referral3

/** The refer-and-earn screen's texts, as the session and startup loaders read them. */
interface GetOrderUseCase {
    suspend fun load(): ReferralContent2
}
